/*
 * RxJava success callback that passes the emitted value, untyped, to
 * RegionHelper.logFireRegionsCompleted and does nothing else.
 */
package com.yc.weatheralarm.maps;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives the loaded fire region paths; SvgPathLoader has already published them to the
 * application, so only the completion is logged here.
 */
public class FireRegionsCompletedAction implements Consumer<Object> {
    @Override
    public void accept(Object regions) {
        RegionHelper.logFireRegionsCompleted(regions);
    }
}
