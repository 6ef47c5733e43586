/*
 * Adapts a Kotlin Function1 to a SuccessCallback: each success result is passed, together with the
 * stored callback, to WaFirebaseMessagingService.invokeCallback.
 */
package com.yc.weatheralarm.firebase;

import kotlin.jvm.functions.Function1;

import tasks.SuccessCallback;

public final class FirebaseSuccessHandler implements SuccessCallback {
    public FirebaseSuccessHandler(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        WaFirebaseMessagingService.invokeCallback(result, this.callback);
    }

    public final Function1 callback;
}
