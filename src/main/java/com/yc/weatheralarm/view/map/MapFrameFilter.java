/*
 * Adapts MapFramesSlider.isValidFrame to an RxJava Predicate, casting each item to MapFrame first.
 */
package com.yc.weatheralarm.view.map;

import com.yc.weatheralarm.model.MapFrame;

import io.reactivex.rxjava3.functions.Predicate;

public final class MapFrameFilter implements Predicate {

    @Override
    public boolean test(Object frame) {
        return MapFramesSlider.isValidFrame((MapFrame) frame);
    }
}
