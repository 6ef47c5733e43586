/*
 * Shows a horizontal pager in which each page index picks a TabType entry, and that page draws the
 * map for its tab.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.pager

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import com.yc.weatheralarm.activities.compose.textforecast.TextForecastState
import com.yc.weatheralarm.activities.compose.textforecast.views.TabType

@Composable
fun TextForecastHorizontalPager(
    pagerState: PagerState, state: TextForecastState.Success
) {
    // pagerState's page count must not exceed TabType.entries.size. Only the page equal to
    // currentPage is passed as selected.
    HorizontalPager(
        state = pagerState,
        pageContent = { index ->
            TextForecastPagerMap(TabType.entries[index], state, pagerState.currentPage == index)
        })
}
