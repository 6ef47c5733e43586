/*
 * Mapping function that casts its input to Throwable and converts it through
 * DashboardViewModel.toErrorResource.
 */
package com.yc.weatheralarm.fragments.dashboard;

import pm.o_2;

public final class DashboardErrorMapper implements o_2 {
    @Override
    public final Object apply(Object obj) {
        return DashboardViewModel.toErrorResource((Throwable) obj);
    }
}
