/*
 * Scheduled task that runs the widget data migration when executed.
 */
package com.yc.weatheralarm.widgets;

import tasks.ScheduledTask;

public final class WidgetDataMigrationTask implements ScheduledTask {
    @Override
    public final void run() {
        WidgetDataMigrationHelper.migrate();
    }
}
