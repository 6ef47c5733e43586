/*
 * Opens the screen for a tapped push message by building a one-intent back stack, then ends the
 * current start flow through the callback. The target is the detail class AlarmHelper returns for
 * the alarm type, or the dashboard when it returns none or the alarm is no longer active. Extras
 * on the intent carry the push message, its origin and ids chosen by alarm kind. Inactive alarms
 * also get expiry flags, which differ according to isInfoAlarm.
 */
package com.yc.weatheralarm.navigation

import android.content.Intent
import android.os.Parcelable
import androidx.core.app.TaskStackBuilder
import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.InfoAlarmActivity
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.PushMessage
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber

/**
 * Handles the case where the user clicked on a push notification
 */
class PushAppFlowStrategy(
    appStartCallback: AppStartCallback,
    var pm: PushMessage,
    var isStillActive: Boolean,
    var isInfoAlarm: Boolean = false
) : DefaultAppFlowStrategy(appStartCallback) {
    override fun executeFlow() {
        storeNextAppStartScreen(null)
        val builder = TaskStackBuilder.create(InjectorUtils.getAppContext())
        // build custom back stack
        var alarmDetailActivityClass: Class<*>? = AlarmHelper.getAlarmDetailClass(pm.alarmType)
        // Falls back to the dashboard whenever the alarm is inactive, even if a detail class
        // exists; a new exception is logged so the error comes with a stack trace.
        if (alarmDetailActivityClass == null || !isStillActive) {
            Timber.e(
                RuntimeException(),
                "Error generating intent: push message type not supported"
            )
            alarmDetailActivityClass = DashboardActivity::class.java
        }
        val intent1 = Intent(InjectorUtils.getAppContext(), alarmDetailActivityClass)
        if (pm.alarmType == AlarmType.EVENT) {
            intent1.putExtra("event_id", pm.eventID)
        }
        // Inactive non-info alarms are marked expired and carry their type; inactive info alarms
        // use the separate flags below and carry the alarm id instead.
        if (!isStillActive && !isInfoAlarm) {
            intent1.putExtra("alarm_expired", true)
            if (pm.alarmType != null) {
                intent1.putExtra("alarm_expired_type", pm.alarmType as Parcelable)
            }
        }
        if (!isStillActive && isInfoAlarm) {
            intent1.putExtra("info_alarm_expired", true)
            intent1.putExtra("info_alarm_expired_id", pm.alarmID)
        }
        intent1.putExtra("bundle_push_message", pm)
        intent1.putExtra("ALARM_POINT_OF_ORIGIN", "PUSH")
        if (pm.isFireAlarmType() || pm.isFloodAlarmType() || pm.isSRFAlarmType()) {
            intent1.putExtra("alarm_id", pm.alarmID)
            intent1.putExtra("poi_id", pm.poiId)
            // A null alarm type is sent as an empty string, so this extra is always set in this
            // branch.
            intent1.putExtra("alarm_type", if (pm.alarmType != null) pm.alarmType!!.name else "")
        } else if (pm.isInfoAlarmType()) {
            intent1.putExtra(InfoAlarmActivity.FROM_CACHE, true)
            intent1.putExtra("alarm_id", pm.alarmID)
        }
        builder.addNextIntent(intent1)
        // start builded back stack
        builder.startActivities()
        //finish previous flow
        appStartCallback.finishActivity()
    }
}
