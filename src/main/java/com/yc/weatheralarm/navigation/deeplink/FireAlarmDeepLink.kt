/*
 * Deep link that shows a fire alarm's details or falls back to the dashboard when the alarm has
 * expired. The constructor reads an integer alarm id from the URI, and getObservable fetches the
 * alarm for that id. That result must reach buildTaskStack(data), which stores it in alarm before
 * createTaskBuilder chooses the stack. buildFinalDestinationIntent then reads the stored alarm, so
 * the extras carry nulls if nothing was stored first.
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

class FireAlarmDeepLink(var uriValue: Uri) : DeepLink {
    private var alarm: IAlarm? = null
    // Integer.MAX_VALUE stands for "no alarm id in the link"
    private var parsedPAId = Integer.MAX_VALUE

    override fun getUri(): Uri = uriValue

    init {
        parseUri(uriValue)
    }

    private fun parseUri(uri: Uri?) {
        if (uri?.path?.contains("fire-alarm") == true) {
            try {
                val alarmId = uri.getQueryParameter("alarm_id")
                // Only paths containing fire-alarm are parsed. For example, alarm_id=42 gives 42,
                // a missing parameter keeps Integer.MAX_VALUE, and a value such as abc throws, is
                // logged, and also leaves MAX_VALUE.
                parsedPAId = if (alarmId != null) Integer.parseInt(alarmId) else Integer.MAX_VALUE
            } catch (ex: Exception) {
                Timber.e(ex)
            }

        }
    }

    override fun getObservable(): Observable<IAlarm> {
        // take(1) completes after the first alarm emitted for the parsed id.
        return RxUtil.getDeepLinkFireAlarmData(parsedPAId).take(1)
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun getPath(): String {
        return "fire-alarm"
    }

    override fun buildFinalDestinationIntent(data: Any?): Intent? {
        if (data != null) {
            // A non-null argument replaces the stored alarm, and null keeps the alarm stored
            // earlier, which is how createTaskBuilder reuses it.
            alarm = data as IAlarm
        }
        val taskStackBuilderIntent = Intent(InjectorUtils.getAppContext(), AlarmDetailsActivityCompose::class.java)
        taskStackBuilderIntent.putExtra("bundle_alarm", alarm)
        taskStackBuilderIntent.putExtra("alarm_id", if (alarm != null) alarm!!.id else null)
        taskStackBuilderIntent.putExtra("alarm_type", "FIRE")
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
        // Because && binds before ||, this reads as expired or InvalidAlarm. For example, validTo
        // one hour ago gives the dashboard alone with fire_map_pop_up, while a null alarm takes
        // the detail branch.
        if (validTo != null && validTo.before(Date()) || alarm is InvalidAlarm) {
            dashboardPage.putExtra("fire_map_pop_up", true)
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
        return bundle
    }
}
