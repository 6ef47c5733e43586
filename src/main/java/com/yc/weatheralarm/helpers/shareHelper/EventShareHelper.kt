/*
 * Shares one event: getBuilder puts the event id on the event deep link path, and createIntent
 * places the event title and that link into the localized body and subject of a plain text
 * ACTION_SEND intent. The chooser it opens reports the chosen target to EventShareReceiver, whose
 * intent carries no extras.
 */
package com.yc.weatheralarm.helpers.shareHelper

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.broadcastReceivers.EventShareReceiver
import com.yc.weatheralarm.navigation.deeplink.DeepLink
import com.yc.weatheralarm.navigation.deeplink.EventDeepLink

/**
 * Shares an event as plain text with a link that opens the event in the app.
 */
class EventShareHelper(
    activity: Activity,
    var eventResourceId: Int,
    var eventTitle: String?
) : DynamicLinkShareHelper(activity) {

    override fun createIntent(link: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // Both format arguments come from the constructor, so the body and subject use the title
        // as it was set when share() ran.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.Event_Share_Body, eventTitle, link))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.Event_Share_Subject, eventTitle))
        intent.setType("text/plain")
        // No extras are added, so the receiver learns only that an event was shared.
        val shareIntent = Intent(context, EventShareReceiver::class.java)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for this
        // receiver; FLAG_MUTABLE lets the system fill in the chosen component.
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

    /**
     * The parameter name comes from EventDeepLink, so the link builder and the link parser share
     * one key.
     */
    override fun getBuilder(): Uri.Builder =
        Uri.Builder()
            .scheme("https")
            .authority(UrlUtil.getDeepLinkDomain(context))
            .appendPath(DeepLink.PATH_NAME_EVENT)
            .appendQueryParameter(EventDeepLink.PARAM_EVENT_ID_VALUE, eventResourceId.toString())
}
