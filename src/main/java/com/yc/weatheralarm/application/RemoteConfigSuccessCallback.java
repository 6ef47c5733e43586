/*
 * Implements a success callback that passes each result, together with the stored Kotlin function,
 * to RemoteConfig.onConfigSuccess.
 */
package com.yc.weatheralarm.application;

import kotlin.jvm.functions.Function1;

import tasks.SuccessCallback;

public final class RemoteConfigSuccessCallback implements SuccessCallback {
    public final Function1 callback;

    public RemoteConfigSuccessCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object p0) {
        RemoteConfig.onConfigSuccess(p0, this.callback);
    }
}
