/*
 * Forwards each Residencies value it receives to the holder returned by the view model's
 * getResidencies, through postValue.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.residency.Residencies

internal class DashboardViewModelResidenciesObserver(
    private val model: DashboardViewModel
) : (Residencies) -> Unit {
    override fun invoke(it: Residencies) {
        model.getResidencies().postValue(it)
    }
}
