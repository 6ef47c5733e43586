package com.yc.weatheralarm.util

interface MigrationProvider {
    /**
     * Migrates the widget data.
     */
    fun migrateWidgetData(): Boolean

    /**
     * Sets the status of migration to in progress or not.
     */
    fun setMigrationValue(isMigrationInProgress: Boolean)
}
