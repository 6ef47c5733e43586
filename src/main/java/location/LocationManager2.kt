package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Looper

import androidx.core.content.ContextCompat

import app.sdk.lifecycle.BaseNetworkSession
import app.util.AppLog
import app.util.AppLog.LogCategory
import app.util.LocationTimer

import ch.dordario.apgconnect.networking.EventPayload
import ch.dordario.apgconnect.networking.NetworkService
import ch.dordario.apgconnect.networking.enqueueNetworkCall
import ch.dordario.apgconnect.service.LocationConfiguration

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

class LocationManager2(context: Context, looper: Looper) : BaseNetworkSession(context, looper) {

    var configuration: LocationConfiguration? = null

    // currently scheduled location job
    var job: LocationJobImpl? = null

    // the broadcast will be done only when the first location arrives
    var broadcastSent = false

    // location jobs are only started while active
    var active = false

    override fun initialize() {
        AppLog.info(LogCategory.LOCATION, "Initialize Location Manager")
        initialized = true
    }

    override fun onStart() {
        if (active) {
            startJob()
        }
        AppLog.info(LogCategory.LOCATION, "LocationManager: Enter Foreground")
    }

    /**
     * Stops the current job and restarts it only if active, so a pause never leaves updates
     * running while inactive.
     */
    override fun onPause() {
        stopJob()

        onStart()
    }

    /**
     * Clearing the flag lets the next session broadcast its first location again.
     */
    override fun destroy() {
        broadcastSent = false

        stopJob()
    }

    /**
     * Safe to call with no job; every step below needs the job's location callback to be set,
     * otherwise it throws.
     */
    fun stopJob() {
        if (job != null) {
            AppLog.info(LogCategory.LOCATION, "Continuous Scan and Delay finished")

            val tempJob = job!!

            LocationTimer.addSplit(tempJob, "JobStopped")

            // Print the timing logs of this job
            LocationTimer.dump(tempJob)

            // Remove the Runnable, otherwise it will keep on ticking!
            tempJob.jobManager.handler?.let { handler ->
                handler.removeCallbacks(tempJob.getLocationCallback()!!.evaluateLocationRunnable)
            }

            // Stop requesting location
            tempJob.locationClient?.removeLocationUpdates(tempJob.getLocationCallback()!!)

            // reset job
            handler!!.removeCallbacks(job!!)
            job = null
        }
    }

    /**
     * Returns silently when permissions are missing or location is disabled, leaving any existing
     * job untouched.
     */
    fun startJob() {
        // only continue when the location permissions are granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and newer every permission in the list is required; below Q fine and coarse are
            // checked individually, which is the same pair.
            for (permission in LOCATION_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    LOCATION_PERMISSIONS[0]
                ) != PackageManager.PERMISSION_GRANTED
            ) return
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    LOCATION_PERMISSIONS[1]
                ) != PackageManager.PERMISSION_GRANTED
            ) return
        }

        // only if location is enabled in the configuration
        if (configuration != null && configuration!!.isEnabled) {
            // Get a location client
            val locationClient = LocationServices.getFusedLocationProviderClient(context!!)

            // create a new job and pass it to the location status and location update callback
            val tempJob = LocationJobImpl(this, locationClient)
            val runnable = EvaluateLocationRunnable(tempJob)
            // Priority 100 is the high-accuracy priority of the fused location API.
            val request =
                LocationRequest.Builder(100, LocationJobImpl.INTERVAL_MILLIS)
                    .setMaxUpdateDelayMillis(LocationJobImpl.MAX_UPDATE_DELAY_MILLIS)
                    .setMinUpdateIntervalMillis(LocationJobImpl.MIN_UPDATE_INTERVAL_MILLIS)
                    .build()

            LocationTimer.addSplit(tempJob, "Request location updates")

            // Be sure this callback is recorder here
            tempJob.setLocationCallback(LocationResultCallback(tempJob, runnable))

            // Results arrive on the main looper, independent of the handler used for scheduling.
            locationClient.requestLocationUpdates(
                request,
                tempJob.getLocationCallback()!!,
                Looper.getMainLooper()
            )

            LocationTimer.addSplit(tempJob, "JobStarted")
            LocationTimer.addSplit(tempJob, "Schedule")

            AppLog.info(LogCategory.LOCATION, "LocationManager: Schedule Job")

            // Stops the old job only after the new one has its updates registered, so the new job
            // itself is never removed.
            stopJob() // insure previous job is stopped

            // keep track of this job
            job = tempJob

            // Schedule this job on the handler
            handler!!.post(job!!)

            AppLog.info(LogCategory.LOCATION, "LocationManager: Update Scheduler")
        }
    }

    /**
     * Sends the location to the server as a GPS event.
     */
    fun sendLocation(location: Location) {
        enqueueNetworkCall(mContext, NetworkService.GPS, EventPayload(location))
    }

    companion object {
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}

/** Writes the timing log of the job and forgets it. */
private fun LocationTimer.dump(job: LocationJob) {
    timingLoggers.remove("LocationTimer#" + job.hashCode())?.dumpToLog()
}
