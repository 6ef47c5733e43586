/*
 * Draws the event tile: a padded column with a one-line title above an 80 by 80 dp calendar icon.
 * The icon is centred in whatever height the title leaves free.
 */
package com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText

/**
 * Runs with the caller's ColumnScope as its receiver, but builds its own inner Column that fills
 * that space. The 8 dp padding therefore wraps both the title and the icon area.
 */
internal val eventTileContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .padding(8.dp),
    ) {
        // The title string comes from the core package's R, while the colour comes from the app's
        // R, so the two resources are looked up in different places.
        ExtendedText(
            text = stringResource(id = com.yc.weatheralarm.core.R.string.Dashboard_Edit_AvailableTiles_Event),
            color = colorResource(id = R.color.mainText),
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
        )
        // weight(1f) resolves against the inner Column, so this Box takes all the height left
        // after the title. For example, with 180 dp of padded height and a 30 dp title, the icon
        // is centred in the remaining 150 dp.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is tinted with the same mainText colour as the title, so it follows that
            // colour resource rather than the drawable's own colours.
            Image(
                painter = painterResource(id = R.drawable.ic_tile_event_calendar),
                contentDescription = "",
                modifier = Modifier.height(80.dp).width(80.dp),
                colorFilter =
                    ColorFilter.tint(
                        color = colorResource(id = R.color.mainText),
                    ),
            )
        }
    }
}
