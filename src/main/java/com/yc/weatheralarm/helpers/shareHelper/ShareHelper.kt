/*
 * Builds plain-text ACTION_SEND intents and launches the app-recommendation share. shareApp
 * composes the text from a string resource and a remote-config link and wraps getShareIntent's
 * intent in a chooser. It also attaches a broadcast to AppShareReceiver that records which screen
 * started the share.
 */
package com.yc.weatheralarm.helpers.shareHelper

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.yc.weatheralarm.activities.RecommendActivity
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.AppShareReceiver
import timber.log.Timber
import kotlin.jvm.JvmStatic

object ShareHelper {


    @JvmStatic
    fun getShareIntent(shareText: String?, subject: String?): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.setType("text/plain")
        return intent
    }


    @JvmStatic
    fun shareApp(context: Context) {
        // The link follows the text after a space and a blank line, giving "<text> \n\n<link>".
        val shareText = TextUtils.concat(
            context.getString(R.string.App_Sharing_Text), " \n\n",
            RemoteConfig.getAppsFlyerShareAppLink()
        ).toString()
        val subject = context.getString(R.string.Recommend_Mail_SubjectText)
        // Any context other than RecommendActivity, including other activities, is reported as
        // "dashboard".
        val source = if (context is RecommendActivity) {
            "recommend"
        } else {
            "dashboard"
        }


        try {
            val intent = getShareIntent(shareText, subject)
            val shareIntent = Intent(context, AppShareReceiver::class.java)
            shareIntent.putExtra("bundle_page_title", source)

            // FLAG_CANCEL_CURRENT replaces an earlier pending broadcast, so the page title extra
            // is current. FLAG_MUTABLE lets the chooser add the picked component.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, shareIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.Recommend_Share_Title),
                    pendingIntent.intentSender
                )
            )
        } catch (e: ActivityNotFoundException) {
            // Only a missing chooser activity is caught and logged; other exceptions reach the
            // caller.
            Timber.e(e)
        }
    }
}
