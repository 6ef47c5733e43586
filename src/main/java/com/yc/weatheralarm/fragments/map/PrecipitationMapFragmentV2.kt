/*
 * Configures the radar map fragment for precipitation frames. Each frame comes from its
 * high-resolution URL and is drawn at 0.2 transparency inside a box from (43.42, 1.64) to (49.79,
 * 14.79). The source label opens the partner page in a web view.
 */
package com.yc.weatheralarm.fragments.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.MapFrame
import com.yc.weatheralarm.model.MapType

import androidx.core.content.ContextCompat

class PrecipitationMapFragmentV2 : MapRadarFragment() {

    override fun getFrameUrl(mapFrame: MapFrame) = mapFrame.highResUrl

    override val mapType = MapType.PRECIPITATION

    override val frameTransparency: Float = 0.2f

    override val FRAME_NE = LatLng(49.79, 14.79)

    override val FRAME_SW = LatLng(43.42, 1.64)

    /**
     * Built anew on each read from the two corners, with the southwest corner passed first.
     */
    override val bounds: LatLngBounds get() {
        return LatLngBounds(FRAME_SW, FRAME_NE)
    }

    override fun sourceLabelClickListener() {
        (requireActivity() as? BasicActivity)?.invokeWebView(
            "Fluid meteo",
            ContextCompat.getString(requireContext(), R.string.Info_Partner_Fluid_Url)
        )
    }
}
