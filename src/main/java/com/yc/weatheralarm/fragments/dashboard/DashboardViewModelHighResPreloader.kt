/*
 * Starts one coroutine per short-term frame of a map tile. Each coroutine has Glide fetch the
 * frame's high-res URL as a file and keep the raw data in its disk cache.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.bumptech.glide.Glide
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.util.InjectorUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DashboardViewModelHighResPreloader(
    private val tile: MapTile
) {
    // Warms the image cache with the high-res versions of the short-term frames
    fun CoroutineScope.preload() {
        tile.frameList.filter {
            it.isShortTermFrameType()
        }.map { frame ->
            launch {
                // The application context keeps these requests off any screen's lifecycle.
                Glide.with(InjectorUtils.getAppContext())
                    .asFile()
                    .load(frame.highResUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload()
            }
        }
    }
}
