/*
 * Renders the water-station details screen for a loaded state, with a floating action menu laid
 * over it. The public entry point takes the success data out of the UI state and places two layers
 * in a full-size Box. The first layer is a scrolling column of station sections, and the second is
 * the menu. Each menu action reads from the same WaterSuccess snapshot. Map and share actions open
 * other screens from the given activity, while favorite toggling goes to the view model.
 */
package com.yc.weatheralarm.activities.compose.waterdetails.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.compose.UiState
import com.yc.weatheralarm.activities.compose.common.FloatActionMenu
import com.yc.weatheralarm.activities.compose.common.FloatActionMenuType
import com.yc.weatheralarm.activities.compose.common.ads.AdView
import com.yc.weatheralarm.activities.compose.event.views.DetailsForecastView
import com.yc.weatheralarm.activities.compose.waterdetails.WaterDetailsComposeViewModel
import com.yc.weatheralarm.activities.compose.waterdetails.WaterSuccess
import com.yc.weatheralarm.activities.map.FloodMapActivityV3
import com.yc.weatheralarm.activities.map.LiveCamMapActivity
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.helpers.shareHelper.WaterStationShareHelper
import com.yc.weatheralarm.R

@Composable
private fun WaterDetailsActivitySuccessContent(
    success: WaterSuccess,
    activity: BasicActivity
) {
    // verticalScroll makes the whole stack of sections one scrollable column, and
    // rememberScrollState keeps the scroll position across recompositions.
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {

        WaterDetailsMoodImage(
            temperature = success.temperature,
            waterStationTitle = success.waterStationTitle,
            locationTitle = success.locationTitle
        )

        WaterForecastComponent(
            waterForecast = success.waterForecast
        )

        WaterMeasurementsComponent(
            measurements = success.measurements
        )

        DetailsForecastView(
            success.dayForecast, success.timeZone, success.alarms,
            success.locationItem,
            activity,
        )

        AdView(
            adUnitStringId = stringResource(id = R.string.Water_Ad_Unit_ID)
        )

        // Leaves 80dp of empty room below the ad at the end of the scroll.
        Spacer(modifier = Modifier.height(80.dp))

    }
}

@Composable
fun WaterDetailsActivitySuccessWithFloatButton(
    uiState: UiState<WaterSuccess>,
    basicActivity: BasicActivity,
    viewModel: WaterDetailsComposeViewModel
) {

    Box(modifier = Modifier.fillMaxSize()) {

        // Callers must pass only a UiState.Success here, because any other state makes this cast
        // throw a ClassCastException.
        val success = (uiState as UiState.Success).data

        WaterDetailsActivitySuccessContent(success = success, activity = basicActivity)

        // The menu is emitted after the content, so inside the Box it is drawn above the scrolling
        // column.
        getWaterDetailsFloatActionButton(success, viewModel, basicActivity)

    }

}


@Composable
private fun getWaterDetailsFloatActionButton(
    success: WaterSuccess,
    model: WaterDetailsComposeViewModel,
    activity: BasicActivity
) {
    // This list, in this order, is what the menu is given to show; a type left out of it has no
    // entry, even if its callback is supplied below.
    val menuItems = listOf(
        FloatActionMenuType.WATER_DETAILS_SHARE, FloatActionMenuType.PERSONAL_ALARM,
        FloatActionMenuType.FAVORITE, FloatActionMenuType.LIVECAMS_NEARBY, FloatActionMenuType.FLOOD_MAP,
        FloatActionMenuType.STORM_MAP, FloatActionMenuType.PRECIPITATION_MAP
    )
    // Each action lambda ends with Unit so its type is () -> Unit whatever the called helper
    // returns. When locationItem or poiInfo is null, the safe calls pass null coordinates on to
    // the started screen.
    val onLiveCams = {
        LiveCamMapActivity.startMapList(
            activity,
            success.locationItem?.poiInfo?.latitude,
            success.locationItem?.poiInfo?.longitude
        )
        Unit
    }
    val onShare = {
        WaterStationShareHelper(
            activity, success.waterStationId, success.waterStationFullName
        ).share()
        Unit
    }
    val onFlood = {
        FloodMapActivityV3.start(
            activity,
            success.locationItem?.poiInfo?.latitude,
            success.locationItem?.poiInfo?.longitude
        )
        Unit
    }
    val onStorm = {
        MapStormActivity.start(
            activity,
            success.locationItem?.poiInfo?.latitude,
            success.locationItem?.poiInfo?.longitude
        )
        Unit
    }
    val onPrecipitation = {
        MapPrecipitationActivityV2.start(
            activity,
            success.locationItem?.entityId,
            success.locationItem?.poiInfo?.longitude,
            success.locationItem?.poiInfo?.latitude
        )
        Unit
    }
    // remember(model) keeps the same lambda across recompositions until the view model instance
    // changes. A true value adds the station to favorites and false removes it.
    val onChangeFavoriteState = remember(model) {
        { value: Boolean ->
            if (value) model.addToFavorite() else model.removeFromFavorite()
        }
    }
    FloatActionMenu(
        modifier = Modifier.fillMaxSize(),
        list = menuItems,
        isFavorite = success.isFavorite,
        onLivecamsNearbyClick = onLiveCams,
        onWaterDetailsShareClick = onShare,
        onFloodMapClick = onFlood,
        onStormMapClick = onStorm,
        onPrecipitationMapClick = onPrecipitation,
        onFavoriteClicked = onChangeFavoriteState
    )
}
