/*
 * Builds a stack that always starts with the dashboard. The text forecast screen is added above it
 * only when the app language is not English. Analytics are recorded on every stack build,
 * whichever branch is taken, and the URI is kept only for getUri.
 */
package com.yc.weatheralarm.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.yc.weatheralarm.model.LanguageCodeHelper
import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.compose.textforecast.TextForecastActivityCompose
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.util.InjectorUtils

class TextForecastDeepLink(private val uri: Uri) : DeepLink {

    override fun buildFinalDestinationIntent(): Intent? = Intent(InjectorUtils.getAppContext(), TextForecastActivityCompose::class.java)


    override fun buildTaskStack(): TaskStackBuilder {
        val context = InjectorUtils.getAppContext()
        val stackBuilder = TaskStackBuilder.create(context)
        val dashboardIntent = Intent(context, DashboardActivity::class.java)
        stackBuilder.addNextIntent(dashboardIntent)
        // With LanguageCode.EN the stack holds just the dashboard, so the link opens the dashboard
        // alone.
        if (LanguageCodeHelper.getAppLanguageCode() != LanguageCode.EN)
            buildFinalDestinationIntent(null)?.let { stackBuilder.addNextIntent(it) }
        this.trackFirebaseAnalytics()
        return stackBuilder
    }

    override fun isValid() = true

    override fun getPath() = TYPE

    override fun getUri(): Uri = uri

    /**
     * The empty apply block leaves the bundle empty, so no parameters are reported.
     */
    override fun getAnalyticsParams(): Bundle = Bundle().apply {
    }

    companion object {
        const val TYPE = "text-forecast"
    }

}
