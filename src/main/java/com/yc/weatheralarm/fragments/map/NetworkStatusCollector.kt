package com.yc.weatheralarm.fragments.map

import kotlinx.coroutines.flow.FlowCollector

/**
 * Inverts each emitted Boolean: true calls setNoConnectionVisible(false) on the fragment, and
 * false calls setNoConnectionVisible(true).
 */
class NetworkStatusCollector(private val fragment: LiveCamMapFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.setNoConnectionVisible(!value)
    }
}
