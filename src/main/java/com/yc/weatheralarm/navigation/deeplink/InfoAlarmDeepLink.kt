/*
 * Deep link that opens an info alarm screen above the dashboard, or only the dashboard with a
 * pop-up flag when the alarm is expired or invalid. The constructor parses an alarm id from the
 * URI, and getObservable fetches the alarm for it. buildTaskStack(data) stores that alarm before
 * createTaskBuilder checks it, and buildFinalDestinationIntent reads the same stored field.
 */
package com.yc.weatheralarm.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.InfoAlarmActivity
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.serviceobjects.InvalidAlarm
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.RxUtil

import timber.log.Timber

import java.util.Date

import io.reactivex.rxjava3.core.Observable

class InfoAlarmDeepLink(var uriValue: Uri) : DeepLink {
    private var alarm: IAlarm? = null
    // Integer.MAX_VALUE stands for "no alarm id in the link"
    private var parsedPAId = Integer.MAX_VALUE

    override fun getUri(): Uri = uriValue

    init {
        parseUri(uriValue)
    }

    private fun parseUri(uri: Uri?) {
        if (uri?.path?.contains("info-alarm") == true) {
            try {
                val alarmId = uri.getQueryParameter("alarm_id")
                // Parsed only when the path contains info-alarm. A missing or non-numeric alarm_id
                // leaves Integer.MAX_VALUE, and a parse failure is logged.
                parsedPAId = if (alarmId != null) Integer.parseInt(alarmId) else Integer.MAX_VALUE
            } catch (ex: Exception) {
                Timber.e(ex)
            }

        }
    }

    override fun getObservable(): Observable<IAlarm> {
        return RxUtil.getDeepLinkInfoAlarmData(parsedPAId).take(1)
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun getPath(): String {
        return "info-alarm"
    }

    override fun buildFinalDestinationIntent(data: Any?): Intent? {
        if (data != null) {
            alarm = data as IAlarm
        }
        val taskStackBuilderIntent = Intent(InjectorUtils.getAppContext(), InfoAlarmActivity::class.java)
        // The same id goes under both bundle_alarm_id and alarm_id, and unlike the fire and flood
        // links no alarm object is attached.
        taskStackBuilderIntent.putExtra("bundle_alarm_id", if (alarm != null) alarm!!.id else null)
        taskStackBuilderIntent.putExtra("alarm_id", if (alarm != null) alarm!!.id else null)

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
        // An alarm whose validTo has passed, or an InvalidAlarm, adds info_alarm_pop_up to the
        // dashboard and skips InfoAlarmActivity.
        if (validTo != null && validTo.before(Date()) || alarm is InvalidAlarm) {
            dashboardPage.putExtra("info_alarm_pop_up", true)
        } else {
            this.buildFinalDestinationIntent(null)?.let { taskStackBuilder.addNextIntent(it) }
        }

        return taskStackBuilder
    }

    override fun buildTaskStack(data: Any?): TaskStackBuilder? {
        if (data != null) {
            // A null argument keeps the previously stored alarm, and the argument must otherwise
            // be an IAlarm.
            alarm = data as IAlarm
        }
        return createTaskBuilder()
    }

    override fun getAnalyticsParams(): Bundle {
        val bundle = Bundle()
        bundle.putInt("alarm_id", parsedPAId)
        return bundle
    }
}
