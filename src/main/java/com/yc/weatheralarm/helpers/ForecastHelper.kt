/*
 * Maps a wind direction to a small compass drawable; a null direction yields the baffling-wind
 * icon.
 */
package com.yc.weatheralarm.helpers

import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.WindDirection

object ForecastHelper {

    @JvmStatic
    fun getSmallWindIcon(windDirection: WindDirection?): Int {
        return when (windDirection) {
            null -> R.drawable.ico_windbaffling
            else -> getWindIconResource(windDirection)
        }
    }

    /**
     * Covers the eight compass points; the else branch gives any other constant the baffling-wind
     * icon as well.
     */
    private fun getWindIconResource(windDirection: WindDirection) = when (windDirection) {
        WindDirection.N -> R.drawable.ico_compass_n
        WindDirection.NE -> R.drawable.ico_compass_ne
        WindDirection.E -> R.drawable.ico_compass_e
        WindDirection.SE -> R.drawable.ico_compass_se
        WindDirection.S -> R.drawable.ico_compass_s
        WindDirection.SW -> R.drawable.ico_compass_sw
        WindDirection.W -> R.drawable.ico_compass_w
        WindDirection.NW -> R.drawable.ico_compass_nw
        else -> R.drawable.ico_windbaffling
    }
}
