/*
 * Success-listener adapter that forwards each result, together with the stored Kotlin callback, to
 * WaReactiveLocationProvider.invokeLocationCallback.
 */
package com.yc.weatheralarm.repository;

import kotlin.jvm.functions.Function1;

import te.g_2;

public final class LocationSuccessCallbackAlt implements g_2 {
    /**
     * Set once in the constructor and passed unchanged on every success.
     */
    public final Function1 callback;

    public LocationSuccessCallbackAlt(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        WaReactiveLocationProvider.invokeLocationCallback(result, callback);
    }
}
