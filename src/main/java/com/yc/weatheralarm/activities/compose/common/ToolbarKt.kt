/*
 * Draws a header row with a back icon followed by a bold title, and passes taps on the icon to the
 * caller's handler through clickableOnce; a preview renders it with a sample title.
 */
package com.yc.weatheralarm.activities.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce

/**
 * With the default empty onClick the icon still draws, but tapping it runs nothing, so callers
 * needing navigation must pass a handler.
 */
@Composable
fun Toolbar(title: String, onClick: () -> Unit = {}) {
    // Only the start edge gets padding, so a long title can run up to the row's end edge.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.padding(start = dimensionResource(R.dimen.margin_medium)),
    ) {
        // The icon is sized to 24dp square, and only the icon takes taps, not the title.
        Icon(
            painterResource(R.drawable.back), "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .clickableOnce({ onClick() }),
            tint = colorResource(R.color.black)
        )
        // Fixed 16dp gap between icon and title.
        Spacer(modifier = Modifier.width(16.dp))
        ExtendedText(
            title,
            fontSize = 22.sp,
            color = colorResource(R.color.black),
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal
        )
    }
}

@Preview
@Composable
private fun PreviewToolbar() {
    // Renders with a fixed sample title and the default no-op click.
    Toolbar("Imprint")
}
