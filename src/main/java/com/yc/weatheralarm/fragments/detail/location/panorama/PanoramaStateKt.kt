/*
 * Maps a LocationItem to a PanoramaState from its livecam and its international flag. Java sees
 * the property getter as PanoramaStateKt.getPanoramaState, so the function form is renamed
 * panoramaStateOf to avoid a clashing JVM signature.
 */
@file:JvmName("PanoramaStateKt")

package com.yc.weatheralarm.fragments.detail.location.panorama

import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.model.LocationItem

val LocationItem.panoramaState: PanoramaState
    get() {
        // For example, no livecam at an international location gives LIVECAM_MAP, and a camera
        // failing hasValidStatus at a non-international location gives NO_CURRENT_IMAGES.
        return when {
            livecam == null -> {
                if (isInternationalPoi) PanoramaState.LIVECAM_MAP else PanoramaState.NO_CAMERA_ASSIGNED
            }
            livecam?.hasValidStatus() == true -> {
                PanoramaState.CAMERA_ASSIGNED
            }
            else -> {
                if (isInternationalPoi) PanoramaState.NO_CURRENT_IMAGES_IWD else PanoramaState.NO_CURRENT_IMAGES
            }
        }
    }

fun Livecam.hasValidCameraState(): Boolean {
    // Returns false when images is null or its full-size URL is empty, because isNullOrEmpty
    // treats null as empty.
    return hasValidStatus() && !isOlderThan3Hours() && !images?.getFullSizeImageUrl().isNullOrEmpty()
}

/** Function form of [panoramaState]. */
@JvmName("panoramaStateOf")
fun getPanoramaState(item: LocationItem): PanoramaState = item.panoramaState
