/*
 * On every value collected from a flow, fetches all alarms through a new GetAllAlarmsUseCase and
 * passes them to the view model's getAndStoreClTile with false.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.usecases.alarms.GetAllAlarmsUseCase
import kotlinx.coroutines.flow.FlowCollector

internal class DashboardViewModelAlarmsCollector(
    private val model: DashboardViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val alarms = GetAllAlarmsUseCase().invoke()
        model.getAndStoreClTile(false, alarms)
    }
}
