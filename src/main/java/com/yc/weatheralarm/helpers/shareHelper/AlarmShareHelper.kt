/*
 * Shares one alarm through the system chooser. share() in the base class builds the link from
 * getBuilder, which chooses the deep link path by alarm type and adds the alarm id. createIntent
 * puts the alarm's share text and subject around that link into an ACTION_SEND intent, and opens a
 * chooser that reports the chosen target to a broadcast receiver.
 */
package com.yc.weatheralarm.helpers.shareHelper

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.AlarmShareReceiver
import com.yc.weatheralarm.helpers.InfoAlarmShareReceiver
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.SharableAlarmDelegate
import com.yc.weatheralarm.navigation.deeplink.DeepLink

/**
 * Shares an alarm as plain text (subject and text from [SharableAlarmDelegate]) with a link that
 * opens the alarm in the app.
 */
class AlarmShareHelper(
    activity: Activity,
    var alarm: IAlarm
) : DynamicLinkShareHelper(activity) {

    override fun createIntent(link: String) {
        // Built on every share from the current alarm, since alarm is a var that can be replaced
        // between shares.
        val sharable = SharableAlarmDelegate(alarm, context)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // A blank line separates the alarm text from the link.
        intent.putExtra(Intent.EXTRA_TEXT, sharable.shareText + "\n\n" + link)
        intent.putExtra(Intent.EXTRA_SUBJECT, sharable.shareSubject)
        intent.setType("text/plain")
        // Info alarms go to their own receiver without extras; other alarms carry the storm type
        // and the alarm type name, which is "" when the type is null.
        val shareIntent = if (alarm.alarmType == AlarmType.INFO) {
            Intent(context, InfoAlarmShareReceiver::class.java)
        } else {
            Intent(context, AlarmShareReceiver::class.java)
                .putExtra("bundle_storm_type", sharable.stormType)
                .putExtra("bundle_alarm_type", alarm.alarmType?.name ?: "")
        }
        shareIntent.putExtra("bundle_page_title", "alarm_detail")
        // With request code 0 and FLAG_CANCEL_CURRENT, an earlier pending intent for the same
        // receiver is cancelled and replaced, so the receiver sees this share's extras;
        // FLAG_MUTABLE lets the system add the chosen component to the broadcast.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, shareIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.Alarm_Share_Title),
                pendingIntent.intentSender
            )
        )
    }

    override fun getBuilder(): Uri.Builder {
        // A null alarm type or any type not listed uses the meteo alarm path.
        val path = when (alarm.alarmType) {
            AlarmType.INFO -> DeepLink.PATH_NAME_INFO_ALARM
            AlarmType.FIRE -> DeepLink.PATH_NAME_FIRE_ALARM
            AlarmType.FLOOD -> DeepLink.PATH_NAME_FLOOD_ALARM
            else -> DeepLink.PATH_NAME_METEO_ALARM
        }
        // For example, alarm id 42 gives an https link on the deep link domain with the chosen
        // path and the query alarm_id=42.
        return Uri.Builder()
            .scheme("https")
            .authority(UrlUtil.getDeepLinkDomain(context))
            .appendPath(path)
            .appendQueryParameter("alarm_id", alarm.id.toString())
    }
}
