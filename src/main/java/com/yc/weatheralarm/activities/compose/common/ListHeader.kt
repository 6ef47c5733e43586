/*
 * Compose pieces for a full-width section header: one shows a bold text label, the other a
 * shimmering placeholder of the same shape while content loads. Both use the theme's small list
 * item height as a minimum height, read through getListPreferredItemHeightSmall, so headers line
 * up with the platform's list rows.
 */
package com.yc.weatheralarm.activities.compose.common

import android.content.res.Resources
import android.util.TypedValue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ListHeader(
    string: String = "Lorem Ipsum",
) {
    // heightIn sets only a minimum, so the box can grow taller when the text wraps or a large font
    // scale needs more room.
    Box(
        modifier = Modifier
            .background(colorResource(id = 2131099697), RectangleShape)
            .fillMaxWidth()
            .heightIn(min = getListPreferredItemHeightSmall()),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The 10dp start padding matches the shimmer in ListHeaderLoading, so the label appears
        // where the placeholder was.
        ExtendedText(
            text = string,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = 2131100660),
            modifier = Modifier.padding(start = 10.dp),
        )
    }
}

@Composable
fun ListHeaderLoading() {

    // List Item Height Small
    Box(
        modifier = Modifier
            .background(colorResource(id = 2131099697), RectangleShape)
            .fillMaxWidth()
            .heightIn(min = getListPreferredItemHeightSmall()),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Shimmer placeholder half as wide as the screen
        val width = LocalConfiguration.current.screenWidthDp / 2
        // The width is half the screen width in dp, so a 400dp screen gives 200dp. Padding comes
        // after width, so the 10dp on each side is taken out of those 200dp, leaving a 180dp bar.
        ShimmerEffect(
            modifier = Modifier
                .height(18.dp)
                .width(width.dp)
                .padding(start = 10.dp, end = 10.dp),
            color = colorResource(id = 2131100660),
        )
    }
}

@Composable
fun getListPreferredItemHeightSmall(): Dp {
    val context = LocalContext.current
    val typedValue = TypedValue()
    val theme: Resources.Theme = context.theme
    // Passing true follows theme references through to the final dimension value rather than
    // stopping at a reference.
    theme.resolveAttribute(
        android.R.attr.listPreferredItemHeightSmall,
        typedValue, true
    )
    // getDimension returns pixels and toDp divides by density. For example, a 48dp attribute at
    // density 2.0 gives 96px, which converts back to 48dp.
    return with(LocalDensity.current) {
        typedValue.getDimension(context.resources.displayMetrics).toDp()
    }
}
