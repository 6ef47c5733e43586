/*
 * Shows the ic_cr_logo drawable at full width inside a Box, with cr_bottom_margin above it and 5dp
 * below it.
 */
package com.yc.weatheralarm.activities.compose.legalactivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.yc.weatheralarm.R

@Composable
fun CRLogo(modifier: Modifier = Modifier) {
    // The padding is chained after the caller's modifier, so it falls inside any size or
    // background the caller sets.
    Box(
        modifier = modifier
            .padding(top = dimensionResource(R.dimen.cr_bottom_margin), bottom = 5.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_cr_logo),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Preview
@Composable
fun PreviewCRLogo() {
    CRLogo()
}
