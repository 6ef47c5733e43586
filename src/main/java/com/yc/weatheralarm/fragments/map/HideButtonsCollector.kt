/*
 * Each Unit emission calls hideButtons(false) on the fragment's idFloatingMenu; the emitted value
 * is never read.
 */
package com.yc.weatheralarm.fragments.map

import kotlinx.coroutines.flow.FlowCollector

class HideButtonsCollector(private val fragment: LiveCamMapFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.binding.idFloatingMenu.hideButtons(false)
    }
}
