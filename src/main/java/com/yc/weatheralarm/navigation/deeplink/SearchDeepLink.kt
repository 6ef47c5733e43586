/*
 * Opens location search above the dashboard, prefilled with the link's "query" parameter and
 * flagged as started from a deep link. Nothing is parsed at construction: the query is read from
 * the URI each time the intent is built.
 */
package com.yc.weatheralarm.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.LocationSearchActivity
import com.yc.weatheralarm.util.InjectorUtils

class SearchDeepLink(val link: Uri) : DeepLink {
    private val QUERY = "query"

    override fun buildFinalDestinationIntent(): Intent? {
        val locationSearchActivity = Intent(InjectorUtils.getAppContext(), LocationSearchActivity::class.java)
        locationSearchActivity.putExtra("bundle_started_from_deep_link", true)
        // getQueryParameter returns null when "query" is absent, so search_text is then a null
        // extra.
        locationSearchActivity.putExtra("search_text", link.getQueryParameter(QUERY))
        // Tracked inside the intent builder, so each call records one event, including the call
        // made while building the stack.
        this.trackFirebaseAnalytics()
        return locationSearchActivity
    }

    override fun buildTaskStack(): TaskStackBuilder {
        val context = InjectorUtils.getAppContext()
        val stackBuilder = TaskStackBuilder.create(context)
        val dashboardIntent = Intent(context, DashboardActivity::class.java)
        stackBuilder.addNextIntent(dashboardIntent)
        buildFinalDestinationIntent(null)?.let { stackBuilder.addNextIntent(it) }
        return stackBuilder
    }

    override fun isValid() = true

    override fun getUri() = link

    override fun getPath() = "search"

    override fun getAnalyticsParams(): Bundle = Bundle()

}
