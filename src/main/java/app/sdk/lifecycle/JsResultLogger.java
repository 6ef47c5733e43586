/*
 * ValueCallback that logs each received string under the UI category, prefixed with RETURNED.
 */
package app.sdk.lifecycle;

import android.webkit.ValueCallback;

import app.util.AppLog;

public final class JsResultLogger implements ValueCallback<String> {

    @Override
    public final void onReceiveValue(String resultValue) {
        AppLog.log(AppLog.LogCategory.UI, "RETURNED " + resultValue);
    }
}
