/*
 * Function adapter that casts its input to Throwable and maps it with
 * SingleNetworkCallRx.toErrorResource; any other input throws ClassCastException.
 */
package com.yc.weatheralarm.repository;

public final class SingleNetworkErrorMapperAlt implements pm.o_2 {
    @Override
    public final Object apply(Object it) {
        return SingleNetworkCallRx.toErrorResource((Throwable) it);
    }
}
