/*
 * Shares the forecast of one location. getBuilder puts the location's POI id on the location deep
 * link path, and createIntent places the location title and that link into the localized body and
 * subject of a plain text ACTION_SEND intent. The chooser reports the chosen target to
 * ForecastShareReceiver, together with the location's POI id and canton.
 */
package com.yc.weatheralarm.helpers.shareHelper

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.broadcastReceivers.CANTON
import com.yc.weatheralarm.helpers.broadcastReceivers.ForecastShareReceiver
import com.yc.weatheralarm.helpers.broadcastReceivers.POI_ID
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.navigation.deeplink.DeepLink
import com.yc.weatheralarm.navigation.deeplink.LocationDeepLink

/**
 * Shares the forecast of a location as plain text with a link that opens the location in the app.
 */
class LocationShareHelper(
    activity: Activity,
    var locationItem: LocationItem
) : DynamicLinkShareHelper(activity) {

    override fun createIntent(link: String) {
        // Read once, so the body and the subject show the same title.
        val title = locationItem.title
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.Forecast_Share_Body, title, link))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.Forecast_Share_Subject, title))
        intent.setType("text/plain")
        val shareIntent = Intent(context, ForecastShareReceiver::class.java)
        // POI id and canton travel with the receiver intent under the keys that
        // ForecastShareReceiver's file defines.
        shareIntent.putExtra(POI_ID, locationItem.poiId)
        shareIntent.putExtra(CANTON, locationItem.canton)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces an earlier pending intent for this
        // receiver, so the extras belong to this share.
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
     * The link identifies the location by POI id alone; the canton is sent only to the receiver.
     */
    override fun getBuilder(): Uri.Builder =
        Uri.Builder()
            .scheme("https")
            .authority(UrlUtil.getDeepLinkDomain(context))
            .appendPath(DeepLink.PATH_NAME_LOCATION)
            .appendQueryParameter(LocationDeepLink.PARAM_POI_ID, locationItem.poiId.toString())
}
