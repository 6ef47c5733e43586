/*
 * A full-width black banner with an icon and a one-line white message taken from the core module's
 * strings. Its height and icon size come from dimension resources, so the banner matches the other
 * dashboard headers that use the same values.
 */
package com.yc.weatheralarm.activities.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.yc.weatheralarm.R

@Composable
fun NoInternetConnectionBanner(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier starts the chain, so anything the caller adds sits outside the black
    // background and fixed height. The 8dp start padding is applied after the background, so it
    // only insets the content and the black still spans the full width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Color.Black,
                shape = RectangleShape,
            )
            .height(dimensionResource(id = R.dimen.dashboard_headers_height))
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_no_internet_connection),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(id = R.dimen.dashboard_headers_icon_size))
        )
        // maxLines = 1 keeps the text inside the fixed banner height, so a long translation is cut
        // off instead of overflowing the row.
        ExtendedText(
            text = stringResource(id = com.yc.weatheralarm.core.R.string.All_NoInternetText),
            modifier = Modifier.padding(start = 8.dp),
            color = Color.White,
            fontSize = 19.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}
