/*
 * Kotlin predicate that keeps or drops a widget data item by returning its own isValid result; a
 * null item throws.
 */
package com.yc.weatheralarm.widgets.provider;

import com.yc.weatheralarm.model.WidgetDataItem;

import kotlin.jvm.functions.Function1;

public final class WidgetDataValidityCheck implements Function1<WidgetDataItem, Boolean> {
    @Override
    public final Boolean invoke(final WidgetDataItem widgetDataItem) {
        return widgetDataItem.isValid();
    }
}
