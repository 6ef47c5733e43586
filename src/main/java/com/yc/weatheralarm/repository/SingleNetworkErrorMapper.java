/*
 * Function adapter that casts its input to Throwable and maps it with
 * SingleNetworkCallRx.toApiResponse; any other input throws ClassCastException.
 */
package com.yc.weatheralarm.repository;

public final class SingleNetworkErrorMapper implements pm.o_2 {
    @Override
    public final Object apply(Object it) {
        return SingleNetworkCallRx.toApiResponse((Throwable) it);
    }
}
