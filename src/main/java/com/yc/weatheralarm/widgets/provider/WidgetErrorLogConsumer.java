package com.yc.weatheralarm.widgets.provider;

import pm.Consumer;

/**
 * Error consumer that logs the received Throwable; any other type fails the cast.
 */
public final class WidgetErrorLogConsumer implements Consumer {
    @Override
    public final void accept(Object o) {
        hq.AppLogger.error((Throwable) o);
    }
}
