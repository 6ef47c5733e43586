package com.yc.weatheralarm.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.yc.weatheralarm.model.WidgetConfig
import com.yc.weatheralarm.usecases.pois.GetPoiForLocationUseCase
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import java.io.File

/**
 * Moves the location data of legacy widgets out of the old master database
 * and removes that database afterwards. Uses raw SQL on the legacy file.
 */
object WidgetDataMigrationHelper  {
    /**
     * Tries Context.deleteDatabase first and, only if that returns false, deletes the file itself;
     * any exception is logged, never thrown, so callers cannot tell whether the drop worked.
     */
    fun dropDatabase(context: Context, databaseName: String) {
        var dbExists = false
        var dropped = false
        try {
            val db: File? = context.getDatabasePath(databaseName)
            dbExists = db?.exists() ?: false
            if(dbExists) {
                dropped = if (context.deleteDatabase(databaseName)) { true } else { db?.delete() == true }
            }
        } catch (ex: Exception) {
            Timber.e(ex,"Error removing database")
        }
        // Logged even after an exception, so a false "was deleted" can mean either no file or a
        // failed delete.
        Timber.d("Database $databaseName exist: %s, was deleted: %s", dbExists, dropped)
    }

    /**
     * Checks the file at the app's database path without opening it.
     */
    fun databaseExist(context: Context, databaseName: String):Boolean {
        val db: File? = context.getDatabasePath(databaseName)
        return db?.exists() ?: false
    }

    // Coordinates of a zip code from the legacy database, or (0.0, 0.0) if they cannot be read
    fun getLatLong(context: Context, legacyMasterDb:String, zipId:String): Pair<Double, Double> {
        // Existence is checked first because openOrCreateDatabase would otherwise create an empty
        // database file.
        if(databaseExist(context, legacyMasterDb)) {
            val db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(legacyMasterDb), null)
            try {
                // zipId is bound as a parameter, so it is never spliced into the SQL.
                val cursor = db.rawQuery("SELECT * FROM zip WHERE zipId = ?", arrayOf(zipId))
                cursor.use { cu ->
                    if (cu.count > 0) cu.moveToFirst()
                    val lat = cu.getDouble(cu.getColumnIndex("latitude"))
                    val long = cu.getDouble(cu.getColumnIndex("longitude"))
                    cu.close()
                    return Pair(lat, long)
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
        return Pair(0.0,0.0)
    }

    @SuppressLint("CheckResult")
    fun migrateData(context: Context): Boolean {
        val disposables = CompositeDisposable()
        val widgetConfigLegacy = WidgetConfig.loadWidgetConfig()
        return disposables.add(
            Observable.fromIterable(widgetConfigLegacy.widgetConfig.entries)
                .map { widget -> Pair(widget, getLatLong(context,"masterdata.sqlite", widget.value.zipId.toString())) }
                .filter { it.second != Pair(0.0, 0.0) }
                .flatMap { entry ->
                    val widget = entry.first
                    val locationJava = entry.second
                    // rxSingle bridges the suspending use case into Rx, and flatMap lets these
                    // lookups overlap.
                    rxSingle {
                        GetPoiForLocationUseCase().invoke(locationJava.first, locationJava.second)
                    }.toObservable().map {
                        // When the lookup has no data, both entityInfo and title are set to null.
                        val entityInfo = it.data?.toEntityInfo()
                        widget.value.entityInfo = entityInfo
                        widget.value.title = entityInfo?.title
                        widget
                    }.map {
                        widgetConfigLegacy.update(widget.value.appWidgetId, it.value)
                    }
                }
                .doFinally {
                    // Clears the composite once the stream completes or fails.
                    disposables.dispose()
                }.subscribe({
                    // Runs once per migrated widget, refreshing all widgets and attempting the
                    // drop each time.
                    Timber.d("Processed widget data migration $it")
                    WidgetHelper.updateAllWidgets(context)
                    dropDatabase(context, "masterdata.sqlite")
                }, Timber::e, { })
        )
    }
}
