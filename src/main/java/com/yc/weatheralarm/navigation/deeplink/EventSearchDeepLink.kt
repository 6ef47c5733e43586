/*
 * Deep link that opens event search above the dashboard. Both buildTaskStack overloads ignore
 * their input and share createTaskBuilder, which puts DashboardActivity below EventSearchActivity
 * so that going back returns to the dashboard.
 */
package com.yc.weatheralarm.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.EventSearchActivity
import com.yc.weatheralarm.util.InjectorUtils

class EventSearchDeepLink(var uriValue: Uri) : DeepLink {
    override fun getUri(): Uri = uriValue

    override fun isValid(): Boolean {
        return true
    }

    override fun getPath(): String {
        return "event-search"
    }

    override fun buildFinalDestinationIntent(data: Any?): Intent? {
        val taskStackBuilderIntent = Intent(InjectorUtils.getAppContext(), EventSearchActivity::class.java)
        // Analytics fires on every call, including the one createTaskBuilder makes while building
        // the stack.
        this.trackFirebaseAnalytics()
        return taskStackBuilderIntent
    }

    override fun buildTaskStack(): TaskStackBuilder {
        return createTaskBuilder()
    }

    private fun createTaskBuilder(): TaskStackBuilder {
        val appContext = InjectorUtils.getAppContext()
        val taskStackBuilder = TaskStackBuilder.create(appContext)

        val dashboardPage = Intent(appContext, DashboardActivity::class.java)
        taskStackBuilder.addNextIntent(dashboardPage)
        // Null is passed because this destination takes no fetched data.
        this.buildFinalDestinationIntent(null)?.let { taskStackBuilder.addNextIntent(it) }

        return taskStackBuilder
    }

    /**
     * data is ignored, so the result is the same stack as the no-argument overload.
     */
    override fun buildTaskStack(data: Any?): TaskStackBuilder? {
        return createTaskBuilder()
    }

    override fun getAnalyticsParams(): Bundle {
        return Bundle()
    }
}
