/*
 * Passes each frame of one group, with its URL, to the fragment's preloadBitmapWithGlide, one
 * after another, and stops early once the given scope is no longer active.
 */
package com.yc.weatheralarm.fragments.map

import com.yc.weatheralarm.model.MapFrame

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FrameDownloader(
    private val framesInGroup: List<MapFrame>,
    private val fragment: MapRadarFragment
) {

    suspend fun run(scope: CoroutineScope) {
        for (mapFrame in framesInGroup) {
            // Checked once per frame, so cancelling the scope skips the frames still to come.
            if (scope.isActive) {
                with(fragment) { requireContext().preloadBitmapWithGlide(
                    fragment.getFrameUrl(mapFrame),
                    mapFrame
                ) }
            }
        }
    }
}
