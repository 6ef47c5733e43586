/*
 * Receives fused location batches, keeps the newest fix that is accurate and recent enough, and
 * asks its job to deliver when that fix replaces the stored one. The job is held weakly, so once
 * it is collected, deliveries simply stop. A fix replaces the stored one when none is stored yet,
 * when it lies over 200 m away or when its accuracy radius is smaller, and a new session key is
 * then generated. A fix that is no more accurate replaces it only after enough time has passed,
 * without a new session key.
 */
package location

import android.location.Location
import android.os.SystemClock

import app.sdk.lifecycle.SessionManager
import ch.dordario.apgconnect.APGSDKManager

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

import java.lang.ref.WeakReference

class LocationResultCallback(
    locationJob: LocationJobImpl,
    val evaluateLocationRunnable: EvaluateLocationRunnable
) : LocationCallback() {
    var lastLocation: Location? = null
    val locations: ArrayList<Location> = ArrayList()
    val job: WeakReference<LocationJob> = WeakReference(locationJob)

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)

        // Starting at the end walks the batch from newest to oldest, so the first fix that passes
        // is the latest one.
        val iterator = locationResult.locations.listIterator(locationResult.locations.size)
        var better: Location? = null
        val nowNanos = now

        // take the newest location that is accurate and recent enough
        do {
            if (!iterator.hasPrevious()) break
            val next = iterator.previous()

            if (isBetterLocation(next, nowNanos)) {
                better = next
                break
            }
        } while (true)

        // A batch with no acceptable fix leaves the stored location and delivery untouched.
        if (better == null) return

        if (lastLocation == null || better.distanceTo(lastLocation!!) > 200f ||
            better.accuracy < lastLocation!!.accuracy
        ) {
            // store better location
            lastLocation = better

            // generate new session id
            val sessionManager = APGSDKManager.getInstance()?.mSessionManager
            if (sessionManager != null) {
                sessionManager.sessionKey = SessionManager.generateSessionId()
            }

            job.get()?.deliverLocation()
        } else if (better.accuracy >= lastLocation!!.accuracy &&
            (better.time - lastLocation!!.time) / 1000 > MIN_LOCATION_SEND_MILLIS
        ) {
            // store better location
            lastLocation = better

            job.get()?.deliverLocation()
        }
    }

    // checks whether a location is accurate and recent enough
    private fun isBetterLocation(
        location: Location,
        now: Long
    ): Boolean {
        if (!location.hasAccuracy()) {
            // locations without accuracy are ignored
            return false
        }

        // check last update against current time
        val locationAge = (now - location.elapsedRealtimeNanos) / 1000000000

        // Example: accuracy 75 m at 59 s old passes; 75.1 m or 60 s fails.
        return location.accuracy <= MIN_ACCURACY_METERS && locationAge < MAX_LOCATION_AGE_SECONDS
    }

    companion object {
        private const val MIN_LOCATION_SEND_MILLIS: Long = 300
        private const val MIN_ACCURACY_METERS: Float = 75f
        private const val MAX_LOCATION_AGE_SECONDS: Long = 60

        private val now: Long
            private get() = SystemClock.elapsedRealtimeNanos()
    }
}
