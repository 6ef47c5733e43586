/*
 * Logs a share analytics event for a map, using the intent's "map_type" extra as the event name
 * itself. The chosen app's class name, read from the chooser extra, is attached as "shared_with"
 * when present.
 */
package com.yc.weatheralarm.helpers.broadcastReceivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import timber.log.Timber

class MapsShareReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }

        val extras = intent.extras ?: return
        val mapType = intent.getStringExtra("map_type")

        var className = ""
        try {
            if (extras.containsKey(Intent.EXTRA_CHOSEN_COMPONENT)) {
                className = (extras.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName).className
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Without a "map_type" extra there is no event name, so nothing is logged, not even the
        // app name.
        mapType?.let { sendFirebaseData(className, it) }
    }

    private fun sendFirebaseData(selectedShareAppName: String?, mapType: String) {
        val params = Bundle()
        if (!selectedShareAppName.isNullOrEmpty()) {
            params.putString("shared_with", selectedShareAppName)
        }

        FirebaseAnalyticsHelper.trackFirebaseEvent(mapType, params)
    }
}
