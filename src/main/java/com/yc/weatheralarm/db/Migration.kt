/*
 * Defines the stepwise schema migrations for UserDatabase, each raising the version by one.
 * UserDatabase registers all six, so Room chains them in order to take an older file up to version
 * 7. Most steps only add NOT NULL columns whose DEFAULT fills the existing rows.
 */
package com.yc.weatheralarm.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.yc.weatheralarm.util.InjectorUtils

/*
 * Following all migrations for the UserDatabase
 * */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The table is rebuilt by renaming, creating, copying and dropping; the copy must run
        // before the drop or the existing favorites are lost.
        database.execSQL("ALTER TABLE favorite RENAME TO old_favorite")
        database.execSQL("CREATE TABLE favorite (favoriteId INTEGER NOT NULL, entityId INTEGER NOT NULL, entityType TEXT NOT NULL DEFAULT 'PointOfInterest', canton TEXT NOT NULL DEFAULT '', orderNumber INTEGER NOT NULL, de TEXT, fr TEXT, it TEXT, en TEXT, PRIMARY KEY(favoriteId))")
        // Only three columns are carried over, so every migrated row gets entityType
        // 'PointOfInterest', canton '' and null language columns.
        database.execSQL("INSERT INTO favorite (favoriteId, entityId, orderNumber) SELECT favoriteId, entityId, orderNumber FROM old_favorite")
        database.execSQL("DROP TABLE old_favorite")
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE subscription ADD COLUMN hail INTEGER NOT NULL DEFAULT 1")
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE favorite ADD COLUMN tileSize INTEGER NOT NULL DEFAULT 1")
    }
}

val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE favorite ADD COLUMN zipCode INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE favorite ADD COLUMN isInternationalPoi INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE subscription ADD COLUMN fire INTEGER NOT NULL DEFAULT 1")
    }
}

val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE favorite ADD COLUMN hasLivecam INTEGER NOT NULL DEFAULT 0")

        // Schedule a one-time worker that runs the favorites migration
        val workRequest = OneTimeWorkRequest.Builder(MigrationWorker::class.java).build()
        // The work is only enqueued here, so the worker runs asynchronously and not within this
        // migration.
        val workManager = WorkManager.getInstance(InjectorUtils.getAppContext())
        workManager.enqueue(listOf(workRequest))
    }
}
