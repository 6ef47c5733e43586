/*
 * Adapts a Kotlin Function1 to the tasks SuccessCallback interface. Each success result is handed,
 * together with the stored function, to VideoLoaderHelper.invokeDownloadCallback.
 */
package com.yc.weatheralarm.helpers;

import kotlin.jvm.functions.Function1;

import tasks.SuccessCallback;

public final class FunctionSuccessListener implements SuccessCallback {
    public final Function1 callback;

    public FunctionSuccessListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        VideoLoaderHelper.invokeDownloadCallback(result, callback);
    }
}
