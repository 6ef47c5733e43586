/*
 * Prunes SharedPreferences at most once per cleanup interval. cleanSharedPrefs compares the stored
 * cleanup timestamp with the current time. When the interval has passed, it works on an IO thread:
 * it stores a new timestamp, then removes cached entries whose keys contain "poi_info" or
 * "data.event" and whose JSON requestTimestamp is stale, and finally deletes a fixed list of
 * obsolete keys. The subscription is added to the process lifecycle's disposable.
 */
package com.yc.weatheralarm.helpers

import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle.disposables.addTo
import app.lifecycle.disposables.lifecycleDisposable
import com.yc.weatheralarm.Constants
import com.yc.weatheralarm.repository.SharedPrefsHelper
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber
import org.json.JSONObject
import app.ui.PreferenceHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.abs

object SharedPrefsCleanupManager {

    /**
     * Clean old and useless SharedPreferences
     * data
     */
    private fun removeOldSharedPrefs() {
        with(SharedPrefsHelper) {
            removeKey("bundle_google_play_rate_app_counter")
            removeKey("bundle_app_rate_counter")
            removeKey("current_location_data")
            removeKey("data.alarm.meteo.with-regions.json")
            removeKey("data.alarm.flood.with-regions.json")
            InjectorUtils.getKeyValueDataSource().removeKey("dashboard_tiles_data")
            InjectorUtils.getKeyValueDataSource().removeKey("data.storm.geojson.json")
        }
    }

    /**
     * Delete stale data from SharedPreferences
     */
    private fun removeStaleSharedPrefs() {
        // The timestamp is stored before the scan, so an exception while parsing entries still
        // delays the next cleanup.
        PreferenceHelper.putLong(
                InjectorUtils.getAppContext(),
                "shared.prefs.cleanup.timestamp",
                System.currentTimeMillis()
        )
        PreferenceHelper.getPreferences(InjectorUtils.getAppContext()).all.forEach {
            if (it.key.contains("poi_info") || it.key.contains("data.event")) {
                // A value that is not JSON makes this throw, which ends the scan early and reaches
                // the error logger.
                val json = JSONObject(it.value.toString())
                // Entries without a requestTimestamp field are kept.
                if (json.has(REQUEST_TIMESTAMP) && shouldRemove(json[REQUEST_TIMESTAMP] as Long?)) {
                    SharedPrefsHelper.removeKey(it.key)
                }
            }
        }
        removeOldSharedPrefs()
    }

    private fun shouldCleanSharedPrefs(): Boolean {
        val storedTimestamp = PreferenceHelper.getPreferences(InjectorUtils.getAppContext())
                .getLong("shared.prefs.cleanup.timestamp", 0L)
        // A missing timestamp reads as 0, so the delta is the whole epoch time. abs also counts a
        // stored time in the future as elapsed.
        val delta = abs(System.currentTimeMillis() - storedTimestamp)
        return delta > Constants.PARAM_TIME_FOR_SHARED_PREFS_CLEANUP
    }

    private fun shouldRemove(requestTimestamp: Long?): Boolean {
        if (requestTimestamp == null) return false
        val delta = abs(System.currentTimeMillis() - requestTimestamp)
        return delta > Constants.PARAM_TIME_FOR_SHARED_PREFS_STALE
    }

    fun cleanSharedPrefs() {
        // shouldCleanSharedPrefs is evaluated at once on the calling thread; only the map step
        // runs on the IO scheduler.
        Observable.just(shouldCleanSharedPrefs())
                .subscribeOn(Schedulers.io())
                .map { if (it) removeStaleSharedPrefs() else it }
                .subscribe({ Timber.i("SharedPrefs cleanup done!") },
                        { error -> Timber.e(error) }
                )
                .addTo(ProcessLifecycleOwner.get().lifecycleDisposable())
    }

}
