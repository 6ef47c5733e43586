/*
 * Logs a "forecast_share" analytics event when the user picks an app to share a location forecast
 * with. onReceive reads the location id, canton and chosen component from the broadcast and hands
 * them to sendFirebaseData.
 */
package com.yc.weatheralarm.helpers.broadcastReceivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import timber.log.Timber

class ForecastShareReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }

        val extras = intent.extras ?: return
        // Falls back to -1 if the intent carries no id under POI_ID.
        val podId: Int = intent.getIntExtra(POI_ID, -1)
        val canton: String = intent.getStringExtra(CANTON) ?: ""

        var className = ""
        try {
            if (extras.containsKey(Intent.EXTRA_CHOSEN_COMPONENT)) {
                className = (extras.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName).className
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        sendFirebaseData(className, podId, canton)
    }

    private fun sendFirebaseData(selectedShareAppName: String?, poiId: Int, canton: String) {
        val params = Bundle()
        // The id, canton and page name are added only together with a non-empty app name; with
        // none, the event goes out with an empty bundle.
        if (!selectedShareAppName.isNullOrEmpty()) {
            params.apply {
                putInt("app.pod_id", poiId)
                putString("app.canton", canton)
                putString("app.linkpagename", "favorite_location_detail")
                putString("shared_with", selectedShareAppName)
            }
        }

        FirebaseAnalyticsHelper.trackFirebaseEvent("forecast_share", params)
    }
}
