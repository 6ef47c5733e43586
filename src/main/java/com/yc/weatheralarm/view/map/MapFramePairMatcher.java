/*
 * Adapts MapFramesSlider.hasSameTimestamp to an RxJava BiPredicate, casting both items to MapFrame
 * before comparing.
 */
package com.yc.weatheralarm.view.map;

import com.yc.weatheralarm.model.MapFrame;

import io.reactivex.rxjava3.functions.BiPredicate;

public final class MapFramePairMatcher implements BiPredicate {

    @Override
    public boolean test(Object first, Object second) {
        return MapFramesSlider.hasSameTimestamp((MapFrame) first, (MapFrame) second);
    }
}
