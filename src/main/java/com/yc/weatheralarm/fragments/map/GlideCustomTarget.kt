/*
 * Glide target that gives a loaded bitmap to a livecam list row. On success the holder shows the
 * image together with its Livecam. A failed or cleared load puts the row back into its empty image
 * state, and a failure also runs the parent's handler.
 */
package com.yc.weatheralarm.fragments.map

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yc.weatheralarm.db._model.Livecam

class GlideCustomTarget(val holder: LivecamListViewHolder, val data: Livecam) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        holder.emptyImageState()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.emptyImageState()
        super.onLoadFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder.setImage(resource, data)
    }
}
