/*
 * Filters alarms by day for display and shows the dialog for an expired alarm. Both filters first
 * drop fire alarms, then apply a date rule and finally ask each alarm whether it is active on the
 * chosen day.
 */
package com.yc.weatheralarm.helpers

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.yc.weatheralarm.activities.map.FloodMapActivityV3
import com.yc.weatheralarm.activities.map.MapFireActivity
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.showWithDisabledOutsideTouch

import java.util.Date

import org.joda.time.DateTime

object AlarmHelperKt {

    /**
     * Returns a list with alarms that are active for this (Any) day
     */
    fun filterForDay(alarms: List<IAlarm>, date: Date?): List<IAlarm> {
        val filteredAlarms = ArrayList<IAlarm>()
        val innerAlarms = ArrayList<IAlarm>()
        alarms.forEach {
            if (!it.isFireAlarm) {
                innerAlarms.add(it)
            }
        }

        val notExpiredAlarms = ArrayList<IAlarm>()
        innerAlarms.forEach { alarm ->
            if (DateTime(date).dayOfYear == DateTime.now().dayOfYear) {
                notExpiredAlarms.add(alarm)
            } else if (alarm.validTo != null) {
                // keep alarms with a filled validTo
                notExpiredAlarms.add(alarm)
            }
        }

        notExpiredAlarms.forEach { alarm ->
            if (alarm.isActiveForDay(date ?: Date())) {
                filteredAlarms.add(alarm)
            }
        }

        return filteredAlarms
    }

    /**
     * dayOfWeek is an offset in days from now, not a weekday number; 0 means today.
     */
    fun getAlarmForDayOfTheWeek(allAlarms: List<IAlarm>, dayOfWeek : Int? ): List<IAlarm>{
        val filteredAlarms = ArrayList<IAlarm>()
        val innerAlarms = ArrayList<IAlarm>()

        allAlarms.forEach {
            if (!it.isFireAlarm) {
                innerAlarms.add(it)
            }
        }

        innerAlarms.forEach {alarm ->
            if (alarm.validTo == null){
                // alarms without validTo are only checked for the current day
                if (dayOfWeek == 0) {
                    val today = DateTime.now().plusDays(dayOfWeek!!)
                    if (alarm.isActiveForDay(today.toDate())) {
                        filteredAlarms.add(alarm)
                    }
                }
            } else {
                // A null dayOfWeek throws here as soon as any non-fire alarm has a validTo.
                val nextWeekday = DateTime.now().plusDays(dayOfWeek!!)
                if (alarm.isActiveForDay(nextWeekday.toDate())) {
                    filteredAlarms.add(alarm)
                }
            }
        }
        return filteredAlarms
    }

    fun showAlarmExpiredDialog(context: Context, alarmType: AlarmType) {
        val builder = AlertDialog.Builder(context, 2132082698)

        builder.setTitle(R.string.Alarm_Expired_Dialog_Title)
        builder.setMessage(R.string.Alarm_Expired_Dialog_Description)
        builder.setNegativeButton(R.string.General_Close) { dialog, _ ->
            dialog?.dismiss()
        }

        // Any type other than FIRE or FLOOD falls to the storm map button.
        when (alarmType) {
            AlarmType.FIRE -> builder.setPositiveButton(R.string.Open_Fire_Map) { _, _ ->
                MapFireActivity.start(context)
            }
            AlarmType.FLOOD -> builder.setPositiveButton(R.string.Open_Flood_Map) { _, _ ->
                FloodMapActivityV3.start(context)
            }
            else -> builder.setPositiveButton(R.string.Open_Storm_Map) { _, _ ->
                MapStormActivity.start(context)
            }
        }

        // Touches outside the dialog do not dismiss it, so it must be closed through one of its
        // buttons.
        builder.create().showWithDisabledOutsideTouch()
    }
}
