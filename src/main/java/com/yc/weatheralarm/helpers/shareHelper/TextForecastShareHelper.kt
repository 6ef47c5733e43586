/*
 * Shares the text forecast as plain text. The subject and body come from string resources, with
 * the remote-config forecast link put into the body. A chooser launch notifies
 * TextForecastShareReceiver, without extras, once a target is chosen.
 */
package com.yc.weatheralarm.helpers.shareHelper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.broadcastReceivers.TextForecastShareReceiver

object TextForecastShareHelper {

    fun share(context: Context) {
        val subject =
            context.getString(R.string.Text_Forecast_Share_Subject)

        val link = RemoteConfig.getTextForecastDynamicLink()
        val body = context.getString(R.string.Text_Forecast_Share_Body, link)

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.setType("text/plain")
        // FLAG_CANCEL_CURRENT replaces any earlier pending broadcast, and FLAG_MUTABLE lets the
        // system add the chosen component.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0,
            Intent(context, TextForecastShareReceiver::class.java),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // The subject string doubles as the chooser title. Nothing is caught here, so a failed
        // launch reaches the caller.
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.Text_Forecast_Share_Subject),
                pendingIntent.intentSender
            )
        )
    }
}
