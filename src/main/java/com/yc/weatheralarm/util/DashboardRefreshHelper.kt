/*
 * Throttles dashboard refreshes through one shared timestamp: setDashboardRefreshInterval records
 * the current time, and shouldRefreshDashboard answers true once more than ten seconds have passed
 * since then.
 */
package com.yc.weatheralarm.util

import java.util.concurrent.TimeUnit

object DashboardRefreshHelper {
    private const val DASHBOARD_REFRESH_INTERVAL_IN_SECONDS: Long = 10
    /**
     * Zero means no time is recorded, so the elapsed value is the whole epoch time and the check
     * passes.
     */
    var dashboardRefreshTimeInterval = 0L

    fun shouldRefreshDashboard(): Boolean {
        val currentTime = System.currentTimeMillis()
        val shouldRefreshDashboard = currentTime - dashboardRefreshTimeInterval >
                TimeUnit.SECONDS.toMillis(DASHBOARD_REFRESH_INTERVAL_IN_SECONDS)

        // A true answer zeroes the timestamp, so every later check also returns true until a time
        // is recorded again.
        if (shouldRefreshDashboard) resetDashboardRefreshInterval()

        return shouldRefreshDashboard
    }

    fun setDashboardRefreshInterval() {
        dashboardRefreshTimeInterval = System.currentTimeMillis()
    }

    fun resetDashboardRefreshInterval() {
        dashboardRefreshTimeInterval = 0
    }
}
