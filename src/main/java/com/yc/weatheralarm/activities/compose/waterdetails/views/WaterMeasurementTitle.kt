/*
 * Shows a water measurement title as one line of 18sp, normal-weight text in the light body color,
 * passing the caller's modifier on unchanged.
 */
package com.yc.weatheralarm.activities.compose.waterdetails.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.common.ExtendedText

@Composable
internal fun WaterMeasurementTitle(
    modifier: Modifier = Modifier,
    text: String
) {
    ExtendedText(
        modifier = modifier,
        text = text,
        color = colorResource(id = R.color.text_body_light),
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        maxLines = 1
    )
}

@Composable
@Preview(showBackground = true)
private fun previewElements() {
    // The preview renders the title with a fixed sample label.
    WaterMeasurementTitle(text = "Wassertemperatur")
}
