/*
 * Shows the loaded event detail screen. It logs a screen view, then stacks the event content and a
 * floating action menu in a full-size Box. Clicks go back to the activity: date selection opens
 * the date chooser for a result, links open a web view, share uses the share helper, map buttons
 * start map screens, and favorite toggles call the view model.
 */
package com.yc.weatheralarm.activities.compose.event

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.compose.chooseeventdate.ChooseEventDateActivityCompose
import com.yc.weatheralarm.activities.compose.common.FloatActionMenu
import com.yc.weatheralarm.activities.compose.common.FloatActionMenuType
import com.yc.weatheralarm.activities.compose.event.views.EventDetailActivityContent
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.helpers.shareHelper.EventShareHelper
import com.yc.weatheralarm.model.trackScreenName

@Composable
fun renderSuccessState(
    modifier: Modifier,
    uiState: EventSuccess,
    basicActivity: BasicActivity,
    viewModel: EventDetailActivityComposeViewModel
) {
    // The screen name and event title are sent as tracking parameters each time this composable
    // runs.
    basicActivity.trackScreenName(
        "favorite_event_detail",
        mapOf("app.eventname" to uiState.eventTitle)
    )

    Box(modifier = modifier
        .fillMaxSize()) {
        EventDetailActivityContent(
            uiState,
            { setDateOnClick(uiState, basicActivity) },
            { title, url -> basicActivity.invokeWebView(title, url) },
            basicActivity,
            uiState.locationItem
        )

        // Drawn after the content, so it sits on top of it inside the Box.
        getEventFloatActionMenu(uiState, basicActivity, viewModel)
    }
}

@Composable
private fun getEventFloatActionMenu(
    success: EventSuccess,
    activity: BasicActivity,
    model: EventDetailActivityComposeViewModel
) {
    // Shows four entries, and isFavorite sets the favorite button's state. The favorite callback
    // gets the new value: true adds to favorites, false removes. If the location or its poi info
    // is null, each map coordinate falls back to 0.0.
    FloatActionMenu(
        Modifier.fillMaxWidth(),
        list = listOf(
            FloatActionMenuType.EVENT_SHARE,
            FloatActionMenuType.FAVORITE,
            FloatActionMenuType.STORM_MAP,
            FloatActionMenuType.PRECIPITATION_MAP
        ),
        isFavorite = success.isFavorite,
        onEventShareClick = { EventShareHelper(activity, success.eventId, success.eventTitle).share() },
        onStormMapClick = { MapStormActivity.start(activity, success.locationItem?.poiInfo?.latitude ?: 0.0, success.locationItem?.poiInfo?.longitude ?: 0.0) },
        onPrecipitationMapClick = { MapPrecipitationActivityV2.start(activity, success.eventId, success.locationItem?.poiInfo?.longitude ?: 0.0, success.locationItem?.poiInfo?.latitude ?: 0.0) },
        onFavoriteClicked = {
            if (it) model.addToFavorite() else model.removeFromFavorite()
        }
    )
}

/**
 * The chooser is started for a result on the activity, with the favorite id and event.
 */
private fun setDateOnClick(uiState: EventSuccess, basicActivity: BasicActivity) {
    ChooseEventDateActivityCompose.startActivityForResult(basicActivity, uiState.favoriteId, uiState.event)
}
