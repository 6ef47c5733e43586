/*
 * Receives the broadcast after an alarm share and logs an "alarm_share" analytics event. It reads
 * the storm type, alarm type and page title from the extras, and takes the chosen app's component
 * class name when the chooser supplies one.
 */
package com.yc.weatheralarm.helpers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper

import timber.log.Timber

class AlarmShareReceiver : BroadcastReceiver() {

    private fun sendFirebaseData(selectedShareAppName: String?, stormType: String?, screenName: String?, alarmType: String?) {
        val firebaseBundle = Bundle()
        firebaseBundle.putString("storm_type", stormType)
        firebaseBundle.putString("alarm_type", alarmType)
        firebaseBundle.putString("app.linkpagename", screenName)
        // The "shared_with" parameter is added only when a target app is known; the other three
        // are always sent, possibly as empty strings.
        if (!selectedShareAppName.isNullOrEmpty()) {
            firebaseBundle.putString("shared_with", selectedShareAppName)
        }

        FirebaseAnalyticsHelper.trackFirebaseEvent("alarm_share", firebaseBundle)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        // Without extras nothing is logged.
        val extras = intent.extras ?: return
        val stormType = extras.getString("bundle_storm_type", "")
        var selectedShareAppName = ""
        val alarmType = extras.getString("bundle_alarm_type", "")
        val pageTitle = extras.getString("bundle_page_title", "")

        try {
            if (extras.containsKey(Intent.EXTRA_CHOSEN_COMPONENT)) {
                // If the cast fails, the error is logged and the event is still sent with an empty
                // app name.
                val componentName = extras.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName
                selectedShareAppName = componentName.className
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        sendFirebaseData(selectedShareAppName, stormType, pageTitle, alarmType)
    }
}
