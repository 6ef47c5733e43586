/*
 * Renders one accordion entry of a text forecast region: a header that is always shown, and a body
 * with forecast, outlook, timestamp and a favorite control that slides and fades in or out. The
 * caller owns the collapsed and favorite state, and this code only reads them and reports clicks
 * through the two callbacks. So the caller must flip isCollapsedState in onCollapseExpandClick, or
 * the accordion never moves.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.regionitem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse

@Composable
fun TextForecastRegionItem(
    modifier: Modifier = Modifier,
    region: TextForecastOutlookResponse.Region = TextForecastOutlookResponse.Region.NORTH,
    accordionTitle: String,
    forecastTitle: String,
    forecastText: String,
    outlookTitle: String,
    outlookText: String,
    isFavorite: Boolean,
    isCollapsedState: Boolean,
    timestamp: String,
    onCollapseExpandClick: () -> Unit = {},
    onFavoriteClick: (Boolean) -> Unit = {}
) {

    // One background spans both header and body, so the area revealed by the animation keeps the
    // same colour as the header.
    Column(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.backgroundPrimary),
                shape = RectangleShape
            )
    ) {
        // Arguments are positional, so their order must match the header's parameters: state,
        // title, then click handler.
        TextForecastRegionItemHeader(
            isCollapsedState,
            accordionTitle,
            onCollapseExpandClick
        )
        // When isCollapsedState is true the body shrinks and fades out. When it is false the body
        // expands and fades in.
        AnimatedVisibility(
            visible = !isCollapsedState,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            TextForecastRegionItemContent(
                region = region,
                isFavorite = isFavorite,
                forecastTitle = forecastTitle,
                forecastText = forecastText,
                outlookTitle = outlookTitle,
                outlookText = outlookText,
                timestamp = timestamp,
                onFavoriteClick = onFavoriteClick
            )
        }
    }
}

@Preview
@Composable
private fun PreviewElementCollapsed() {
    // Shows the collapsed layout, where only the header is visible.
    TextForecastRegionItem(
        region = TextForecastOutlookResponse.Region.NORTH,
        accordionTitle = "Accordion title",
        forecastTitle = "Forecast title",
        forecastText = "Forecast text",
        outlookTitle = "Outlook title",
        outlookText = "Outlook text",
        isFavorite = false,
        isCollapsedState = true,
        timestamp = "21.04.03 22:33:44",
        onFavoriteClick = {}
    )
}

@Preview
@Composable
private fun PreviewElementExpendedFavorite() {
    // Shows the expanded layout with isFavorite set. The timestamp is passed as a ready-made
    // string.
    TextForecastRegionItem(
        region = TextForecastOutlookResponse.Region.NORTH,
        accordionTitle = "Accordion title",
        forecastTitle = "Forecast title",
        forecastText = "Forecast text",
        outlookTitle = "Outlook title",
        outlookText = "Outlook text",
        isFavorite = true,
        isCollapsedState = false,
        timestamp = "21.04.03 22:33:44",
        onFavoriteClick = {}
    )
}
