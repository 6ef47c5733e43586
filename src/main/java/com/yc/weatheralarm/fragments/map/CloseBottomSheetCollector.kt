/*
 * Each Unit emission fires a click on binding.flcmCloseBottomSheet, so that view's own click
 * handler does the work.
 */
package com.yc.weatheralarm.fragments.map

import kotlinx.coroutines.flow.FlowCollector

class CloseBottomSheetCollector(private val fragment: LiveCamMapFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.binding.flcmCloseBottomSheet.performClick()
    }
}
