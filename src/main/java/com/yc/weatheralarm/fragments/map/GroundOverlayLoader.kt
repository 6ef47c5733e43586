/*
 * Builds ground overlay options from one radar bitmap, using the fragment's frame bounds and
 * transparency. On the main thread it then removes the overlay held in the fragment's
 * imageOverlay, adds the new one to the map and stores it back there. Only this map change runs on
 * Dispatchers.Main. ActivityUtils wraps Kotlin's check, require and requireNotNull so each failed
 * check throws with a fixed message.
 */
package com.yc.weatheralarm.fragments.map

import android.graphics.Bitmap
import android.os.RemoteException

import com.google.android.gms.maps.model.GroundOverlayOptions

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.RuntimeRemoteException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GroundOverlayLoader(
    private val bitmap: Bitmap,
    private val fragment: MapRadarFragment
) {
    suspend fun run() {
        val bounds = fragment.frameBounds
        val options = GroundOverlayOptions()
        options.zIndex(10f)
        options.image(BitmapDescriptorFactory.fromBitmap(bitmap))
        // A fresh options object has no location yet, so this check passes because nothing above
        // sets one.
        val position = options.location
        ActivityUtils.checkState(
            "Position has already been set using position: $position",
            position == null
        )
        options.positionFromBounds(bounds)
        // A value outside 0 to 1, such as 1.2, makes require throw IllegalArgumentException before
        // anything reaches the map.
        val transparency: Float = fragment.frameTransparency
        ActivityUtils.checkArgument(
            "Transparency must be in the range [0..1]",
            transparency >= 0.0f && transparency <= 1.0f
        )
        options.transparency(transparency)
        options.clickable(false)
        withContext(Dispatchers.Main) {
            // Replace the previous radar frame overlay with the new one
            val imageOverlay = fragment.imageOverlay
            // Removed before the new overlay is added, so at most one overlay from this loader
            // stays on the map.
            if (imageOverlay != null) {
                try {
                    imageOverlay.remove()
                } catch (e: RemoteException) {
                    // Remote failures are rethrown as the unchecked Maps exception that wraps
                    // them.
                    throw RuntimeRemoteException(e)
                }
            }
            var overlay: GroundOverlay? = null
            val googleMap = fragment.googleMap
            if (googleMap != null) {
                try {
                    ActivityUtils.checkNotNull(options, "GroundOverlayOptions must not be null.")
                    val overlayDelegate = googleMap.addGroundOverlay(options)
                    if (overlayDelegate != null) {
                        overlay = overlayDelegate
                    }
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            // Stored even when the map is null, which leaves the fragment recording no overlay.
            fragment.imageOverlay = overlay
        }
        // Suspends for 50 milliseconds after each swap before returning.
        delay(50)
    }
}

// The precondition checks the Maps SDK runs inside GroundOverlayOptions and GoogleMap.
private object ActivityUtils {
    fun checkState(message: String, expression: Boolean) = check(expression) { message }
    fun checkArgument(message: String, expression: Boolean) = require(expression) { message }
    fun <T : Any> checkNotNull(reference: T?, message: String): T = requireNotNull(reference) { message }
}
