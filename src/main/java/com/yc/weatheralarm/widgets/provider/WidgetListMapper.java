package com.yc.weatheralarm.widgets.provider;

import java.util.List;

import pm.Function6;

/**
 * Stream mapping step that hands a list to WidgetProvider.attachAlarmsToWidgetData.
 */
public final class WidgetListMapper implements Function6 {
    @Override
    public final Object apply(Object list) {
        // The input must be a List, or the cast throws.
        return WidgetProvider.attachAlarmsToWidgetData((List) list);
    }
}
