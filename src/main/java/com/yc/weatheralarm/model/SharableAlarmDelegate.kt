/*
 * Adapts an IAlarm to SharableAlarm, building share subject, share text and storm type, with
 * special wording for fire and flood alarms.
 */
package com.yc.weatheralarm.model

import android.content.Context
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.alarm.SharableAlarm
import app.ui.StringUtils
import androidx.core.content.ContextCompat
import java.util.Locale

class SharableAlarmDelegate(private val alarm: IAlarm, private val context: Context) : SharableAlarm {

    /**
     * Fire alarms share one fixed localized subject, others their title and region name.
     */
    override fun getShareSubject(): String = if (alarm.isFireAlarm)
            ContextCompat.getString(context, R.string.Share_Forest_Fire_Alarm_Subject)
        else
            StringUtils.join(alarm.title, alarm.regionName)


    /**
     * The flood check comes first here, so an alarm flagged as both fire and flood gets the flood
     * text.
     */
    override fun getShareText(): String = if (alarm.isFloodAlarm) {
            StringUtils.join(alarm.title,
                    context.getString(R.string.Alarm_Flood_In), AlarmHelper.getAlarmDangerDescription(alarm),
                    AlarmHelper.getAlarmTimeCompact(alarm), alarm.hint, alarm.sponsorText,
                    context.getString(R.string.Alarm_Flood_Source))
        } else {
            // Uses getShareSubject, so a fire alarm's text starts with the fixed fire subject.
            StringUtils.join(shareSubject,
                    AlarmHelper.getAlarmDangerDescription(alarm),
                    AlarmHelper.getAlarmTimeCompact(alarm),
                    alarm.hint, alarm.paragraph)
        }

    /**
     * Locale.US keeps lowercasing stable regardless of the device locale.
     */
    override fun getStormType(): String = alarm.warnType.name.lowercase(Locale.US)


}
