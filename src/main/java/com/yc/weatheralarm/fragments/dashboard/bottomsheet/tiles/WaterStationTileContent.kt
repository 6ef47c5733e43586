/*
 * Builds the water station tile: a padded column with a one-line title and a row of two
 * PoiTileRowItem entries. One entry has a temperature icon and the other a flow icon, both tinted
 * with the waterTint colour and splitting the row width equally.
 */
package com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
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
 * Takes the caller's ColumnScope as its receiver, but lays out its own inner Column padded 8 dp on
 * every side.
 */
internal val waterStationTileContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(8.dp),
    ) {
        // The title string comes from the core package's R, and its colour comes from the app's R.
        ExtendedText(
            text = stringResource(id = com.yc.weatheralarm.core.R.string.Dashboard_Edit_AvailableTiles_WaterStation),
            color = colorResource(id = R.color.mainText),
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
        )
        // The row adds a further 8 dp of padding inside the column's 8 dp, so the two items sit 16
        // dp in from the tile edge.
        Row(
            modifier = Modifier.padding(8.dp),
        ) {
            // weight(1f) is resolved by the RowScope. With both items weighted 1f, a 300 dp wide
            // row gives each item 150 dp. The colour filter is built from the core package's
            // waterTint resource.
            PoiTileRowItem(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                icon = painterResource(id = R.drawable.ic_water_symbol_temperature),
                colorFilter = ColorFilter.tint(colorResource(id = com.yc.weatheralarm.core.R.color.waterTint)),
            )
            // This item gets the same weight and tint as the first, so both icons share one colour
            // and an equal width.
            PoiTileRowItem(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                icon = painterResource(id = R.drawable.ic_water_symbol_flow),
                colorFilter = ColorFilter.tint(colorResource(id = com.yc.weatheralarm.core.R.color.waterTint)),
            )
        }
    }
}
