/*
 * Clears a Glide preload target when invoked; the cause is ignored, so any cause triggers the same
 * cleanup.
 */
package com.yc.weatheralarm.fragments.map

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File
import com.bumptech.glide.request.FutureTarget

class PreloadCancelHandler(val context: Context, private val futureTarget: FutureTarget<File>) : (Throwable?) -> Unit {

    override fun invoke(@Suppress("unused") cause: Throwable?) {
        Glide.with(context).clear(futureTarget)
    }

}
