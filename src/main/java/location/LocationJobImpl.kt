/*
 * Runs a LocationJob by scheduling its callback's evaluation on the job manager's handler, and
 * delivers locations by requesting them again.
 */
package location

import com.google.android.gms.location.FusedLocationProviderClient

/**
 * One location job: scans for [SCAN_MILLIS] after it is run, then evaluates the best location found; every
 * better location the callback accepts is delivered at once.
 */
class LocationJobImpl(runner: LocationManager2, locationClient: FusedLocationProviderClient?) :
    LocationJob(runner, locationClient), Runnable {

    override fun run() {
        // Without a location callback, run schedules nothing at all.
        val callback = getLocationCallback() ?: return
        jobManager.handler.postDelayed(callback.evaluateLocationRunnable, SCAN_MILLIS)
    }

    override fun deliverLocation() {
        requestLocation()
    }

    companion object {
        const val INTERVAL_MILLIS: Long = 10000
        const val MIN_UPDATE_INTERVAL_MILLIS: Long = 5000
        const val MAX_UPDATE_DELAY_MILLIS: Long = 20000
        /**
         * 30000 ms, so the evaluation runs 30 s after run.
         */
        const val SCAN_MILLIS: Long = 30000
    }
}
