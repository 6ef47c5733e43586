/*
 * Renders a horizontally scrolling row with one text button per TabType entry, in declaration
 * order, and highlights the button whose position in that list equals currentPage. The scroll
 * position lives in the caller's LazyListState, so the caller keeps and can drive it. A click
 * reports the tapped TabType, not an index, and the caller changes the page.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.yc.weatheralarm.activities.compose.textforecast.views.TabType
import com.yc.weatheralarm.core.R

@Composable
fun PagerTabs(rowScrollState: LazyListState, currentPage: Int, onClick: (TabType) -> Unit) {
    LazyRow(
        modifier = Modifier
            .background(colorResource(R.color.backgroundPrimary))
            .fillMaxWidth(),
        state = rowScrollState,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Selection compares currentPage with the entry's list position, so currentPage 1
        // highlights the second entry, and a value outside 0 until the entry count highlights
        // none.
        items(TabType.entries) { tabItem ->
            PagerTextButton(
                text = tabItem.getTitleForType(),
                isSelected = currentPage == TabType.entries.indexOf(tabItem),
                onClick = {
                    onClick(tabItem)
                })
        }
    }
}

@Preview("PagerTabs")
@Composable
private fun PreviewPagerTabs() {
    // Page 1 is passed so the second tab shows as highlighted.
    PagerTabs(
        rowScrollState = rememberLazyListState(),
        currentPage = 1,
        onClick = {}
    )
}
