/*
 * Base for a job that picks one location from its result callback and passes it to a success
 * listener. The callback's stored last location wins; otherwise the most accurate buffered
 * location is chosen, and only an empty buffer falls back to the fused client's last known
 * location. The callback must be set before requestLocation runs, as it is dereferenced unchecked.
 */
package location

import android.location.Location
import android.os.SystemClock

import com.google.android.gms.location.FusedLocationProviderClient

import java.util.Collections

abstract class LocationJob(
    runner: LocationManager2,
    locationClient: FusedLocationProviderClient?
) {
    val jobManager: LocationManager2
    val locationClient: FusedLocationProviderClient?
    private var locationCallback: LocationResultCallback? = null

    fun getLocationCallback(): LocationResultCallback? {
        return locationCallback
    }

    fun setLocationCallback(locationCallback: LocationResultCallback?) {
        this.locationCallback = locationCallback
    }

    abstract fun deliverLocation()

    fun requestLocation() {
        val bestLocation = locationCallback!!.lastLocation
        val locations: List<Location> = locationCallback!!.locations
        val callback = LocationSuccessListener(this)

        if (bestLocation != null) {
            callback.onSuccess(bestLocation)
        } else {
            if (locations.isNotEmpty()) {
                // prefer locations of the last 60 seconds, then take the most accurate one
                val nowNanos = now
                // Age is whole seconds by integer division, so a fix 60.9 s old counts as 60 and
                // is dropped, while 59.9 s counts as 59 and is kept.
                val selected = locations.filter {
                    (nowNanos - it.elapsedRealtimeNanos) / 1000000000 < MAX_LOCATION_AGE_SECONDS
                }
                // If every buffered fix is too old, the whole list is searched instead of the
                // filtered one.
                val bestAccuracy = Collections.min(
                    if (selected.isNotEmpty()) selected else locations,
                    AccuracyComparator()
                )
                callback.onSuccess(bestAccuracy)
            } else {
                // fall back to the last known location of the client
                locationClient?.lastLocation?.let {
                    it.addOnSuccessListener(callback)
                    it.addOnFailureListener(LocationFailureListener())
                }
            }
        }
    }

    companion object {
        private const val MAX_LOCATION_AGE_SECONDS: Long = 60

        private val now: Long
            private get() = SystemClock.elapsedRealtimeNanos()
    }

    init {
        this.jobManager = runner
        this.locationClient = locationClient
    }
}
