/*
 * Shares a personal alarm as plain text through the system chooser. getBuilder gives the base
 * class a deep link that encodes the alarm id and the share-location choice. createIntent turns a
 * finished link into the message and subject, and attaches a broadcast to
 * PersonalAlarmShareReceiver that carries the same id and flag.
 */
package com.yc.weatheralarm.helpers.shareHelper

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.text.Html
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.broadcastReceivers.PersonalAlarmShareReceiver
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import java.util.Locale

class PersonalAlarmShareHelper(
    context: Activity,
    var alarm: PersonalAlarm,
    private var shareLocation: Boolean
) : DynamicLinkShareHelper(context) {

    override fun createIntent(link: String) {
        createPersonalAlarmIntent(link)
    }

    override fun getBuilder(): Uri.Builder {
        return createUri()
    }


    private fun createPersonalAlarmIntent(createdUrl: String) {

        val message = context.resources.getString(R.string.PersonalAlarm_Share_Body)
        // Locale.US keeps the formatting of the title independent of the device locale.
        val text = String.format(Locale.US, message, alarm.title)

        val shareText = getPersonalAlarmShareText(text, createdUrl)

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareText)

        val subject = context.resources.getString(R.string.PersonalAlarm_Share_Subject)
        val formattedSubject = String.format(Locale.US, subject, alarm.title)

        intent.putExtra(Intent.EXTRA_SUBJECT, formattedSubject)
        intent.setType("text/plain")


        val shareIntent = Intent(context, PersonalAlarmShareReceiver::class.java)
        shareIntent.putExtra("alarm_id", alarm.id)
        shareIntent.putExtra("share_location", shareLocation)
        // FLAG_CANCEL_CURRENT discards an earlier matching pending intent, so extras from a
        // previous share are not reused. FLAG_MUTABLE lets the system add the chosen component to
        // the broadcast.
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


    private fun createUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
            .authority(UrlUtil.getDeepLinkDomain(context))
            .appendPath("personal-alarm")
            .appendQueryParameter(
                "alarm_id",
                alarm.id.toString()
            )
            .appendQueryParameter(
                "share_location",
                shareLocation.toString()
            )

        builder.build()

        return builder
    }


    // Builds the text as HTML with a link and converts it back to plain text
    private fun getPersonalAlarmShareText(text: String, dynamicLink: String): String {
        // The whole string is parsed as HTML. The two line breaks become newlines and the anchor
        // collapses to its visible URL, and any markup or entities in the alarm title are
        // interpreted too.
        val fullstring =
            text + "<br/><br/><a href=\"" + dynamicLink + "\">" + dynamicLink + "</a>"
        return Html.fromHtml(fullstring).toString()
    }
}
