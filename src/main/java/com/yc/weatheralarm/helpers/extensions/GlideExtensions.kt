/*
 * Builds a Glide bitmap request for a URL, bound to the fragment's lifecycle, with a
 * CustomCacheKey made from the URL as its signature, caching both the source data and the decoded
 * bitmaps on disk.
 */
package com.yc.weatheralarm.helpers.extensions

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.yc.weatheralarm.fragments.map.CustomCacheKey

object GlideExtensions {

    @SuppressLint("CheckResult")
    fun getGlideRequestBuilder(fragment: Fragment, url: String): RequestBuilder<Bitmap> {
        return Glide.with(fragment)
            .asBitmap().signature(CustomCacheKey(uuid = url)).load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }
}
