package com.yc.weatheralarm.view.map;

import com.yc.weatheralarm.model.MapFrame;

import functions.BiPredicate;

import matching.Matcher2;

/**
 * Two frames match when MapFramesSlider.hasSameTimestamp says so; both arguments must be MapFrame.
 */
public final class MapFramePairMatcher implements BiPredicate, Matcher2 {

    @Override
    public boolean test(Object first, Object second) {
        return MapFramesSlider.hasSameTimestamp((MapFrame) first, (MapFrame) second);
    }
}
