/*
 * Adapts a Kotlin Function1 to SuccessCallback. On success it passes the result and the stored
 * function to ApplicationUpdater.dispatchCheckForAppUpdate.
 */
package com.yc.weatheralarm.helpers;

import kotlin.jvm.functions.Function1;

import tasks.SuccessCallback;

public final class SuccessCallbackAdapter implements SuccessCallback {
    /**
     * The Kotlin function handed, unchanged, to every dispatchCheckForAppUpdate call made by this
     * adapter.
     */
    public final Function1 callback;

    public SuccessCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        ApplicationUpdater.dispatchCheckForAppUpdate(result, callback);
    }
}
