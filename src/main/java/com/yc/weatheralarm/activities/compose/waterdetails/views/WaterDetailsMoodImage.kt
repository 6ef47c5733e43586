/*
 * Draws a header panel of fixed height: a cropped water picture fills the box, and a column of
 * bold white shadowed text sits on top of it. The large temperature line is shown only for a
 * non-empty temperature string. The station title and the location title always follow it, in that
 * order. The preview renders the panel with sample values.
 */
package com.yc.weatheralarm.activities.compose.waterdetails.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText

@Composable
fun WaterDetailsMoodImage(
    temperature: String?,
    waterStationTitle: String,
    locationTitle: String
) {
    // The height comes from a dimension resource. Both the image and the text column fill this
    // box, so this resource alone sets how tall the panel is.
    Box(
        modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.location_header_panorama_height))
    ) {
        WaterMoodImage()
        Column(modifier = Modifier.fillMaxSize()) {
            // A null or empty temperature skips the large line, so the two titles move up to the
            // top of the column.
            if (!temperature.isNullOrEmpty())
                WaterTemperatureText(temperature)
            WaterStationHeaderText(waterStationTitle)
            WaterStationHeaderText(locationTitle)
        }
    }
}

@Composable
private fun WaterMoodImage() {
    // Crop scales the drawable to cover the whole box while keeping its aspect ratio, and trims
    // whatever overflows.
    Image(
        painterResource(R.drawable.water), "",
        Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun WaterStationHeaderText(text: String) {
    // Each title asks for a single line. The 40% black shadow, offset by 4,4 with blur 8,
    // separates the white text from the picture behind it.
    ExtendedText(
        text,
        Modifier
            .padding(start = dimensionResource(R.dimen.favorite_details_screen_margin), bottom = 5.dp, top = 0.dp, end = dimensionResource(R.dimen.favorite_details_screen_margin)),
        color = Color.White,
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        textStyle = TextStyle(
            shadow = Shadow(
                color = Color.Black.copy(alpha = 0.4f),
                offset = Offset(4f, 4f),
                blurRadius = 8f
            )
        ),
    )
}

@Composable
private fun WaterTemperatureText(temperature: String) {
    // Unlike the titles, the temperature sets no line limit and uses fixed 16.dp side padding
    // instead of the screen-margin dimension.
    ExtendedText(
        temperature,
        Modifier
            .padding(start = 16.dp, bottom = 3.dp, top = 0.dp, end = 16.dp),
        color = Color.White,
        fontSize = 64.sp,
        fontWeight = FontWeight.Bold,
        textStyle = TextStyle(
            shadow = Shadow(
                color = Color.Black.copy(alpha = 0.4f),
                offset = Offset(4f, 4f),
                blurRadius = 8f
            )
        )
    )
}

@Composable
@PreviewLightDark
private fun PreviewElements(){
    WaterDetailsMoodImage("5.5°", "Aare", "Brienzwiler")
}
