/*
 * Draws a full-width, height-capped row with two partner logo images side by side in the middle,
 * each passing a tap to its own callback through clickableOnce. Both callbacks default to empty
 * lambdas, so a caller that passes none gets logos that do nothing when tapped. A preview renders
 * the row with those defaults.
 */
package com.yc.weatheralarm.activities.compose.legalactivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun MainPartnersLogos(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onClickBvg: () -> Unit = {}
) {
    // Start and end padding share one dimension resource, while top and bottom use margin_general.
    // heightIn caps the whole row at 35dp, so ContentScale.Fit scales taller logo art down to fit.
    Row(
        modifier = modifier
            .padding(
                start = dimensionResource(id = 2131165908),
                top = dimensionResource(id = com.yc.weatheralarm.R.dimen.margin_general),
                end = dimensionResource(id = 2131165908),
                bottom = dimensionResource(id = com.yc.weatheralarm.R.dimen.margin_general),
            )
            .heightIn(max = 35.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two equal-weight spacers share all leftover width, which keeps the two fixed-width
        // logos centered whatever the screen width.
        Spacer(modifier = Modifier.weight(1.0f))
        // contentDescription is null, so accessibility services treat this logo as decorative. Its
        // height comes from the row's 35dp cap.
        Image(
            painter = painterResource(id = com.yc.weatheralarm.core.R.drawable.dwd),
            contentDescription = null,
            modifier = Modifier
                .width(dimensionResource(id = com.yc.weatheralarm.R.dimen.partner_sponsor_cell_width))
                .wrapContentHeight()
                .clickableOnce({ onClick() }),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Fit
        )
        // This logo also caps its own height at 35dp. It aligns its scaled image to the bottom end
        // of its cell, while the first logo aligns to the top start.
        Image(
            painter = painterResource(id = com.yc.weatheralarm.core.R.drawable.be),
            contentDescription = null,
            modifier = Modifier
                .width(dimensionResource(id = com.yc.weatheralarm.R.dimen.partner_sponsor_cell_width))
                .heightIn(max = 35.dp)
                .clickableOnce({ onClickBvg() }),
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.weight(1.0f))
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewMainPartnersLogos() {
    MainPartnersLogos()
}
