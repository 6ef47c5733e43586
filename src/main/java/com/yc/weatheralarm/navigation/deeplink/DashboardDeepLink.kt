/*
 * Deep link target that opens only the dashboard: buildTaskStack returns a one-entry stack holding
 * DashboardActivity, and buildFinalDestinationIntent returns a plain intent for the same activity.
 * Nothing is read from the link, so every URI is accepted and no analytics parameters are added.
 */
package com.yc.weatheralarm.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.util.InjectorUtils

class DashboardDeepLink(val link: Uri) : DeepLink {

    override fun getUri(): Uri = link

    override fun isValid(): Boolean {
        return true
    }

    override fun getPath(): String {
        return "dashboard"
    }

    override fun buildFinalDestinationIntent(): Intent? {
        val taskStackBuilderIntent = Intent(InjectorUtils.getAppContext(), DashboardActivity::class.java)
        // Analytics is triggered here and not in buildTaskStack, so building the stack alone
        // records nothing.
        this.trackFirebaseAnalytics()
        return taskStackBuilderIntent
    }

    override fun buildTaskStack(): TaskStackBuilder {
        val appContext = InjectorUtils.getAppContext()
        val taskStackBuilder = TaskStackBuilder.create(appContext)
        taskStackBuilder.addNextIntent(Intent(appContext, DashboardActivity::class.java))
        return taskStackBuilder
    }

    override fun getAnalyticsParams(): Bundle {
        return Bundle()
    }
}
