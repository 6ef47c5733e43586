/*
 * Turns weekday indexes into short day names and joins runs of consecutive days into the text of
 * the label.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.content.Context
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.DateFormatHelper

/**
 * Index 0 maps to Day_Weekday_2 and 6 wraps to Day_Weekday_1, so indexes sit one step off the
 * resource numbering.
 */
fun getDayByTag(calendarDay: Int, context: Context): String {
    val weekDayRes = when (calendarDay) {
        0 -> R.string.Day_Weekday_2
        1 -> R.string.Day_Weekday_3
        2 -> R.string.Day_Weekday_4
        3 -> R.string.Day_Weekday_5
        4 -> R.string.Day_Weekday_6
        5 -> R.string.Day_Weekday_7
        6 -> R.string.Day_Weekday_1
        else -> 0
    }
    return DateFormatHelper.getShortDayNameFromRes(context, weekDayRes)
}

/**
 * Appends one run of consecutive days to d. Runs of one or two days are listed with ", " between
 * them, while three or more collapse to "first-last". Example: [0,1] on an empty string gives
 * "label(0), label(1)".
 */
fun getDayString(groupedDays: ArrayList<Int>, d: String, context: Context): String {
    var selectedValuesString = d

    return if (groupedDays.size == 7) {
            context.resources.getString(R.string.PersonalAlarm_CheckTime_WholeWeek)
        } else {
            if (groupedDays.size < 3) {
                groupedDays.forEachIndexed { indx, item ->
                    val prefix: String = if (selectedValuesString.isEmpty()) "" else ", "
                    selectedValuesString += "$prefix${getDayByTag(item, context)}"
                }
            } else {
                val separator = if (selectedValuesString.isNotEmpty()) ", " else ""
                val from = getDayByTag(groupedDays.first(), context)
                val to = getDayByTag(groupedDays.last(), context)

                selectedValuesString += "$separator$from-$to"
            }

            selectedValuesString
        }
}
