/*
 * Draws a thin horizontal rule whose height comes from list_view_divider_height, filled with the
 * core module's separator colour.
 */
package com.yc.weatheralarm.activities.compose.legalactivity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview

import com.yc.weatheralarm.R

@Composable
fun LayoutSeparator() {
    // Order matters here: the padding comes before background, so the coloured bar is inset by
    // activity_vertical_margin on each side instead of reaching the edges. Height is set first, so
    // the horizontal padding never changes it.
    Box(
        modifier = Modifier
            .height(dimensionResource(R.dimen.list_view_divider_height))
            .padding(
                start = dimensionResource(R.dimen.activity_vertical_margin),
                end = dimensionResource(R.dimen.activity_vertical_margin)
            )
            .background(colorResource(com.yc.weatheralarm.core.R.color.separator))
            .fillMaxWidth()
    )
}

@Preview
@Composable
fun PreviewLayoutSeparator() {
    LayoutSeparator()
}
