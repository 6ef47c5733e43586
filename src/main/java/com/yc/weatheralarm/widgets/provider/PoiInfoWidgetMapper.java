/*
 * RxJava mapping function that casts its input to PoiInfo and returns whatever the companion's
 * buildPoiEntityInfo makes from it.
 */
package com.yc.weatheralarm.widgets.provider;

import com.yc.weatheralarm.model.PoiInfo;

import io.reactivex.rxjava3.functions.Function;

public final class PoiInfoWidgetMapper implements Function {
    @Override
    public final Object apply(Object poiInfo) {
        return WidgetProvider.Companion.buildPoiEntityInfo((PoiInfo) poiInfo);
    }
}
