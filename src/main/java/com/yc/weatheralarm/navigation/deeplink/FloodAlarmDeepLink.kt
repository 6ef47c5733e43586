/*
 * Deep link that shows a flood alarm's details or falls back to a flagged dashboard when the alarm
 * is expired or missing. The constructor parses an integer alarm id from the URI. getObservable
 * loads the alarm for that id from the alarm repository. Passing that result to
 * buildTaskStack(data) stores it in alarm, and createTaskBuilder and buildFinalDestinationIntent
 * both read that field. The alarm must therefore be set before the stack is built.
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
import kotlinx.coroutines.rx3.rxSingle

class FloodAlarmDeepLink(var uriValue: Uri) : DeepLink {
    private var alarm: IAlarm? = null
    // Integer.MAX_VALUE stands for "no alarm id in the link"
    private var parsedPAId = Integer.MAX_VALUE

    override fun getUri(): Uri = uriValue

    init {
        parseUri(uriValue)
    }

    private fun parseUri(uri: Uri?) {
        if (uri?.path?.contains("flood-alarm") == true) {
            try {
                val alarmId = uri.getQueryParameter("alarm_id")
                // Only paths containing flood-alarm are parsed. alarm_id=7 gives 7, a missing
                // parameter keeps Integer.MAX_VALUE, and a non-numeric value is logged and also
                // leaves MAX_VALUE.
                parsedPAId = if (alarmId != null) Integer.parseInt(alarmId) else Integer.MAX_VALUE
            } catch (ex: Exception) {
                Timber.e(ex)
            }

        }
    }

    override fun getObservable(): Observable<IAlarm> {
        // Runs the repository's suspend lookup through rxSingle and maps a null data field to
        // InvalidAlarm.instance. A missing alarm, once passed to buildTaskStack(data), sends
        // createTaskBuilder to the dashboard-only branch.
        return rxSingle { InjectorUtils.getAlarmRepository().getFloodAlarmForId(parsedPAId) }.toObservable()
            .map { it.data ?: InvalidAlarm.instance }.take(1)
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun getPath(): String {
        return "flood-alarm"
    }

    override fun buildFinalDestinationIntent(data: Any?): Intent? {
        if (data != null) {
            alarm = data as IAlarm
        }
        val taskStackBuilderIntent = Intent(InjectorUtils.getAppContext(), AlarmDetailsActivityCompose::class.java)
        taskStackBuilderIntent.putExtra("bundle_alarm", alarm)
        // alarm_id is null when no alarm has been stored yet.
        taskStackBuilderIntent.putExtra("alarm_id", if (alarm != null) alarm!!.id else null)
        taskStackBuilderIntent.putExtra("alarm_type", "FLOOD")
        taskStackBuilderIntent.putExtra("ALARM_POINT_OF_ORIGIN", "PUSH")
        taskStackBuilderIntent.putExtra("poi_id", alarm?.pointOfInterestIds?.first())

        this.trackFirebaseAnalytics()
        return taskStackBuilderIntent
    }

    override fun buildTaskStack(): TaskStackBuilder? {
        return createTaskBuilder()
    }

    private fun createTaskBuilder(): TaskStackBuilder {
        val appContext = InjectorUtils.getAppContext()
        val taskStackBuilder = TaskStackBuilder.create(appContext)

        val dashboardPage = Intent(appContext, DashboardActivity::class.java)
        taskStackBuilder.addNextIntent(dashboardPage)
        // An expired or invalid alarm opens only the dashboard, flagged to show the pop up
        val validTo = alarm?.validTo
        // This reads as (validTo in the past) or InvalidAlarm. For example, validTo yesterday
        // gives the dashboard alone with flood_map_pop_up, and a future validTo adds the detail
        // page on top.
        if (validTo != null && validTo.before(Date()) || alarm is InvalidAlarm) {
            dashboardPage.putExtra("flood_map_pop_up", true)
        } else {
            this.buildFinalDestinationIntent(null)?.let { taskStackBuilder.addNextIntent(it) }
        }

        return taskStackBuilder
    }


    override fun buildTaskStack(data: Any?): TaskStackBuilder? {
        if (data != null) {
            alarm = data as IAlarm
        }
        return createTaskBuilder()
    }

    override fun getAnalyticsParams(): Bundle {
        val bundle = Bundle()
        bundle.putInt("alarm_id", parsedPAId)
        // Reports the id parsed from the link, or Integer.MAX_VALUE when none was parsed, and not
        // the id of the fetched alarm.
        return bundle
    }
}
