/*
 * Builds the navigation for a link whose path contains "meteo-alarm": the constructor reads the
 * alarm_id query parameter into parsedPAId, and getObservable loads that alarm. The caller hands
 * the loaded alarm back through buildTaskStack or buildFinalDestinationIntent, which store it in
 * the alarm field. createTaskBuilder then reads that field to choose between the dashboard alone
 * and the dashboard followed by the alarm details screen. The alarm must therefore be stored
 * before the stack is built, or the details intent carries null extras.
 */
package com.yc.weatheralarm.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.serviceobjects.InvalidAlarm
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.RxUtil

import timber.log.Timber

import java.util.Date

import io.reactivex.rxjava3.core.Observable

class MeteoAlarmDeepLink(var uriValue: Uri) : DeepLink {
    private var alarm: IAlarm? = null
    /**
     * Int.MAX_VALUE means no id was parsed. It stays when the path lacks "meteo-alarm", when
     * alarm_id is absent, or when the value is not a number.
     */
    private var parsedPAId: Int = Int.MAX_VALUE

    init {
        parseUri(uriValue)
    }

    private fun parseUri(uri: Uri?) {
        uri?.let {
            val path = it.path
            if (path?.contains("meteo-alarm") == true) {
                try {
                    // toInt throws on text such as "abc"; the catch logs it and parsedPAId keeps
                    // its default.
                    val alarmId = it.getQueryParameter("alarm_id")?.toInt()
                    parsedPAId = alarmId ?: Int.MAX_VALUE
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * take(1) completes the stream after the first alarm, so subscribers get at most one value.
     */
    override fun getObservable(): Observable<IAlarm> = RxUtil.getDeepLinkMeteoAlarmData(parsedPAId).take(1)

    override fun buildFinalDestinationIntent(toBeDeliveredToPageBuilder: Any?): Intent? {
        // A null argument keeps the alarm stored by an earlier call, and createTaskBuilder relies
        // on this when it passes null.
        if (toBeDeliveredToPageBuilder != null) {
            alarm = toBeDeliveredToPageBuilder as IAlarm
        }
        val detailsActivityIntent = Intent(InjectorUtils.getAppContext(), AlarmDetailsActivityCompose::class.java)
        detailsActivityIntent.putExtra("bundle_alarm", alarm)
        detailsActivityIntent.putExtra("alarm_id", alarm?.id)
        detailsActivityIntent.putExtra("alarm_type", "METEO")
        detailsActivityIntent.putExtra("ALARM_POINT_OF_ORIGIN", "PUSH")
        detailsActivityIntent.putExtra("poi_id", alarm?.pointOfInterestIds?.first())
        trackFirebaseAnalytics()
        return detailsActivityIntent
    }

    override fun buildTaskStack(toBeDeliveredToPageBuilder: Any?): TaskStackBuilder? {
        if (toBeDeliveredToPageBuilder != null) {
            alarm = toBeDeliveredToPageBuilder as IAlarm
        }
        return createTaskBuilder()
    }

    private fun createTaskBuilder(): TaskStackBuilder {
        val context = InjectorUtils.getAppContext()
        val stackBuilder = TaskStackBuilder.create(context)
        val dashboardIntent = Intent(context, DashboardActivity::class.java)
        stackBuilder.addNextIntent(dashboardIntent)
        // An expired or invalid alarm sends the user to the dashboard only, with the storm map
        // pop-up flag set. For example, a validTo of one hour ago makes before(now) true, so the
        // stack holds just the dashboard. Otherwise the details screen is placed above the
        // dashboard, so Back returns to it.
        if (alarm?.validTo?.before(Date()) == true || alarm is InvalidAlarm) {
            dashboardIntent.putExtra("storm_map_pop_up", true)
        } else {
            buildFinalDestinationIntent(null)?.let { stackBuilder.addNextIntent(it) }
        }
        return stackBuilder
    }

    override fun isValid() = true

    /**
     * Uses whatever alarm is already stored. With none, the null-safe check is false and the
     * details intent is added.
     */
    override fun buildTaskStack(): TaskStackBuilder? = createTaskBuilder()

    override fun getPath() = "meteo-alarm"

    override fun getUri(): Uri = uriValue

    /**
     * Reports the parsed id, which is Int.MAX_VALUE when none was found.
     */
    override fun getAnalyticsParams(): Bundle = Bundle().also {
        it.putInt("alarm_id", parsedPAId)
    }


}
