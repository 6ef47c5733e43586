package com.yc.weatheralarm

import com.yc.weatheralarm.viewmodels.LocationViewModel

/** Always locates with water stations filtered. */
class WaterLocationViewModel : LocationViewModel() {
    /**
     * The caller's flag is ignored; water stations are always filtered, even when false is passed.
     */
    override fun locateMe(filterWaterStations: Boolean) = super.locateMe(true)
}
