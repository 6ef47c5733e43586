/*
 * Supplier returning DashboardViewModel.getLocationObservable2() on each get call.
 */
package com.yc.weatheralarm.fragments.dashboard;

public final class DashboardStateSupplier implements pm.q_2 {
    @Override
    public final Object get() {
        return DashboardViewModel.getLocationObservable2();
    }
}
