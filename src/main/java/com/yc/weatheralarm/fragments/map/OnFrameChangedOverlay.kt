/*
 * Adds a frame bitmap to the map as a ground overlay.
 */
package com.yc.weatheralarm.fragments.map

import android.graphics.Bitmap

internal fun MapRadarFragment.addFrameOverlay(result: Bitmap) {
    addGroundOverlay(result)
}
