/*
 * Hands each short-term frame to preloadBitmapWithGlide and, after each one, checks the player's
 * drawable map under its lock. When the map's size equals shortFramesSize, it reloads the slider
 * on the main thread and starts loading the long-term frames. Every pass also signals
 * mapFrameDrawablesAllFramesSubject.
 */
package com.yc.weatheralarm.fragments.map

import com.yc.weatheralarm.model.MapFrame

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShortFrameLoader(
    private val shortTermFrames: List<MapFrame>,
    private val fragment: MapRadarFragment,
    private val shortFramesSize: Int
) {

    suspend fun run() {
        for (mapFrame in shortTermFrames) {
            with(fragment) { requireContext().preloadBitmapWithGlide(
                fragment.getFrameUrl(mapFrame),
                mapFrame
            ) }
            synchronized(fragment.binding.player.mapFrameDrawables) {
                // Once every short-term frame is cached, refresh the slider and move on to the long-term frames
                if (fragment.binding.player.mapFrameDrawables.values.size == shortFramesSize) {
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.binding.player.reloadSlider(
                            fragment.viewModel.data.value?.isAllImagesLoaded(),
                            fragment.viewModel.data.value?.frameList,
                            fragment.viewModel.data.value?.isLoading()
                        )
                    }
                    fragment.loadLongFrames()
                }
                fragment.binding.player.mapFrameDrawablesAllFramesSubject.onNext(Unit)
            }
        }
    }
}
