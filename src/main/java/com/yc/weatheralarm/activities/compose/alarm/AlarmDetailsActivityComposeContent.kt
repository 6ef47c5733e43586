/*
 * Builds the alarm details screen in Jetpack Compose from a UiState.Success and the
 * AlarmPointOfOrigin that opened it, stacking every section in one vertically scrolling column.
 * AlarmDetailsActivity decides which sections appear from the warn type, the origin and the
 * sponsor data, and passes each click lambda unchanged to the header that uses it. The private
 * headers share one row layout: a blue-tinted icon, text weighted to take the remaining width, and
 * an optional right arrow, mostly through StandardHeader. getAlarmTitle and getLocationTitle
 * choose which UiState field becomes the header text. The only state held here is the remembered
 * scroll state and the Lottie composition.
 */
package com.yc.weatheralarm.activities.compose.alarm

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.alarm.views.AlarmAdView
import com.yc.weatheralarm.activities.compose.alarm.views.AlarmSponsor
import com.yc.weatheralarm.activities.compose.alarm.views.AlarmTip
import com.yc.weatheralarm.activities.compose.alarm.views.AlarmVideoViews
import com.yc.weatheralarm.activities.compose.alarm.views.DangerLevelHeader
import com.yc.weatheralarm.activities.compose.alarm.views.FurtherPreventionTipsLink
import com.yc.weatheralarm.activities.compose.alarm.views.ShareAlarmButton
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.AlarmCodeMapping
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.sponsor.SponsorHelper
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.TimeUtil
import java.util.Date
import androidx.compose.ui.text.font.FontWeight
import com.yc.weatheralarm.model.AlarmLevel

/**
 * Every parameter has a default, so the screen can be composed with no arguments, showing an empty
 * Success state reached from a push.
 */
@Composable
fun AlarmDetailsActivity(
        success: UiState.Success = UiState.Success(),
        origin: AlarmPointOfOrigin = AlarmPointOfOrigin.PUSH,
        locationHeaderOnClick: () -> Unit = {},
        dangerLevelHeaderOnClick: () -> Unit = {},
        forecastHeaderOnClick: () -> Unit = {},
        precipitationHeaderOnClick: () -> Unit = {},
        lightningHeaderOnClick: () -> Unit = {},
        moreTipsOnClick: () -> Unit = {},
        sponsorLogoOnClick: () -> Unit = {},
        shareAlarmOnClick: () -> Unit = {},
        onExpand: () -> Unit = {}
) {

    // The sponsor name is resolved only when the sponsor's canton is non-null and non-empty;
    // otherwise it stays empty, and that empty value later hides the whole sponsor section.
    val sponsorName = if (!success.sponsor?.canton.isNullOrEmpty()) {
        // The resource id is looked up through the application context from InjectorUtils rather
        // than the composition's local context, then resolved to text with stringResource.
        val context = InjectorUtils.getAppContext()
        stringResource(SponsorHelper.getResourceId(context, success.sponsor?.canton))
    } else {
        ""
    }

    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
    ) {
        // The raw alarm priority is passed as the animation's alarm level, with no fire
        // adjustment, unlike the danger level header below.
        LottieAlamHeader(
                success.alarmType,
                success.alarmPriority,
                success.alarmWarnType,
                getAlarmTitle(success)
        )
        LocationAlarmHeader(
                poiTitle = getLocationTitle(success, origin),
                onClick = locationHeaderOnClick
        )
        // Dividers are inset 8dp on each side; each one follows the section it closes and sits
        // inside the same condition as that section.
        Divider(modifier = Modifier.padding(start = 8.dp, end = 8.dp))
        DateAndTimeHeader(
                validFrom = success.validFrom,
                validTo = success.validTo
        )
        Divider(modifier = Modifier.padding(start = 8.dp, end = 8.dp))
        // Hail alarms skip both the danger level header and its divider.
        if (!success.alarmWarnType.isHail()) {
            DangerLevelHeader(
                    alarmPriority = if (success.alarmWarnType === WarnType.FIRE) {
                        success.alarmPriority - 1
                    } else {
                        success.alarmPriority
                    },
                    alarmType = success.alarmType,
                    onClick = dangerLevelHeaderOnClick
            )
            Divider(modifier = Modifier.padding(start = 8.dp, end = 8.dp))
        }
        // The forecast link appears only when the screen was opened from a dashboard tile or a
        // push; MAP and POI_DETAILS origins skip it.
        if (origin == AlarmPointOfOrigin.DASHBOARD_TILE || origin == AlarmPointOfOrigin.PUSH) {
            ForecastLinkHeader(
                    onClick = forecastHeaderOnClick,
                    poiTitle = success.poiTitle
            )
            Divider(modifier = Modifier.padding(start = 8.dp, end = 8.dp))
        }
        // Precipitation and lightning links, each followed by its own divider, appear only for
        // thunderstorm or hail warnings.
        if (success.alarmWarnType == WarnType.THUNDERSTORM || success.alarmWarnType == WarnType.HAIL) {
            PrecipitationLinkHeader(
                    onClick = precipitationHeaderOnClick
            )
            Divider(modifier = Modifier.padding(start = 8.dp, end = 8.dp))
            LightningLinkHeader(
                    onClick = lightningHeaderOnClick
            )
            Divider(modifier = Modifier.padding(start = 8.dp, end = 8.dp))
        }
        // This header has no click handler and no arrow, so it acts as a section title above the
        // tip, the sponsor and the further tips link.
        PreventionTipsLinkHeader()
        if (success.alarmTip.isNotEmpty()) {
            AlarmTip(success.alarmTip)
        }
        // The sponsor block needs both a resolved name and an image resource above zero; a null
        // sponsor falls back to -1, which fails the check, so the -1 passed to painterResource
        // below is never used.
        if (sponsorName.isNotEmpty() && (success.sponsor?.imageRes ?: -1) > 0) {
            AlarmSponsor(
                    sponsorName,
                    painterResource(id = success.sponsor?.imageRes ?: -1),
                    logoOnClick = sponsorLogoOnClick
            )
        }
        // These last four sections are always shown, in this order, whatever the warn type or
        // origin.
        FurtherPreventionTipsLink(moreTipsOnClick)
        AlarmVideoViews(success.alarmWarnType, success.videoList, onExpand)
        ShareAlarmButton(onClick = shareAlarmOnClick)
        AlarmAdView(alarmPriority = success.alarmPriority, alarmWarnType = success.alarmWarnType)
    }
}

/**
 * Shows the validity window: the start date sits beside a clock icon, and the end date sits on a
 * second line below it. When validFrom is null the row holds only the icon.
 */
@Composable
private fun DateAndTimeHeader(
        validFrom: Date? = null,
        validTo: Date? = null
) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary)
                    )
    ) {
        Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                    painter = painterResource(id = R.drawable.ic_aldet_time),
                    contentDescription = "",
                    modifier = Modifier
                            .width(dimensionResource(id = R.dimen.aldet_icon_width))
                            .padding(top = 16.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.primaryBlue))
            )
            // The pattern gives an abbreviated weekday, the day, the full month name and 24-hour
            // time. The !! assumes TimeUtil.formatDate returns non-null text for a non-null date.
            validFrom?.let {
                ExtendedText(
                        text = TimeUtil.formatDate(
                            "EEE d. MMMM, HH:mm",
                            it
                        )!!,
                        color = colorResource(com.yc.weatheralarm.core.R.color.alarmText),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        fontSize = 17.sp
                )
            }
        }
        // When validTo is null the end line shows the "duration unknown" string instead of a date.
        // The !! applies to the result of either branch.
        ExtendedText(
                text = (if (validTo != null) {
                    TimeUtil.formatDate("EEE d. MMMM, HH:mm", validTo)
                } else {
                    stringResource(id = com.yc.weatheralarm.core.R.string.AlarmDetails_Duration_Unknown)
                })!!,
                color = colorResource(com.yc.weatheralarm.core.R.color.alarmText),
                // indented so the end date lines up with the start date next to the icon
                modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.aldet_icon_width) + 16.dp,
                            top = 3.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                fontSize = 17.sp
        )
    }
}

/**
 * Draws a 0.5dp full-width line. The caller's modifier comes first in the chain, so any padding it
 * carries insets both backgrounds and leaves the margins uncoloured. The separator colour is drawn
 * over backgroundPrimary in the same bounds.
 */
@Composable
fun Divider(modifier: Modifier = Modifier) {
    Box(
            modifier = modifier
                    .height(0.5.dp)
                    .background(colorResource(com.yc.weatheralarm.core.R.color.backgroundPrimary))
                    .fillMaxWidth()
                    .background(colorResource(id = com.yc.weatheralarm.core.R.color.separator))
    )
}

/**
 * The title is the forecast label, a space, then the point-of-interest title.
 */
@Composable
private fun ForecastLinkHeader(poiTitle: String? = "", onClick: () -> Unit = {}) {
    StandardHeader(
            icon = painterResource(id = R.drawable.forecast_icon),
            title = stringResource(id = com.yc.weatheralarm.core.R.string.Event_Forecast_Title) + " " + poiTitle,
            onClick = onClick
    )
}

/**
 * Links to the lightning view through the shared StandardHeader row, using the precipitation-map
 * style icon set.
 */
@Composable
private fun LightningLinkHeader(onClick: () -> Unit = {}) {
    StandardHeader(
            icon = painterResource(id = R.drawable.ic_favorite_map_lightning),
            title = stringResource(id = R.string.AlMe_Fire_Lightnings_Text),
            onClick = onClick
    )
}

/**
 * Mirrors StandardHeader's row but sizes the icon from dimension resources instead of a fixed 32dp
 * height. It does not limit the title's line count, so long place names can wrap freely. A null
 * title is shown as empty text.
 */
@Composable
private fun LocationAlarmHeader(poiTitle: String? = "", onClick: () -> Unit = {}) {
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .clickableOnce(onClick = onClick)
                    .background(colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
                painter = painterResource(id = R.drawable.ic_aldet_location),
                contentDescription = "",
                modifier = Modifier
                        .width(dimensionResource(id = R.dimen.aldet_icon_width))
                        .height(dimensionResource(id = R.dimen.aldet_icon_height)),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.primaryBlue))
        )
        ExtendedText(
                text = poiTitle ?: "",
                color = colorResource(com.yc.weatheralarm.core.R.color.alarmText),
                modifier = Modifier
                        .weight(1f)
                        .padding(16.dp),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
        )
        Image(
                painter = painterResource(com.yc.weatheralarm.core.R.drawable.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .height(20.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.bntRight))
        )
    }
}

/**
 * Top banner pairing a looping Lottie animation, on a colour chosen by alarm type and level, with
 * the alarm title.
 */
@Composable
private fun LottieAlamHeader(
        alarmType: AlarmType = AlarmType.METEO,
        alarmLevel: Int = 1,
        alarmWarnType: WarnType = WarnType.NONE,
        alarmTitle: String? = ""
) {
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = com.yc.weatheralarm.core.R.color.alarm_detail_alarm_bgd)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // AlarmCodeMapping picks the raw animation resource from the warn type and level, plus a
        // flag that is true only for flood alarms.
        val navigationLoadingAnimation = AlarmCodeMapping.getInstance()
                .getLottieAnimation(
                        alarmWarnType,
                        alarmLevel,
                        alarmType == AlarmType.FLOOD
                )

        // The composition is remembered for this spec and stays null until the raw resource is
        // parsed; until then LottieAnimation draws nothing over the coloured background.
        val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(navigationLoadingAnimation)
        )
        LottieAnimation(
                composition,
                modifier = Modifier
                        .height(dimensionResource(id = R.dimen.alarm_sf_icon_size))
                        .width(dimensionResource(id = R.dimen.alarm_sf_icon_size))
                        .background(
                            color = Color(
                                AlarmHelper.getAlarmColor(
                                    alarmType,
                                    AlarmLevel.values().getOrNull(alarmLevel)
                                )
                            )
                        ),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillHeight
        )
        // The title fills the space left by the fixed-size animation and is cut off after two
        // lines.
        ExtendedText(
                text = alarmTitle ?: "",
                modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp, end = 10.dp),
                color = colorResource(R.color.primaryBlue),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2
        )
    }
}

/**
 * Links to precipitation through the shared StandardHeader row.
 */
@Composable
private fun PrecipitationLinkHeader(onClick: () -> Unit = {}) {
    StandardHeader(
            icon = painterResource(id = R.drawable.ic_favorite_map_precipitation),
            title = stringResource(id = R.string.AppWidget_Precipitation),
            onClick = onClick
    )
}

/**
 * Uses the default empty click handler and hides the arrow, because this header only labels the
 * tips that follow.
 */
@Composable
private fun PreventionTipsLinkHeader() {
    StandardHeader(
            icon = painterResource(id = R.drawable.ic_aldet_tips),
            title = stringResource(id = com.yc.weatheralarm.core.R.string.AlarmDetails_Tips_Header), showArrow =
            false
    )
}

/**
 * Shared clickable row used by most headers. Its defaults read resources, so they are only valid
 * inside composition. The weighted text pushes the optional arrow to the row's end, and a null
 * title renders as empty text capped at two lines.
 */
@Composable
fun StandardHeader(
        icon: Painter = painterResource(id = R.drawable.forecast_icon),
        title: String? = stringResource(id = com.yc.weatheralarm.core.R.string.Event_Forecast_Title),
        onClick: () -> Unit = {},
        showArrow: Boolean = true
) {
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .clickableOnce(onClick = onClick)
                    .background(colorResource(com.yc.weatheralarm.core.R.color.backgroundPrimary)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
                painter = icon,
                contentDescription = "",
                modifier = Modifier
                        .width(dimensionResource(id = R.dimen.aldet_icon_width))
                        .height(32.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.primaryBlue))
        )
        ExtendedText(
                text = title ?: "",
                color = colorResource(com.yc.weatheralarm.core.R.color.alarmText),
                modifier = Modifier
                        .weight(1f)
                        .padding(16.dp),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 2
        )
        // The arrow signals navigation, so callers that pass no onClick should set showArrow to
        // false.
        if (showArrow) {
            Image(
                    painter = painterResource(com.yc.weatheralarm.core.R.drawable.ic_arrow_right),
                    contentDescription = "",
                    modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp)
                            .height(20.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.bntRight))
            )
        }
    }
}

/**
 * Flood alarms always use a fixed water danger heading. Fire alarms prefer dangerTitle and fall
 * back to alarmTitle when it is null. All other types use alarmTitle. The function is composable
 * only because the flood branch calls stringResource.
 */
@Composable
private fun getAlarmTitle(success: UiState.Success): String? {
    return when (success.alarmWarnType) {
        WarnType.FLOOD -> stringResource(id = R.string.AlarmDetails_DangerLevelHead_Water)
        WarnType.FIRE -> success.dangerTitle ?: success.alarmTitle
        else -> success.alarmTitle
    }
}

/**
 * Map origins show the region name, and every other origin shows the point-of-interest title. The
 * when has no else branch, so it must cover every AlarmPointOfOrigin value.
 */
@Composable
private fun getLocationTitle(success: UiState.Success, origin: AlarmPointOfOrigin): String? {
    return when (origin) {
        AlarmPointOfOrigin.DASHBOARD_TILE, AlarmPointOfOrigin.POI_DETAILS, AlarmPointOfOrigin.PUSH -> success.poiTitle
        AlarmPointOfOrigin.MAP -> success.regionName
    }
}
