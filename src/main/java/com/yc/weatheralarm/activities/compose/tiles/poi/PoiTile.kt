/*
 * Lays out a forecast tile: a header row with a one-line title and a bell icon, above a row of
 * five equal-width day cells built by OneDayWeather. The title, day names, icons and temperatures
 * are fixed literals, and no alarm is passed to any cell, so no cell draws an alarm bar. The
 * caller's modifier is applied to the outer column before its background, which lets the parent
 * size and place the whole tile.
 */
package com.yc.weatheralarm.activities.compose.tiles.poi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText

/**
 * Takes only a modifier. Everything shown is fixed in the body, so every tile built by this
 * function has the same content and differs only in how the caller sizes it.
 */
@Composable
fun PoiTileComposable(modifier : Modifier = Modifier){
    // In the header, the title's weight(1f) gives it all the width the bell does not use, and
    // maxLines = 1 stops a long title from making the header taller. The bell sets its width and
    // height before its padding, so the padding comes out of that size: with a 24dp size and 8dp
    // end padding, the drawn icon would be 16dp wide. Each day cell gets weight(1f), so the five
    // cells split the row equally, for example 72dp each in a 360dp row.
    Column(
        modifier
            .background(
                color = colorResource(id = com.yc.weatheralarm.core.R.color.backgroundPrimary),
            shape = RectangleShape,
        ),
    ) {
        //Title (left) and alarm icon (right)
        Row(Modifier){
            //Title (left)
            ExtendedText(
                text = "TITLE2",
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dashboard_tile_padding),
                        top = dimensionResource(R.dimen.dashboard_tile_padding),
                        end = dimensionResource(R.dimen.dashboard_tile_padding)
                    )
                    .weight(1f),
                color = colorResource(id = R.color.tempColor),
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                maxLines = 1
            )

            //Alarm icon (right)
            Icon(
                painter = painterResource(id = R.drawable.bell_active),
                contentDescription = "",
                modifier = Modifier
                    .width(dimensionResource(R.dimen.dashboard_bell_size))
                    .height(dimensionResource(R.dimen.dashboard_bell_size))
                    .padding(end = dimensionResource(R.dimen.dashboard_tile_padding), bottom = 2.dp)
                    .align(Alignment.CenterVertically),
                tint = colorResource(id = R.color.tempColor)
            )
        }

        //5 days weather
        Row(Modifier) {
            //Day 1
            com.yc.weatheralarm.activities.compose.tiles.poi.OneDayWeather(
                dayName = "Monday",
                iconID = R.drawable.ic_forecast_1,
                tempMin = "10",
                tempMax = "32",
                modifier = Modifier.weight(1f)
            )

            //Day 2
            com.yc.weatheralarm.activities.compose.tiles.poi.OneDayWeather(
                dayName = "Monday",
                iconID = R.drawable.ic_forecast_1,
                tempMin = "10",
                tempMax = "32",
                modifier = Modifier.weight(1f)
            )

            //Day 3
            com.yc.weatheralarm.activities.compose.tiles.poi.OneDayWeather(
                dayName = "Monday",
                iconID = R.drawable.ic_forecast_1,
                tempMin = "10",
                tempMax = "32",
                modifier = Modifier.weight(1f)
            )

            //Day 4
            com.yc.weatheralarm.activities.compose.tiles.poi.OneDayWeather(
                dayName = "Monday",
                iconID = R.drawable.ic_forecast_1,
                tempMin = "10",
                tempMax = "32",
                modifier = Modifier.weight(1f)
            )

            //Day 5
            com.yc.weatheralarm.activities.compose.tiles.poi.OneDayWeather(
                dayName = "Monday",
                iconID = R.drawable.ic_forecast_1,
                tempMin = "10",
                tempMax = "32",
                modifier = Modifier.weight(1f)
            )
        }

    }

}




@Preview(showBackground = true)
@Composable
fun PreviewPoiTileComposable(){
    // Previews the tile with the default Modifier. Because the body takes no data, the preview
    // shows the same fixed content a real call would.
    PoiTileComposable()
}
