/*
 * Builds the navigation for links whose path contains "personal-alarm", leading to
 * PersonalAlarmsActivity above the dashboard. The constructor parses alarm_id and share_location
 * once. The alarm object itself arrives later through buildTaskStack or
 * buildFinalDestinationIntent and is kept in personalAlarm for later calls. The final intent tells
 * the activity whether it was opened from a deep link, whether to share the location, and whether
 * the link carried no parameters at all.
 */
package com.yc.weatheralarm.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.RxUtil

import timber.log.Timber

import io.reactivex.rxjava3.core.Observable

class PersonalAlarmDeepLink(var uriValue: Uri) : DeepLink {

    private var personalAlarm: PersonalAlarm? = null
    private var shareLocation: Boolean = false
    /**
     * Int.MAX_VALUE marks an absent or unparsable alarm_id; deepLinkWithoutParams tests for it.
     */
    private var parsedPAId: Int = Int.MAX_VALUE

    init {
        parseUri(uriValue)
    }

    override fun getObservable(): Observable<PersonalAlarm> = RxUtil.getDeepLinkPersonalAlarmData(parsedPAId).take(1)

    override fun buildFinalDestinationIntent(toBeDeliveredToPageBuilder: Any?): Intent? {
        if (toBeDeliveredToPageBuilder != null) {
            personalAlarm = toBeDeliveredToPageBuilder as PersonalAlarm
        }
        val detailsActivityIntent = Intent(InjectorUtils.getAppContext(), PersonalAlarmsActivity::class.java)
        detailsActivityIntent.putExtra("bundle_deep_link_pa", personalAlarm)
        detailsActivityIntent.putExtra("bundle_deep_link_flow", true)
        detailsActivityIntent.putExtra("bundle_share_location", shareLocation)
        // createTaskBuilder always passes null here, so on the stack path this marker depends only
        // on the parsed values. For example, a bare ".../personal-alarm" link gives MAX_VALUE and
        // false, so the marker is set.
        if (deepLinkWithoutParams(toBeDeliveredToPageBuilder)) // check if it is full deeplink flow.
            detailsActivityIntent.putExtra("bundle_deep_link_no_params", true)
        detailsActivityIntent.putExtra("request_code", 29)
        trackFirebaseAnalytics()
        return detailsActivityIntent
    }


    /**
     * All three conditions must hold: no alarm was handed in, no id was parsed, and location
     * sharing was not requested.
     */
    private fun deepLinkWithoutParams(toBeDeliveredToPageBuilder: Any?) = toBeDeliveredToPageBuilder == null && parsedPAId == Int.MAX_VALUE && !shareLocation

    override fun buildTaskStack(toBeDeliveredToPageBuilder: Any?): TaskStackBuilder? {
        if (toBeDeliveredToPageBuilder != null) {
            personalAlarm = toBeDeliveredToPageBuilder as PersonalAlarm
        }
        return createTaskBuilder()
    }

    private fun createTaskBuilder(): TaskStackBuilder {
        val context = InjectorUtils.getAppContext()
        val stackBuilder = TaskStackBuilder.create(context)
        val dashboardIntent = Intent(context, DashboardActivity::class.java)
        stackBuilder.addNextIntent(dashboardIntent)
        buildFinalDestinationIntent(null)?.let { stackBuilder.addNextIntent(it) }
        return stackBuilder
    }

    private fun parseUri(uri: Uri?) {
        uri?.let {
            uri.path?.let { path ->
                if (path.contains("personal-alarm")) {
                    try {
                        // If alarm_id fails to parse, control jumps to the catch before
                        // share_location is read, so shareLocation stays false even when the link
                        // sets it.
                        parsedPAId = uri.getQueryParameter("alarm_id")?.toInt() ?: Int.MAX_VALUE
                        // toBoolean gives true only for "true", ignoring case; any other text
                        // yields false without throwing.
                        shareLocation = uri.getQueryParameter("share_location")?.toBoolean() ?: false

                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }

    override fun isValid() = true

    override fun buildTaskStack(): TaskStackBuilder? = createTaskBuilder()

    override fun getPath() = "personal-alarm"

    override fun getUri(): Uri = uriValue

    /**
     * Reports the values parsed from the URI, including the MAX_VALUE sentinel when no id was
     * given.
     */
    override fun getAnalyticsParams(): Bundle = Bundle().also {
        it.putInt("alarm_id", parsedPAId)
        it.putBoolean("share_location", shareLocation)
    }

}
