/*
 * Maps alarm levels and types to colour resources, danger titles, validity texts and detail
 * screens. The level-based overloads end in getAlarmColorRes, and fire alarms end in
 * getFireAlarmColor, which uses the level's ordinal as its danger priority. Colours and strings
 * are resolved against the application context from InjectorUtils, except where the caller passes
 * a Context.
 */
package com.yc.weatheralarm.helpers

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.yc.weatheralarm.activities.InfoAlarmActivity
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose
import com.yc.weatheralarm.activities.compose.event.EventDetailActivityCompose
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.AlarmLevel
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.util.InjectorUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Colours, texts and screens of alarms. Meteo, flood and info alarms use the alarm priority
 * colours of their level, forest fire alarms the five danger level colours.
 */
object AlarmHelper {

    /**
     * The compact pattern drops the year and is used by getAlarmTimeCompact, the full one by
     * getAlarmTime.
     */
    private const val TIME_PATTERN = "dd.MM.yyyy HH:mm"
    private const val TIME_PATTERN_COMPACT = "dd.MM. HH:mm"

    /**
     * LEVEL_4 and LEVEL_5 share one colour; null and NO_ALARM fall to alarm_priority_0.
     */
    @JvmStatic
    @ColorRes
    fun getAlarmColorRes(level: AlarmLevel?): Int = when (level) {
        AlarmLevel.LEVEL_1 -> R.color.alarm_priority_1
        AlarmLevel.LEVEL_2 -> R.color.alarm_priority_2
        AlarmLevel.LEVEL_3 -> R.color.alarm_priority_3
        AlarmLevel.LEVEL_4, AlarmLevel.LEVEL_5 -> R.color.alarm_priority_4
        else -> R.color.alarm_priority_0
    }

    @JvmStatic
    @ColorInt
    fun getAlarmColor(level: AlarmLevel?): Int =
        ContextCompat.getColor(InjectorUtils.getAppContext(), getAlarmColorRes(level))

    /**
     * The choice of fire colours rests on the alarm's own isFireAlarm flag, not on its type.
     */
    @JvmStatic
    @ColorInt
    fun getAlarmColor(alarm: IAlarm): Int =
        if (alarm.isFireAlarm) getFireAlarmColor(alarm) else getAlarmColor(alarm.alarmLevel)

    /**
     * For fire types a null level becomes priority 0, which gives alarm_priority_0. The Int
     * overload below maps an ordinal outside the enum, such as 9, to a null level through
     * getOrNull, so it also ends at alarm_priority_0 for every type.
     */
    @JvmStatic
    @ColorInt
    fun getAlarmColor(alarmType: AlarmType?, level: AlarmLevel?): Int =
        if (alarmType?.isFire() == true) getFireAlarmColor(level?.ordinal ?: 0) else getAlarmColor(level)

    /** [level] is the ordinal of the [AlarmLevel] (0 = no alarm). */
    @JvmStatic
    @ColorInt
    fun getAlarmColor(alarmType: AlarmType?, level: Int): Int =
        getAlarmColor(alarmType, AlarmLevel.values().getOrNull(level))

    /**
     * The colour of a forest fire danger level (1 to 5).
     */
    @JvmStatic
    @ColorInt
    fun getFireAlarmColor(priority: Int): Int {
        // Any priority outside 1 to 5, including 0 and negatives, falls to alarm_priority_0.
        val color = when (priority) {
            1 -> R.color.dangerLevelNone
            2 -> R.color.dangerLevelLow
            3 -> R.color.dangerLevelModerate
            4 -> R.color.dangerLevelHigh
            5 -> R.color.dangerLevelVeryHigh
            else -> R.color.alarm_priority_0
        }
        return ContextCompat.getColor(InjectorUtils.getAppContext(), color)
    }

    /**
     * The ordinal goes in unchanged, so a level with ordinal 3 gives dangerLevelModerate.
     */
    @JvmStatic
    @ColorInt
    fun getFireAlarmColor(alarm: IAlarm): Int = getFireAlarmColor(alarm.alarmLevel.ordinal)

    @JvmStatic
    fun getAlarmBackgroundColor(context: Context): Drawable =
        ColorDrawable(ContextCompat.getColor(context, R.color.alarmBackground))

    /**
     * Sorts the list in place, highest alarm first.
     */
    @JvmStatic
    fun sortAlarms(alarms: List<IAlarm>?) {
        // A null list does nothing.
        if (alarms != null) com.yc.weatheralarm.model.sortAlarms(alarms)
    }

    /**
     * Begin and end of the alarm, one per line; the unknown-validity text when neither is known.
     */
    @JvmStatic
    fun getAlarmTime(alarm: IAlarm, context: Context): String =
        formatValidity(alarm, context, TIME_PATTERN, "\n")

    @JvmStatic
    fun getAlarmTimeCompact(alarm: IAlarm): String =
        formatValidity(alarm, InjectorUtils.getAppContext(), TIME_PATTERN_COMPACT, ", ")

    private fun formatValidity(alarm: IAlarm, context: Context, pattern: String, separator: String): String {
        val from = alarm.validFrom
        val to = alarm.validTo
        // When only one of the two times is known, a single part results and the separator never
        // appears.
        if (from == null && to == null) {
            return context.getString(R.string.Alarm_Validity_Unknown)
        }
        // A new formatter is made on each call, using the device's default locale and time zone.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        val parts = mutableListOf<String>()
        from?.let { parts.add(context.getString(R.string.Alarm_BeginAt) + " " + format.format(it)) }
        to?.let { parts.add(context.getString(R.string.Alarm_EndAt) + " " + format.format(it)) }
        return parts.joinToString(separator)
    }

    /**
     * The danger level title of the alarm's level.
     */
    @JvmStatic
    fun getAlarmDangerDescription(alarm: IAlarm): String {
        // Fire alarms read the title one level lower. For example, a level with ordinal 3 reads
        // the title of AlarmLevel.values()[2], and ordinal 0 stays at index 0 because of the
        // coercion.
        val level = if (alarm.isFireAlarm) AlarmLevel.values()[(alarm.alarmLevel.ordinal - 1).coerceAtLeast(0)] else alarm.alarmLevel
        // The when lists every AlarmLevel value, so each level has a title.
        val title = when (level) {
            AlarmLevel.NO_ALARM -> R.string.Danger_Level_None_Title
            AlarmLevel.LEVEL_1 -> R.string.Danger_Level_Low_Title
            AlarmLevel.LEVEL_2 -> R.string.Danger_Level_Moderate_Title
            AlarmLevel.LEVEL_3 -> R.string.Danger_Level_High_Title
            AlarmLevel.LEVEL_4, AlarmLevel.LEVEL_5 -> R.string.Danger_Level_VeryHigh_Title
        }
        return InjectorUtils.getAppContext().getString(title)
    }

    /**
     * The screen that shows an alarm of this type; null for types without one.
     */
    @JvmStatic
    fun getAlarmDetailClass(alarmType: AlarmType?): Class<*>? = when (alarmType) {
        // The three level-based alarm types share one details screen; null and any other type get
        // null.
        AlarmType.METEO, AlarmType.FLOOD, AlarmType.FIRE -> AlarmDetailsActivityCompose::class.java
        AlarmType.INFO -> InfoAlarmActivity::class.java
        AlarmType.EVENT -> EventDetailActivityCompose::class.java
        else -> null
    }
}
