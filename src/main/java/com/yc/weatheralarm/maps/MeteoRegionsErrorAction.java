/*
 * RxJava error consumer for the meteo region load: hands the Throwable to RegionHelper for logging
 * and rethrows nothing.
 */
package com.yc.weatheralarm.maps;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs a failure to load the meteo region paths; the regions stay as they were.
 */
public class MeteoRegionsErrorAction implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        RegionHelper.logMeteoRegionsError(error);
    }
}
