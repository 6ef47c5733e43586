/*
 * Collects a flow of Unit signals for the water stations map fragment and reacts to each signal by
 * hiding that fragment's floating menu buttons.
 */
package com.yc.weatheralarm.fragments.map

import kotlin.Unit

import kotlinx.coroutines.flow.FlowCollector

internal class WaterHideButtonsCollector(private val fragment: WaterStationsMapFragment) : FlowCollector<Unit> {
    /**
     * Every emission hides the floating menu buttons, passing false to hideButtons.
     */
    override suspend fun emit(value: Unit) {
        fragment.binding.idFloatingMenu.hideButtons(false)
    }
}
