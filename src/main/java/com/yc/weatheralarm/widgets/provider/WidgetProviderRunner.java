package com.yc.weatheralarm.widgets.provider;

/**
 * Action that only delegates to WidgetProvider.logLocationFallback.
 */
public final class WidgetProviderRunner implements pm.Action {
    @Override
    public final void run() {
        WidgetProvider.logLocationFallback();
    }
}
