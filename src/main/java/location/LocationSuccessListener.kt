/*
 * Handles a chosen location: while the manager is active, it broadcasts once for the first
 * location and posts each location to the manager's handler for sending. Null locations are
 * ignored; the timing split is still recorded when inactive.
 */
package location

import android.content.Intent
import android.location.Location

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.util.LocationTimer

import com.google.android.gms.tasks.OnSuccessListener

class LocationSuccessListener(val job: LocationJob) : OnSuccessListener<Location> {
    override fun onSuccess(location: Location?) {
        if (location != null) {
            val jobManager = job.jobManager

            if (jobManager.active) {
                // send a broadcast for the first valid location
                if (!jobManager.broadcastSent) {
                    // Setting the flag before sending keeps later locations from repeating the
                    // broadcast until destroy resets it.
                    jobManager.broadcastSent = true
                    val myIntent = Intent("ch.apgsa.apgconnect.location.LOCATION_RECEIVED")
                    LocalBroadcastManager.getInstance(jobManager.context!!)
                        .sendBroadcast(myIntent)
                }

                // hand the location over on the manager's handler
                jobManager.handler!!.post(Runnable {
                    jobManager.sendLocation(location)
                })
            }

            LocationTimer.addSplit(this.job, "Sent location updates")
        }
    }
}
