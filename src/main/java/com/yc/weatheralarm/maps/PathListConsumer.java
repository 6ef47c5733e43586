/*
 * RxJava consumer that forwards each emitted path list, with its stored path type and shared
 * AtomicLong, to SvgPathLoader.logLoadTime.
 */
package com.yc.weatheralarm.maps;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.rxjava3.functions.Consumer;

public final class PathListConsumer implements Consumer {
    public final DrawingPath.Type pathType;
    public final AtomicLong counter;

    public PathListConsumer(AtomicLong counter, DrawingPath.Type pathType) {
        super();
        this.pathType = pathType;
        this.counter = counter;
    }

    @Override
    public final void accept(Object paths) {
        // The emitted item is cast to List, so upstream must emit lists.
        SvgPathLoader.logLoadTime(this.pathType, this.counter, ((List)paths));
    }
}
