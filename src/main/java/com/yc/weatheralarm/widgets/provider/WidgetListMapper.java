/*
 * RxJava mapping function that passes a raw List to the companion's attachAlarmsToWidgetData and
 * returns its result.
 */
package com.yc.weatheralarm.widgets.provider;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

public final class WidgetListMapper implements Function {
    @Override
    public final Object apply(Object list) {
        return WidgetProvider.Companion.attachAlarmsToWidgetData((List) list);
    }
}
