/*
 * Renders the flood map tile as a cropped, full-size preview image followed by a one-line title,
 * both emitted straight into the caller's column.
 */
package com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText

/**
 * There is no layout of its own, so order matters: the image is placed before the title in the
 * caller's ColumnScope. Crop keeps the image's aspect ratio, filling the bounds and cutting off
 * the overflow rather than letterboxing.
 */
internal val floodMapTileContent: @Composable ColumnScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.flood_map_edit_tile_default),
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop)
    ExtendedText(
        text = stringResource(id = R.string.floodAlarm),
        modifier = Modifier.padding(8.dp),
        color = colorResource(id = R.color.mainText),
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
        maxLines = 1)
}
