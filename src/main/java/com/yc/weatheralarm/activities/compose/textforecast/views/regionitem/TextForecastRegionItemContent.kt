/*
 * Renders one region's text forecast card: a square region map with a favorite toggle pinned to
 * its top-right corner, then a forecast and an outlook section, each a title over a body, and an
 * "updated" line. The public composable keeps no state of its own. It gets the region, favorite
 * flag and all texts from the caller and reports favorite taps through onFavoriteClick, so the
 * caller must supply a new isFavorite for the icon to change. The private helpers each draw one
 * piece with shared padding and the primary text color.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.regionitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.model.getImageForRegion
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse.Region
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR

@Composable
fun TextForecastRegionItemContent(
    modifier: Modifier = Modifier,
    region: Region,
    isFavorite: Boolean,
    forecastTitle: String,
    forecastText: String,
    outlookTitle: String,
    outlookText: String,
    timestamp: String,
    onFavoriteClick: (isFavorite: Boolean) -> Unit
) {
    Column(
        modifier = modifier
            .background(color = colorResource(id = CoreR.color.backgroundPrimary))
    ) {
        // The Box stacks its children in order, so the favorite icon, added after the map, is
        // drawn on top of it.
        Box(modifier = Modifier.fillMaxWidth()) {
            TextForecastRegionItemMap(
                modifier = Modifier
                    .align(Alignment.Center),
                region = region
            )
            TextForecastRegionItemFavoriteIcon(
                modifier = Modifier
                    .align(Alignment.TopEnd),
                isFavorite = isFavorite,
                onFavoriteClick = onFavoriteClick
            )
        }
        // Children are laid out strictly top to bottom, so each title must come directly before
        // its matching text.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp)
        ) {
            TextForecastRegionItemTitle(title = forecastTitle)
            TextForecastRegionItemText(text = forecastText)
            TextForecastRegionItemTitle(title = outlookTitle)
            TextForecastRegionItemText(text = outlookText)
            TextForecastRegionItemTimeStamp(timestamp = timestamp)
            // Leaves 8dp below the timestamp so the card's last line does not touch the bottom
            // edge.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
private fun TextForecastRegionItemFavoriteIcon(
    modifier: Modifier = Modifier,
    isFavorite: Boolean,
    onFavoriteClick: (isFavorite: Boolean) -> Unit
) {
    // The callback gets the requested new state, not the current one: when isFavorite is true, a
    // tap calls onFavoriteClick(false).
    Icon(
        modifier = modifier
            .padding(end = 8.dp)
            .size(32.dp)
            .clickableOnce({ onFavoriteClick(isFavorite.not()) }),
        painter = when (isFavorite) {
            // An already-favorite region shows the remove icon, because the tap action is to
            // remove it.
            true -> painterResource(id = R.drawable.ic_remove_favorite)
            false -> painterResource(id = R.drawable.ic_add_favorite)
        },
        contentDescription = "",
        tint = colorResource(R.color.textPrimary)
    )
}

@Composable
private fun TextForecastRegionItemMap(
    modifier: Modifier = Modifier,
    region: Region
) {
    val configuration = LocalConfiguration.current
    // Square map sized to the shorter screen side
    val size = minOf(configuration.screenWidthDp, configuration.screenHeightDp)
    // On a 411x891dp portrait screen the map is 411dp square. Crop fills that square and trims
    // whatever part of a non-square image overflows it.
    Image(
        modifier = modifier
            .size(size.dp)
            .aspectRatio(1f),
        painter = getImageForRegion(region),
        contentDescription = "",
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun TextForecastRegionItemText(text: String) {
    ExtendedText(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp
        ),
        text = text,
        color = colorResource(id = R.color.textPrimary),
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal
    )
}

@Composable
private fun TextForecastRegionItemTimeStamp(timestamp: String) {
    // The timestamp is appended after one space exactly as passed in, with no formatting or null
    // handling here.
    ExtendedText(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        text = stringResource(id = CoreR.string.Updated_On) + " $timestamp",
        color = colorResource(id = R.color.textPrimary),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )
}

@Composable
private fun TextForecastRegionItemTitle(title: String) {
    // Titles use the same 18sp size as body text and differ only by bold weight. The 16dp side
    // padding adds to the column's 8dp, so text sits 24dp from the card edges.
    ExtendedText(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        text = title,
        color = colorResource(id = R.color.textPrimary),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}
