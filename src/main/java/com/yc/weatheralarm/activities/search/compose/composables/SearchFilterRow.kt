/*
 * Renders a horizontally scrollable row of filter chips for search results, with one chip per
 * entity type found in the results, each showing that type's icon and item count. SearchFilterRow
 * groups the results and builds one SearchFilterItem per group. Each chip draws a coloured 2dp
 * ring around a white inner row that holds the icon, a Separator and a SearchFilterNumber. The row
 * keeps no selection of its own: a click passes the chip's entity type up, and the caller must
 * pass the new selectedFilter back for a chip to show as selected.
 */
package com.yc.weatheralarm.activities.search.compose.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.activities.search.compose.SearchItemIcon
import com.yc.weatheralarm.activities.search.compose.SearchModel
import com.yc.weatheralarm.activities.search.compose.getListItemIcon
import com.yc.weatheralarm.model.helper.SearchEntityType

/**
 * Example: results typed A, A, B give two chips showing 2 and 1, while results all typed A give a
 * null map and an empty row. groupBy keeps keys in the order they first appear, so chips follow
 * the order in which each type first occurs in listItems. A null selectedFilter leaves every chip
 * unselected.
 */
@Composable
fun SearchFilterRow(
    listItems: List<SearchModel> = emptyList(),
    selectedFilter: SearchEntityType? = null,
    onFilterClick: (SearchEntityType) -> Unit = {}
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    val filterList = Modifier
        .fillMaxWidth()
        .horizontalScroll(scrollState)

    // group items by entity type; no filters are shown when there is only one type
    val groupedItems: Map<SearchEntityType, List<SearchModel>>? = listItems
        .groupBy { it.entityTypes }
        .filterValues { it.isNotEmpty() }
        .let {  list ->
            if (list.size > 1) list else null
        }

    //filter list
    Row(
        modifier = filterList
    ) {
        // show one filter item for each entity type
        groupedItems?.forEach { (entityType, items) ->
            SearchFilterItem(
                icon = getListItemIcon(entityType),
                numberOfItems = items.size,
                isSelected = (entityType == selectedFilter),
                onFilterClick = { onFilterClick(entityType) }
            )
        }
    }

}

@Composable
private fun SearchFilterItem(
    icon: Painter = painterResource(id = 2131231532),
    numberOfItems: Int = 0,
    isSelected: Boolean = true,
    modifier: Modifier = Modifier,
    onFilterClick: () -> Unit = {},
) {
    // Padding of 8dp on each side puts 16dp between neighbouring chips.
    Box(
        modifier = modifier.padding(start = 8.dp, end = 8.dp)
    ) {
        // Filter using icon and selector; the border color marks the selected filter
        val filterItem = Modifier
            .height(34.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickableOnce(onFilterClick)
            .then(
                if (isSelected) {
                    // Padding comes after the background, so the colour fills the whole 34dp chip
                    // while the white inner row is inset by 2dp, leaving a 2dp ring in the
                    // selection colour.
                    Modifier
                        .background(
                            color = colorResource(id = R.color.colorPrimary),
                            shape = RectangleShape
                        )
                        .padding(2.dp)
                } else {
                    // The unselected state keeps the same 2dp inset in the search background
                    // colour, so a chip does not change size when its selection changes.
                    Modifier
                        .background(
                            color = colorResource(id = R.color.bg_search),
                            shape = RectangleShape
                        )
                        .padding(2.dp)
                }
            )

        // The clip applied before the background cuts that rectangular fill to the 16dp rounded
        // outline.
        Box(
            modifier = filterItem,
            contentAlignment = Alignment.Center
        ) {
            // Clipped to its own rounded corners so the white fill follows the ring; at 34dp minus
            // 2dp on each side, it is 30dp tall.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        color = colorResource(id = R.color.white),
                        shape = RectangleShape
                    )
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SearchItemIcon(
                    icon = icon,
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                )

                Separator()

                SearchFilterNumber(numberOfItems = numberOfItems)
            }
        }
    }
}

@Composable
private fun SearchFilterNumber(
    numberOfItems: Int = 0,
) {
    // Shows the count as plain text in the primary colour, with 16dp of space on each side.
    ExtendedText(
        text = "$numberOfItems",
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp),
        color = colorResource(id = R.color.colorPrimary),
        fontSize = 16.sp
    )
}

@Composable
private fun Separator() {
    // Inside the 30dp inner row, the line fills the height and then loses 4dp at the top and
    // bottom, which gives a 1dp by 22dp bar.
    val separatorModifier = Modifier
        .fillMaxHeight()
        .padding(top = 4.dp, bottom = 4.dp)
        .width(1.dp)
        .background(
            color = colorResource(id = R.color.colorPrimary),
            shape = RectangleShape
        )

    // The Box has no content, so it draws only the background from separatorModifier.
    Box(
        modifier = separatorModifier
    )
}
