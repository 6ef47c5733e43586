/*
 * Shows a full-width image, capped at a dimension-resource height, over the primary background
 * colour. The image is loaded from imageUrl with Glide inside a LaunchedEffect keyed on the URL.
 * Glide's callbacks write the bitmap into remembered Compose state, which recomposes the Box so
 * the Image appears. Until then, only the empty background box is drawn. On failure, Glide's error
 * drawable is turned into a bitmap by drawableToBitmap and stored in the same state.
 */
package com.yc.weatheralarm.activities.compose.event.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR

@Composable
fun EventImage(imageUrl: String = "") {
    // This context is used for two things: as the Glide request owner and to read the display
    // width.
    val context = LocalContext.current as Context
    // remember keeps the bitmap across recompositions but is not keyed on imageUrl, so a previous
    // image stays visible until a new load delivers.
    var imageBitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    // override(screenWidthPx) requests a square target of screen width on each side, so Glide
    // limits the decoded size instead of decoding at full resolution.
    val screenWidthPx = context.resources.displayMetrics.widthPixels

    // Draw the image.
    Box(
        modifier = Modifier
            .heightIn(max = dimensionResource(id = R.dimen.location_header_panorama_height))
            .fillMaxWidth()
            .background(colorResource(id = CoreR.color.backgroundPrimary))
    ) {

        // Fetch the image from the url with Glide whenever the url changes.
        LaunchedEffect(key1 = imageUrl) {
            // A failed load falls back to the bundled event drawable, which arrives in
            // onLoadFailed and is drawn into a bitmap there.
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .override(screenWidthPx)
                .error(R.drawable.event)
                .into(object : CustomTarget<Bitmap>() {

                    // Assigning the state here triggers recomposition, which reaches the Image
                    // branch below.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {

                        // on image ready. set value to image bitmap state.
                        imageBitmap = resource.asImageBitmap()
                    }

                    // If no drawable arrives, the state is left as it was, so whatever was shown
                    // before remains.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        errorDrawable?.let { imageBitmap = drawableToBitmap(it).asImageBitmap() }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }

        // While the state is null, only the background box is shown.
        imageBitmap?.let {
            Image(
                bitmap = it,
                contentDescription = ""
            )
        }
    }
}

/**
 * Draws any drawable into a new ARGB_8888 bitmap at the drawable's intrinsic size.
 */
private fun drawableToBitmap(drawable: Drawable): Bitmap {
    // Some drawables report -1 for intrinsic size, for example a ColorDrawable, and createBitmap
    // rejects sizes below 1. Such a drawable therefore becomes a 1x1 bitmap.
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // A drawable only paints inside its bounds, so without this call it could draw nothing onto
    // the canvas.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
