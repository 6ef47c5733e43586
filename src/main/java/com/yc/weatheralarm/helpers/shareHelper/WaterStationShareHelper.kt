/*
 * Shares a water station by deep link. getBuilder gives the base class an https link under the
 * water path, keyed by the station's entityId. createIntent puts the finished link and the station
 * title into a formatted plain-text message, then opens a chooser that notifies
 * WaterStationShareReceiver when a target is picked.
 */
package com.yc.weatheralarm.helpers.shareHelper

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.broadcastReceivers.WaterStationShareReceiver
import com.yc.weatheralarm.navigation.deeplink.WaterDeepLink
import java.util.Locale

class WaterStationShareHelper(
    context: Activity, var entityId: Int,
    var title: String
) : DynamicLinkShareHelper(context) {

    override fun createIntent(link: String) {
        createEventIntent(link)
    }

    override fun getBuilder(): Uri.Builder {
        return createUri()
    }

    private fun createEventIntent(createdUrl: String) {

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // The body format takes the title first and the link second, both substituted with
        // Locale.US.
        val text = context.resources.getString(R.string.Water_Station_Share_Body)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            String.format(Locale.US, text, title, createdUrl)
        )

        val subject = context.resources
            .getString(R.string.Water_Station_Share_Subject)
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            String.format(Locale.US, subject, title)
        )
        intent.setType("text/plain")
        val shareIntent = Intent(context, WaterStationShareReceiver::class.java)
        // The receiver intent carries no extras. FLAG_CANCEL_CURRENT replaces an earlier pending
        // broadcast, and FLAG_MUTABLE lets the system add the chosen component.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, shareIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // The alarm share title is reused for the chooser, and nothing here catches a failed
        // launch.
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
            .appendPath("water").appendQueryParameter(
                WaterDeepLink.PARAM_POI_ID,
                entityId.toString()
            )

        builder.build()
        return builder
    }
}
