/*
 * Captures an alarm list at construction and, when invoked, suspends while passing it to
 * getAndStoreClTile with false.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.IAlarm

internal class DashboardViewModelHighAccuracyLocation(
    private val model: DashboardViewModel,
    private val alarms: List<IAlarm>
) {
    suspend operator fun invoke() {
        model.getAndStoreClTile(false, alarms)
    }
}
