/*
 * RxJava consumer that casts each received value to Throwable and logs it through Timber.
 */
package com.yc.weatheralarm.widgets.provider;

import io.reactivex.rxjava3.functions.Consumer;

public final class WidgetErrorLogConsumer implements Consumer {
    @Override
    public final void accept(Object o) {
        timber.log.Timber.e((Throwable) o);
    }
}
