/*
 * Shows lightning frames over a map: a fixed tile map image fills the available space and sends
 * taps to onClick through clickableOnce, and the animated frames follow it.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.maps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce
import com.yc.weatheralarm.activities.compose.textforecast.TextForecastState

@Composable
fun LightningMap(
    state: TextForecastState.Success = TextForecastState.Success(), isSelected: Boolean = false, onClick: () -> Unit = { }
){
    Image(
        painter = painterResource(id = R.drawable.tile_map_new),
        contentDescription = "",
        modifier = Modifier.fillMaxSize().clickableOnce(onClick),
        contentScale = ContentScale.FillWidth
    )

    // Nothing is drawn here unless lightningFrames is non-empty and isSelected is true, so an
    // unselected map shows only the tile image.
    RadarImagesAnimation(state.lightningFrames, isSelected)
}
