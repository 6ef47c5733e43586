/*
 * Formats a PersonalAlarm's daily check window as display text, using a localized whole-day label
 * only when the window is exactly 00:00 to 24:00.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.content.Context
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm

object PersonalAlarmsHelper

fun PersonalAlarm.handleCheckWeekdayTimes(context: Context): String =
    if (checkTimeBegin == "00:00" && checkTimeEnd == "24:00") {
        context.getString(R.string.Whole_Day)
    } else {
        "$checkTimeBeginTimeValue - $checkTimeEndTimeValue"
    }
