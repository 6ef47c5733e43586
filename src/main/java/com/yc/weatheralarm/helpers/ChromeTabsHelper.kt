/*
 * Checks whether any installed service answers the custom tabs action, then starts an ACTION_VIEW
 * intent that carries the session extra. openUrl falls back to a plain ACTION_VIEW when that
 * fails. Both paths catch ActivityNotFoundException and log it with Timber instead of letting it
 * propagate.
 */
package com.yc.weatheralarm.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import timber.log.Timber

/**
 * Opens web pages in a Chrome custom tab. The tab is requested with the custom tabs intent extras,
 * so it works with any browser that offers the custom tabs service.
 */
object ChromeTabsHelper {

    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
    private const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"

    /**
     * A null url is parsed as an empty string, so callers always get a Uri.
     */
    @JvmStatic
    fun getUri(url: String?): Uri = Uri.parse(url ?: "")

    /**
     * Opens the url in a custom tab; false when no browser offers custom tabs or it can't be
     * started.
     */
    @JvmStatic
    fun launchChromeTabsIfPossible(context: Context, url: String?): Boolean {
        val serviceIntent = Intent(ACTION_CUSTOM_TABS_CONNECTION)
        // An empty result means no installed app provides custom tabs, so no start is attempted.
        if (context.packageManager.queryIntentServices(serviceIntent, 0).isEmpty()) {
            return false
        }
        val intent = Intent(Intent.ACTION_VIEW, getUri(url)).apply {
            // The session extra marks the intent as a custom tab request, even with a null binder.
            putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Timber.w(e)
            false
        }
    }

    /**
     * Opens the url in a custom tab, or in the default browser when no custom tab can be shown.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (launchChromeTabsIfPossible(context, url)) return
        val intent = Intent(Intent.ACTION_VIEW, getUri(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // When no app can open the url, the failure is only logged and nothing is shown.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e)
        }
    }
}
