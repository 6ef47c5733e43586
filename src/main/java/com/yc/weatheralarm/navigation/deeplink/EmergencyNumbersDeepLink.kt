/*
 * Deep link that opens the emergency numbers screen on top of the dashboard, so going back from it
 * lands on DashboardActivity. buildTaskStack pushes the dashboard first, then the intent from
 * buildFinalDestinationIntent, and triggers analytics once the stack is built. The URI is never
 * parsed, and every link is accepted.
 */
package com.yc.weatheralarm.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.EmergencyNumbersActivity
import com.yc.weatheralarm.util.InjectorUtils

class EmergencyNumbersDeepLink(private val uri: Uri) : DeepLink {
    override fun getUri(): Uri = uri

    override fun getPath(): String {
        return TYPE
    }


    override fun isValid(): Boolean {
        return true
    }


    override fun buildFinalDestinationIntent(): Intent? {
        val intent = Intent(InjectorUtils.getAppContext(), EmergencyNumbersActivity::class.java)
        // Marks the intent as reached through this deep link under the key
        // bundle_deep_link_emergency_number_page.
        intent.putExtra("bundle_deep_link_emergency_number_page", true)
        return intent
    }

    override fun buildTaskStack(): TaskStackBuilder {
        val appContext = InjectorUtils.getAppContext()
        val taskStackBuilder = TaskStackBuilder.create(appContext)
        val dashboardPage = Intent(appContext, DashboardActivity::class.java)
        taskStackBuilder.addNextIntent(dashboardPage)
        buildFinalDestinationIntent(null)?.let { taskStackBuilder.addNextIntent(it) }
        this.trackFirebaseAnalytics()
        return taskStackBuilder
    }

    override fun getAnalyticsParams(): Bundle {
        return Bundle()
    }

    companion object {
        /**
         * Path this link answers to, also returned by getPath.
         */
        const val TYPE = "emergency-numbers"
    }
}
