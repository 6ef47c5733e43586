/*
 * Action that only calls DashboardFragment.logAdapterUpdateCompleted when run.
 */
package com.yc.weatheralarm.fragments.dashboard;

public final class DashboardRunnable implements pm.a_2 {
    @Override
    public final void run() {
        DashboardFragment.logAdapterUpdateCompleted();
    }
}
