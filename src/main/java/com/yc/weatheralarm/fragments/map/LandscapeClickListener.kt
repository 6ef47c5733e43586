/*
 * Collects the view model's shared map-click flow and, only in landscape, flips the player between
 * visible and gone on each click. run stays suspended while collection lasts.
 */
package com.yc.weatheralarm.fragments.map

import android.view.View

class LandscapeClickListener(
    private val fragment: MapRadarFragment
) {
    suspend fun run() {
        fragment.viewModel.onMapClickShared.collect {
            if (fragment.isLandscape()) {
                if (fragment.binding.player.visibility == View.VISIBLE) {
                    fragment.binding.player.visibility = View.GONE
                } else {
                    fragment.binding.player.visibility = View.VISIBLE
                }
            }
        }
    }
}
