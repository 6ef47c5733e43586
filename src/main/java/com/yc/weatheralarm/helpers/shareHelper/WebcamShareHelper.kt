/*
 * Shares a livecam snapshot together with a deep link. getBuilder gives the base class a livecam
 * link keyed by camID. createIntent writes the bitmap as a JPEG into the sharable folder and
 * builds an image/jpeg ACTION_SEND intent with a content URI, text and subject. It then opens a
 * chooser that passes the webcam title to LivecamShareReceiver once a target is picked.
 */
package com.yc.weatheralarm.helpers.shareHelper

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.LivecamShareReceiver
import com.yc.weatheralarm.helpers.SharingHelper
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class WebcamShareHelper(
    var bitmap: Bitmap, var photoName: String?, var livecamTitle: String?,
    var camID: Int, context: Activity
) : DynamicLinkShareHelper(context) {

    override fun createIntent(link: String) {
        // This passes the current property values, so changes made after construction to bitmap,
        // photoName or livecamTitle are used.
        createWebcamIntent(bitmap, photoName, livecamTitle, link, context)
    }

    override fun getBuilder(): Uri.Builder {
        return createWebcamUri()
    }

    private fun createWebcamIntent(
        bitmap: Bitmap, photoName: String?, title: String?, dynamicLink: String?,
        context: Context
    ) {
        val shareIntent = getSharePanoramaIntent(context, bitmap, photoName, title, dynamicLink)
        val receiverTitle = context.getString(R.string.FavoriteDetails_WebcamShare_Button)
        val myShareReceiver = Intent(context, LivecamShareReceiver::class.java)
            .putExtra("bundle_webcam_title", title)
        // FLAG_UPDATE_CURRENT keeps an existing pending intent with request code 27 and replaces
        // its extras with this title.
        val chooserIntent = Intent.createChooser(
            shareIntent,
            receiverTitle,
            PendingIntent.getBroadcast(
                context,
                27,
                myShareReceiver,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ).intentSender
        )
        // Any exception from starting the chooser is logged and swallowed.
        try {
            context.startActivity(chooserIntent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun getSharePanoramaIntent(
        context: Context,
        bitmap: Bitmap,
        photoName: String?,
        livecamTitle: String?,
        link: String?
    ): Intent {
        // The file name is photoName plus ".jpg". Sharing again with the same name truncates and
        // overwrites the earlier snapshot.
        val imageFile = File(
            SharingHelper.getSharableFolder(context),
            TextUtils.concat(photoName, ".jpg").toString()
        )
        try {
            val outputStream = FileOutputStream(imageFile)
            // This uses quality 80 on JPEG's 0 to 100 scale. A write IOException is only logged,
            // and the intent is still built for this file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            outputStream.flush()
            outputStream.close()
        } catch (e: IOException) {
            Timber.e(e)
        }
        val intent = Intent(Intent.ACTION_SEND)
        // Grants the receiving app read access to the content URI placed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val uri = SharingHelper.getSharableUri(context, intent, imageFile)
        intent.setType("image/jpeg")
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // The format arguments go in this order: livecam title, the created deep link, then the
        // remote-config map livecam link.
        intent.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(
                R.string.Share_Livecam_Body,
                livecamTitle,
                link,
                RemoteConfig.getMapLivecamDynamicLink()
            )
        )
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.getString(R.string.Share_Livecam_Subject, livecamTitle)
        )
        return intent
    }

    private fun createWebcamUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
            .authority(UrlUtil.getDeepLinkDomain(context))
            .appendPath("livecam")
            .appendQueryParameter(
                "cam_id",
                camID.toString()
            )
        builder.build()
        return builder
    }
}
