/*
 * Shows an optional drawable as a full-width image that is tappable through clickableOnce.
 * DefaultImageMap hands a non-null drawable to DrawableImage, which turns it into a bitmap and
 * lets it fill the width.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.maps

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.core.graphics.drawable.toBitmap
import com.yc.weatheralarm.activities.compose.legalactivity.clickableOnce

@Composable
fun DefaultImageMap(
    currentDrawable: Drawable? = null,
    onClick: () -> Unit = {}
) {
    // A null drawable leaves this composable empty, so it takes no space and offers no click
    // target.
    currentDrawable?.let {
        DrawableImage(
            it,
            Modifier.fillMaxWidth().clickableOnce(onClick)
        )
    }
}

@Composable
fun DrawableImage(drawable: Drawable, modifier: Modifier) {
    // The bitmap is produced from the drawable on each call, so changes to the drawable show up
    // the next time this composes.
    val bitmap = drawable.toBitmap() // Convert drawable to bitmap
    Image(
        bitmap = bitmap.asImageBitmap(), // Convert bitmap to ImageBitmap
        contentDescription = "Drawable Image",
        modifier = modifier, // Seamlessly inherit modifier chain
        contentScale = ContentScale.FillWidth
    )
}
