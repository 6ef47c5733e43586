/*
 * Receives the broadcast that follows a share-target choice and records an "info_alarm_share"
 * analytics event carrying the page title and, when it can be read, the class name of the chosen
 * component.
 */
package com.yc.weatheralarm.helpers


import timber.log.Timber
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper

class InfoAlarmShareReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {
        // With no intent or no extras, nothing is logged.
        intent?.extras?.let {
            val pageTitle = it.getString("bundle_page_title") ?: ""
            var selectedShareAppName = ""
            try {
                // A missing or non-ComponentName value leaves the name empty; a failed cast is
                // logged, and the event is still sent.
                if (it.containsKey("android.intent.extra.CHOSEN_COMPONENT")) {
                    val name = it["android.intent.extra.CHOSEN_COMPONENT"]
                    selectedShareAppName = (name as ComponentName).className
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            sendFirebaseData(selectedShareAppName, pageTitle)
        }
    }

    private fun sendFirebaseData(selectedShareAppName: String?, pageTitle: String) {
        val bundle = Bundle()
        bundle.putString("app.linkpagename", pageTitle)
        // The shared_with key is left out when the name is null or empty.
        if (!selectedShareAppName.isNullOrEmpty()) {
            bundle.putString("shared_with", selectedShareAppName)
        }
        FirebaseAnalyticsHelper.trackFirebaseEvent("info_alarm_share", bundle)
    }
}
