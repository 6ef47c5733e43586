/*
 * On the broadcast, posts to the location manager's handler, so active is set and startJob runs on
 * that handler's thread. The intent's contents are not read.
 */
package ch.dordario.apgconnect.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import location.LocationManager2

/**
 * Receives SESSION_INITIALIZED: from then on the location manager is active and starts its job.
 */
class LocationManagerListener(private val locationManager: LocationManager2) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        locationManager.handler.post {
            locationManager.active = true
            locationManager.startJob()
        }
    }
}
