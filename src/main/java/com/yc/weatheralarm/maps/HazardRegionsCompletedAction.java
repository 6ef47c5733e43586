/*
 * RxJava success callback that passes the emitted value, untyped, to
 * RegionHelper.logHazardRegionsCompleted and does nothing else.
 */
package com.yc.weatheralarm.maps;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives the loaded hazard region paths; SvgPathLoader has already published them to the
 * application, so only the completion is logged here.
 */
public class HazardRegionsCompletedAction implements Consumer<Object> {
    @Override
    public void accept(Object regions) {
        RegionHelper.logHazardRegionsCompleted(regions);
    }
}
