/*
 * Builds the event detail screen as one vertically scrolling column that renders an EventSuccess
 * state top to bottom: media, title and dates, messages, subtitle, date selector, custom fields
 * and forecast. Click callbacks are handed straight to child composables, so the caller owns what
 * they do.
 */
package com.yc.weatheralarm.activities.compose.event.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.compose.event.EventSuccess
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.LocationItem

import java.util.Date

@Composable
fun EventDetailActivityContent(
    state: EventSuccess = EventSuccess(),
    setDateOnClick: () -> Unit = {},
    informationOnClick: (key: String, value: String) -> Unit = {_: String, _: String -> },
    basicActivity: BasicActivity,
    locationItem: LocationItem? = null
) {

    // rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier
            .background(color = colorResource(id = R.color.backgroundPrimary))
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A non-empty video URL takes precedence; the image shows only when videoUrl is empty.
        if (state.videoUrl.isNotEmpty()) {
            EventWebView(videoUrl = state.videoUrl)
        } else {
            EventImage(imageUrl = state.imageUrl)
        }
        EventHeaderTitle(locationTitle = state.locationTitle, datesList = state.dates)
        // Renders one header per message in list order. A null date falls back to the current time
        // at composition, so it may change on each recomposition.
        state.eventMessages.forEach { eventMessage ->
            EventMessageHeader(messageText = eventMessage.text, messagePriority = eventMessage.priority, messageDate = eventMessage.date ?: Date())
        }
        EventHeaderSubtitle(subtitleHeader = state.subtitleHeader, subtitleText = state.subtitleText)
        EventSetDate(
            availableDate = state.availableDate,
            selectedDates = state.selectedDates,
            timeZone = state.timeZone,
            onClick = setDateOnClick
        )

        EventInformation(customFields = state.customFields, onClick = informationOnClick)
        // The location title is reused as the point-of-interest name. The activity and the
        // optional location item are used only by this section.
        DetailsForecastViewWithTitle(forecast = state.forecast,
            timeZone = state.timeZone,
            poiName = state.locationTitle,
            alarms = state.alarms,
            locationItem = locationItem,
            basicActivity = basicActivity)

        // Adds fixed empty space after the last section at the bottom of the scroll.
        Spacer(modifier = Modifier.height(80.dp))
    }

}
