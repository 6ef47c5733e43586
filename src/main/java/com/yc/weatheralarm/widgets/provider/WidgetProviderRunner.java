/*
 * RxJava action that calls the companion's logLocationFallback each time it runs.
 */
package com.yc.weatheralarm.widgets.provider;

public final class WidgetProviderRunner implements io.reactivex.rxjava3.functions.Action {
    @Override
    public final void run() {
        WidgetProvider.Companion.logLocationFallback();
    }
}
