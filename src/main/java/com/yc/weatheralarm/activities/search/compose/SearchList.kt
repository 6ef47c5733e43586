/*
 * Renders search results as rows of icon, title, subtitle, distance and favourite star. There are
 * two list layouts: SearchList shows a filter row above a lazy list narrowed by the selected
 * entity type, and NearbySearchList shows a non-lazy scrolling column grouped under one header per
 * type. Both map each SearchModel to SearchListItem and wrap the callbacks in lambdas that capture
 * that model, so the caller gets the clicked item back. No state is kept here: the selected filter
 * and the favourite flags come from the caller, and a click only reports back to it.
 */
package com.yc.weatheralarm.activities.search.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.common.ListHeader
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.activities.search.compose.composables.SearchFilterRow
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.SearchResultsHelper
import com.yc.weatheralarm.model.roundTo
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat

/**
 * The list texts come as html (markup and entities are resolved to plain text) with a colour, a
 * size and a weight.
 */
@Composable
private fun ExtendedText(html: String, textColor: Color, fontSize: TextUnit, fontStyleOption: FontWeight, modifier: Modifier = Modifier) =
    ExtendedText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(), modifier, textColor, fontSize, fontStyleOption)

@Composable
fun SearchList(
    listItems: List<SearchModel> = emptyList(),
    selectedFilter: SearchEntityType? = null,
    searchItemOnClick: (SearchModel) -> Unit = {},
    favouriteIconOnClick: (SearchModel) -> Unit = {},
    onFilterClick: (SearchEntityType) -> Unit = {}
) {
    // The filter row stays fixed and only the LazyColumn below it scrolls; the filter row receives
    // the unfiltered list.
    Column(modifier = Modifier.fillMaxSize()) {
        // Filter Row
        SearchFilterRow(
            listItems = listItems,
            selectedFilter = selectedFilter,
            onFilterClick = onFilterClick
        )

        LazyColumn {
            // The filter only applies when at least one item has the selected type
            items(
                listItems.filter {
                    // For example, with items of types Location and Event, a Location filter shows
                    // only the Location item, while a LiveCam filter matches nothing and falls
                    // back to showing both. The any check runs again for every item.
                    selectedFilter == null ||
                        !listItems.any { other -> other.entityTypes == selectedFilter } ||
                        it.entityTypes == selectedFilter
                }
            ) { item ->
                SearchListItem(
                    icon = getListItemIcon(item.entityTypes),
                    title = item.title,
                    subtitle = item.subTitle,
                    distance = item.distance,
                    isFavorite = item.isFavorite,
                    searchItemOnClick = { searchItemOnClick(item) },
                    favouriteIconOnClick = { favouriteIconOnClick(item) }
                )
            }
        }
    }
}

@Composable
fun NearbySearchList(
    listItems: List<SearchModel> = emptyList(),
    searchItemOnClick: (SearchModel) -> Unit = {},
    favouriteIconOnClick: (SearchModel) -> Unit = {}
) {
    // Every item is composed at once rather than lazily, because headers and rows share one
    // scrolling Column.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // groupBy keeps keys in order of first appearance, so types Event, Location, Event give an
        // Event header with two rows, then a Location header.
        val groupedItems = listItems.groupBy { it.entityTypes }

        groupedItems.forEach { (entityType, items) ->
            ListHeader(string = SearchResultsHelper.getHeaderTextType(entityType))

            items.forEach { item ->
                SearchListItem(
                    icon = getListItemIcon(item.entityTypes),
                    title = item.title,
                    subtitle = item.subTitle,
                    distance = item.distance,
                    isFavorite = item.isFavorite,
                    searchItemOnClick = { searchItemOnClick(item) },
                    favouriteIconOnClick = { favouriteIconOnClick(item) }
                )
            }
        }
    }
}

/**
 * Neither list passes shouldShowFavoriteStar, so the star slot is always shown there.
 */
@Composable
fun SearchListItem(
    icon: Painter = painterResource(id = R.drawable.ic_empty_direction),
    title: String = "Test",
    subtitle: String = "",
    distance: Int = -1,
    shouldShowFavoriteStar: Boolean = true,
    isFavorite: Boolean = false,
    searchItemOnClick: () -> Unit = {},
    favouriteIconOnClick: () -> Unit = {}
) {
    // The click modifier comes before background and padding, so the whole row, padding included,
    // reacts to a tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableOnce(onClick = searchItemOnClick)
            .background(colorResource(id = CoreR.color.backgroundPrimary))
            .padding(vertical = 5.dp, horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SearchItemIcon(icon = icon)

        // weight(1f) lets the text column take the space left over, which pushes the distance and
        // the star to the right edge.
        Column(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .weight(1f)
        ) {
            // Title and subtitle compose nothing when empty, so a row without a subtitle shows
            // only the title line.
            SearchItemTitle(title = title)
            SearchItemSubtitle(subtitle = subtitle)
        }

        // The default of -1 hides the distance entirely.
        SearchItemDistance(distance)

        SearchItemFavorite(
            shouldShowFavoriteStar = shouldShowFavoriteStar,
            isFavorite = isFavorite,
            favouriteIconOnClick = favouriteIconOnClick
        )
    }
}

@Composable
fun SearchItemIcon(
    icon: Painter = painterResource(id = R.drawable.ic_empty_direction),
    modifier: Modifier = Modifier
) {
    // The icon is drawn in a square of the location_search_icon_size dimension and cropped to fill
    // it, with no content description.
    Image(
        painter = icon,
        contentDescription = null,
        modifier = modifier
            .size(dimensionResource(id = R.dimen.location_search_icon_size))
            .height(dimensionResource(id = R.dimen.location_search_icon_size)),
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun SearchItemTitle(
    title: String
) {
    if (title.isNotEmpty())
        ExtendedText(
            html = title,
            textColor = colorResource(id = R.color.locationTextSecondary),
            fontSize = 20.sp,
            fontStyleOption = FontWeight.Normal,
        )
}

@Composable
private fun SearchItemSubtitle(
    subtitle: String
) {
    if (subtitle.isNotEmpty())
        ExtendedText(
            html = subtitle,
            textColor = colorResource(id = CoreR.color.menuText),
            fontSize = 14.sp,
            fontStyleOption = FontWeight.Normal,
        )
}

@Composable
private fun SearchItemDistance(
    distance: Int
) {
    // A distance of 0 passes this check, but getDistanceString returns an empty string for it, so
    // an empty text with its end padding is still composed.
    if (distance >= 0) {
        val distanceString = getDistanceString(distance)
        ExtendedText(
            html = distanceString,
            textColor = colorResource(id = CoreR.color.menuText),
            fontSize = 14.sp,
            fontStyleOption = FontWeight.Normal,
            modifier = Modifier.padding(end = 8.dp)
        )
    }
}

@Composable
fun SearchItemFavorite(
    shouldShowFavoriteStar: Boolean = true,
    isFavorite: Boolean = false,
    favouriteIconOnClick: () -> Unit = {}
) {
    // The 32dp box is kept even when the star is hidden, so distances stay aligned across rows.
    Box(
        modifier = Modifier
            .size(32.dp)
            .height(32.dp),
        contentAlignment = Alignment.Center
    ) {
        if (shouldShowFavoriteStar) {
            // A favourite shows the remove icon and any other item shows the add icon. Only the
            // image is clickable, and its taps stay separate from the row's click.
            Image(
                painter = if (isFavorite)
                    painterResource(id = R.drawable.ic_remove_favorite)
                else
                    painterResource(id = R.drawable.ic_add_favorite),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clickableOnce(onClick = favouriteIconOnClick),
                colorFilter = ColorFilter.tint(colorResource(id = CoreR.color.menuText))
            )
        }
    }
}

/**
 * Takes metres and returns kilometres as text, or an empty string when the distance is below 1.
 */
fun getDistanceString(distance: Int): String {
    return if (distance >= 1) {
        // The value is divided by 1000 in floating point and then passed to roundTo(1) before
        // formatting.
        val dist = (distance / 1000f).roundTo(1)

        // Whole values and values of 10 or more drop their decimals through toInt, which truncates
        // rather than rounds. For example, 2000 gives "2 km" and 15000 gives "15 km", while
        // smaller fractional values such as 1.5 keep one decimal, as in "1.5 km".
        var resultText = if (dist == dist.toInt().toFloat() || dist >= 10) "${dist.toInt()} km"
        else "$dist km"

        resultText
    } else ""
}

@Composable
fun getListItemIcon(item: SearchEntityType): Painter {
    // Location and every type not listed here share the empty direction icon.
    return when (item) {
        SearchEntityType.Location -> painterResource(id = R.drawable.ic_empty_direction)
        SearchEntityType.Event -> painterResource(id = R.drawable.ic_tile_event_calendar)
        SearchEntityType.LiveCam -> painterResource(id = R.drawable.ic_livecam_search)
        SearchEntityType.WaterMeasurementStation -> painterResource(id = R.drawable.list_icn_water_place)
        else -> painterResource(id = R.drawable.ic_empty_direction)
    }
}
