/*
 * Implements a success callback that passes each task result, together with the Kotlin function
 * given at construction, to RemoteConfig$initFirebaseRemoteConfig$1$2.onInitSuccess.
 */
package com.yc.weatheralarm.application;

import kotlin.jvm.functions.Function1;

import tasks.SuccessCallback;

public final class RemoteConfigInitSuccessCallback implements SuccessCallback {
    public final Function1 callback;

    public RemoteConfigInitSuccessCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object p0) {
        RemoteConfig$initFirebaseRemoteConfig$1$2.onInitSuccess(p0, this.callback);
    }
}
