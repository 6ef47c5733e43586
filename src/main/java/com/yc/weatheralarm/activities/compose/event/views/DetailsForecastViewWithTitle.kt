/*
 * Builds the Compose forecast section of an event screen. It shows one tile per forecast day, each
 * tinted by that day's highest-priority non-fire alarm, and an active-alarm banner below the row
 * when any alarm exists. It also has a titled variant and a fixed placeholder row for loading.
 * Tile taps set the tapped date on the location item and open the day detail screen. Banner taps
 * open either a sorted alarm list dialog or the alarm detail screen, depending on how many alarms
 * the location item holds.
 */
package com.yc.weatheralarm.activities.compose.event.views

import android.content.res.Configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin
import com.yc.weatheralarm.activities.compose.common.ActiveAlarmBanner
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.PoiTileRowItem
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.helpers.AlarmHelperKt
import com.yc.weatheralarm.helpers.DateFormatHelper
import com.yc.weatheralarm.helpers.ForecastSymbolHelper
import com.yc.weatheralarm.helpers.dashboard.viewholders.common.ForecastDayItem
import com.yc.weatheralarm.maps.AlarmListDialogFragment
import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.WOFireAlarm
import com.yc.weatheralarm.model.serviceobjects.WOForecast

import androidx.compose.ui.text.font.FontWeight

@Composable
fun DetailsForecastViewWithTitle(
    forecast: List<WOForecast> = emptyList(),
    timeZone: String = "Europe/Zurich",
    poiName: String = "",
    alarms: List<IAlarm> = emptyList(),
    locationItem: LocationItem?,
    basicActivity: BasicActivity,
) {
    // Returning before the Column means an empty forecast shows no title either, not just an empty
    // row.
    if (forecast.isEmpty()) return

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        DetailsForecastViewTitle(poiName = poiName)
        DetailsForecastView(forecast, timeZone, alarms, locationItem, basicActivity)
    }
}

@Composable
private fun DetailsForecastViewTitle(poiName: String) {
    // The localized title is joined to the POI name with a single space, so an empty poiName
    // leaves a trailing space.
    val title = stringResource(
        id = com.yc.weatheralarm.core.R.string.Event_Forecast_Title,
    )
    ExtendedText(
        text = "$title $poiName",
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = com.yc.weatheralarm.core.R.color.backgroundColor))
            .padding(
                start = dimensionResource(id = R.dimen.favorite_details_screen_margin),
                end = dimensionResource(id = R.dimen.more_menu_margin_left),
                top = dimensionResource(id = R.dimen.general_margin_small),
                bottom = dimensionResource(id = R.dimen.general_margin_small)
            ),
        color = colorResource(id = com.yc.weatheralarm.core.R.color.tw__composer_black),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun DetailsForecastView(
    forecast: List<WOForecast> = emptyList(),
    timeZone: String = "Europe/Zurich",
    alarms: List<IAlarm> = emptyList(),
    locationItem: LocationItem?,
    basicActivity: BasicActivity,
) {
    val context = LocalContext.current

    // An empty forecast also suppresses the alarm banner below, even when alarms are present.
    if (forecast.isEmpty()) return

    // Fire alarms are left out of the per-day tile colouring but still count toward the banner.
    val alarmsWithoutFire = alarms.filter { it !is WOFireAlarm }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
    ) {
        // Every tile gets weight 1f, so the tiles share the 160dp-high row equally. The tile's
        // position in the list, not its date, is what is passed to pick that day's alarms.
        forecast.forEachIndexed { index, day ->
            val alarmDay = AlarmHelperKt.getAlarmForDayOfTheWeek(alarmsWithoutFire, index)
            val dayName = DateFormatHelper.getDayNameShort(day.date, context, timeZone)
            val imageResource = ForecastSymbolHelper.getResourceId(context, day.symbol, day.lunarPhase)
            val imageDrawable = painterResource(imageResource)
            // A missing temperature is shown as 0 rather than hiding the value.
            val minDegree = day.getTemperatureMin() ?: 0
            val maxDegree = day.getTemperatureMax() ?: 0
            // The day's highest-priority alarm decides the tint. For example, alarms with
            // priorities 2 and 4 give the colour of the priority-4 alarm, and a day with no alarms
            // gives a null colour.
            val alarmType = alarmDay.maxByOrNull { alarm -> alarm.priority }
            val color = alarmType?.let { Color(AlarmHelper.getAlarmColor(it)) }

            ForecastDayItem(
                dayName = dayName,
                icon = imageDrawable,
                minTemp = minDegree,
                maxTemp = maxDegree,
                alarmColor = color,
                modifier = Modifier.weight(1f),
                forecastItemClickListener = { dayForecastOnClick(day, locationItem, basicActivity) }
            )
        }
    }
    if (alarms.isNotEmpty()) {
        // The banner shows the most important non-fire alarm, or any alarm when only fire alarms exist
        val alarmList = if (alarmsWithoutFire.isEmpty()) alarms else alarmsWithoutFire
        // maxBy cannot throw here, because the list is either alarms, which is non-empty inside
        // this branch, or the non-empty non-fire subset.
        val alarm = alarmList.maxBy { it.priority }
        val warnType = alarm.warnType
        val priority = alarm.priority
        // An alarm without a type is shown as METEO.
        val type = alarm.alarmType ?: AlarmType.METEO
        // The count includes fire alarms. For example, two fire alarms plus one storm alarm show
        // the storm alarm with a count of 3.
        val countAlarms = alarms.size
        val titleAlarm = alarm.title
        // Flood alarms show their region name in place of a formatted time.
        val occurrenceTime = if (alarm.isFloodAlarm)
            alarm.regionName
        else AlarmHelper.getAlarmTime(alarm, context)

        ActiveAlarmBanner(
            alarmWarnType = warnType,
            alarmLevel = priority,
            alarmType = type,
            alarmSize = countAlarms,
            alarmTitle = titleAlarm,
            alarmSubtitle = occurrenceTime,
            alarmBannerOnClick = { alarmBannerOnClick(locationItem, basicActivity) },
        )
    }
}

/**
 * The placeholder has four fixed tiles in portrait and six in landscape. Only the first tile also
 * fills the row height.
 */
@Composable
fun ForecastViewLoadingState() {
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .height(160.dp),
    ) {
        PoiTileRowItem(
            Modifier
                .weight(1f)
                .fillMaxHeight(),
            painterResource(id = R.drawable.ic_forecast_1)
        )
        PoiTileRowItem(
            Modifier.weight(1f),
            painterResource(id = R.drawable.ic_forecast_10)
        )
        PoiTileRowItem(
            Modifier.weight(1f),
            painterResource(id = R.drawable.ic_forecast_2)
        )
        PoiTileRowItem(
            Modifier.weight(1f),
            painterResource(id = R.drawable.ic_forecast_25)
        )
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            PoiTileRowItem(
                Modifier.weight(1f),
                painterResource(id = R.drawable.ic_forecast_25)
            )
            PoiTileRowItem(
                Modifier.weight(1f),
                painterResource(id = R.drawable.ic_forecast_2)
            )
        }
    }
}

private fun dayForecastOnClick(
    dayForecast: WOForecast,
    locationItem: LocationItem?,
    basicActivity: BasicActivity,
) {
    // The chosen date is written into the shared location item before it is handed to
    // DetailActivity. With a null location item, nothing is set and nothing starts.
    locationItem?.selectedDay = dayForecast.date
    locationItem?.let { DetailActivity.startActivityForResult(basicActivity, it) }
}

private fun alarmBannerOnClick(
    locationItem: LocationItem?,
    basicActivity: BasicActivity,
) {
    // The branch is decided by locationItem.alarms, not by the alarms list the banner was drawn
    // from, so the two counts can differ.
    val countAlarms = locationItem?.alarms?.size ?: 0

    // More than one alarm opens the list dialog. One alarm, or none, goes straight to the detail
    // screen.
    if (countAlarms > 1) {
        locationItem?.setAlarmLocationTitle()
        locationItem?.let { showCLActiveAlarmsDialog(it, basicActivity) }
    } else {
        // With zero alarms, firstOrNull yields null, and that value is what is passed to the
        // detail screen.
        val alarm = locationItem?.alarms?.firstOrNull()

        // Only Alarm instances receive the location title. Other IAlarm implementations are passed
        // on unchanged.
        if (alarm is Alarm) {
            alarm.locationTitle = locationItem?.title
        }

        AlarmDetailsActivityCompose.start(
            basicActivity,
            alarm,
            locationItem,
            AlarmPointOfOrigin.DASHBOARD_TILE
        )
    }
}

private fun showCLActiveAlarmsDialog(locationItem: LocationItem, basicActivity: BasicActivity) {
    val fm = basicActivity.fragmentManager

    // The sort runs before newInstance, so whatever ordering it gives locationItem.alarms is what
    // the dialog receives.
    AlarmHelper.sortAlarms(locationItem.alarms)
    AlarmListDialogFragment.newInstance(
        locationItem.alarms,
        -1,
        locationItem,
        AlarmPointOfOrigin.DASHBOARD_TILE,
    ).show(fm, "dialog")
}
