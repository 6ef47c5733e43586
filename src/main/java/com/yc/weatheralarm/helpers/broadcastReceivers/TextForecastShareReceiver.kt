/*
 * Logs a "text_forecast_share" analytics event once a target app is chosen for a shared text
 * forecast. The chosen component's class name from the broadcast extras goes to sendFirebaseData,
 * which stores it as "shared_with".
 */
package com.yc.weatheralarm.helpers.broadcastReceivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import timber.log.Timber

class TextForecastShareReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }

        val extras = intent.extras ?: return

        // Any exception while reading the chooser extra is only logged; the name then stays empty
        // and "shared_with" is left out of the event.
        var className = ""
        try {
            if (extras.containsKey(Intent.EXTRA_CHOSEN_COMPONENT)) {
                className = (extras.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName).className
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        sendFirebaseData(className)
    }

    private fun sendFirebaseData(selectedShareAppName: String?) {
        val params = Bundle()
        if (!selectedShareAppName.isNullOrEmpty()) {
            params.putString("shared_with", selectedShareAppName)
        }

        FirebaseAnalyticsHelper.trackFirebaseEvent("text_forecast_share", params)
    }
}
