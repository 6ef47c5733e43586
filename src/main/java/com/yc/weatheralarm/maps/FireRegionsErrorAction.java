/*
 * RxJava error callback that passes the throwable to RegionHelper.logFireRegionsError without
 * rethrowing it.
 */
package com.yc.weatheralarm.maps;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs a failure to load the fire region paths; the regions stay as they were.
 */
public class FireRegionsErrorAction implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        RegionHelper.logFireRegionsError(error);
    }
}
