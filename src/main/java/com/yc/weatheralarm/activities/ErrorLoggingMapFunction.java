/*
 * Serves as both an RxJava error consumer, which logs the Throwable with Timber, and a mapping
 * function, which turns a List into MapService.riverSectionsIterable's result.
 */
package com.yc.weatheralarm.activities;

import com.yc.weatheralarm.logic.MapService;

import timber.log.Timber;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public final class ErrorLoggingMapFunction implements Consumer, Function {
    @Override
    public void accept(Object obj) {
        // The cast assumes the consumer is only given Throwables, as it is when passed as a
        // subscribe error handler.
        Timber.e((Throwable) obj);
    }

    @Override
    public Object apply(Object obj) {
        return MapService.riverSectionsIterable((List) obj);
    }
}
