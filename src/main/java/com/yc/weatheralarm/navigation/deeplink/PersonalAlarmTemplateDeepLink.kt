/*
 * Opens the personal alarms screen above the dashboard. It asks that screen for its template page
 * only when a user is logged in at the moment the intent is built. The stored URI is only returned
 * by getUri and is never parsed, so the target does not depend on any query parameter.
 */
package com.yc.weatheralarm.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.util.InjectorUtils

class PersonalAlarmTemplateDeepLink(private val uri: Uri) : DeepLink {


    override fun buildFinalDestinationIntent(): Intent {
        val personalAlarmsIntent = Intent(InjectorUtils.getAppContext(), PersonalAlarmsActivity::class.java)
        // Login state is read each time the intent is built, so a logged-out user gets the plain
        // personal alarms screen.
        if (InjectorUtils.getUserRepository().isUserLoggedIn()) {
            personalAlarmsIntent.putExtra(PA_DEEPLINK_TEMPLATE, true)
        }
        return personalAlarmsIntent
    }

    override fun buildTaskStack(): TaskStackBuilder {
        val context = InjectorUtils.getAppContext()
        val stackBuilder = TaskStackBuilder.create(context)
        val dashboardIntent = Intent(context, DashboardActivity::class.java)
        stackBuilder.addNextIntent(dashboardIntent)
        // If the call yields null, the dashboard intent is added a second time, so the stack
        // always has two entries.
        stackBuilder.addNextIntent(buildFinalDestinationIntent(null) ?: dashboardIntent)
        // Analytics are tracked when the stack is built, not inside the final-destination builder.
        this.trackFirebaseAnalytics()
        return stackBuilder
    }

    override fun isValid() = true

    override fun getPath() = TYPE

    override fun getUri(): Uri = uri

    override fun getAnalyticsParams(): Bundle = Bundle()

    companion object {
        const val TYPE = "personal-alarm-template"
        const val PA_DEEPLINK_TEMPLATE = "shouldNavigateToTemplatePage"
    }

}
