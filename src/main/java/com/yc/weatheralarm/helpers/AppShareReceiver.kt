/*
 * Records which app the user shared to. When a share-target choice is broadcast, it reads the page
 * title and the chosen component's class name from the intent extras and sends both as an
 * "app_share" analytics event.
 */
package com.yc.weatheralarm.helpers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import timber.log.Timber
import app.ui.BundleUtils

class AppShareReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val bundle = intent.extras ?: return
        val title = BundleUtils.getString(null, intent.extras, "bundle_page_title")
        // If the chosen-component extra is absent, or reading or casting it throws, the name
        // becomes empty and the error is logged, so the event is still sent.
        val selectedShareAppName: String = try {
            if (bundle.containsKey(Intent.EXTRA_CHOSEN_COMPONENT)) {
                val shareTargetComponent = bundle[Intent.EXTRA_CHOSEN_COMPONENT] as ComponentName
                shareTargetComponent.className
            } else ""
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
        sendFirebaseData(selectedShareAppName, title!!)
    }

    private fun sendFirebaseData(selectedShareAppName: String?, pageName: String) {
        val trackableBundle = Bundle()
        trackableBundle.putString("app.linkpagename", pageName)
        // An empty or null name leaves out "shared_with", so the event then carries only the page
        // name.
        if (!selectedShareAppName.isNullOrEmpty())
            trackableBundle.putString("shared_with", selectedShareAppName)
        FirebaseAnalyticsHelper.trackFirebaseEvent("app_share", trackableBundle)
    }
}
