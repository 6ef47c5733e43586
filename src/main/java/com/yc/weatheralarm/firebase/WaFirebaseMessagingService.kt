/*
 * Handles push messages and token refreshes. onMessageReceived parses the data map into a
 * PushMessage. Payloads that cannot be parsed, are not meteo, flood or fire alarms, or have alarm
 * ID 0 are broadcast at once as JSON. Alarm payloads first go through getLinkBuilder, which wraps
 * the createAlarmUri deep link in a dynamic link, and the broadcast is sent only after the
 * short-link request succeeds or fails. onNewToken passes the new token to AppsFlyer and asks the
 * user repository to update the device token.
 */
package com.yc.weatheralarm.firebase

import timber.log.Timber

import android.net.Uri
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.yc.weatheralarm.R
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.PushMessage
import com.yc.weatheralarm.util.Actions
import com.yc.weatheralarm.util.InjectorUtils
import app.ui.BundleUtils.mapToJson

/**
 * Receives push messages and forwards their payload to the app as an internal broadcast.
 * Alarm pushes additionally carry a short dynamic link pointing to the alarm.
 */
class WaFirebaseMessagingService : FirebaseMessagingService() {

    private fun createAlarmUri(alarmType: AlarmType?, alarmId: Int): Uri.Builder {
        val path = when {
            alarmType == AlarmType.FLOOD -> "flood-alarm"
            alarmType == AlarmType.FIRE -> "fire-alarm"
            else -> "meteo-alarm"
        }

        return Uri.Builder().apply {
            scheme("https")
            authority(UrlUtil.getDeepLinkDomain(this@WaFirebaseMessagingService))
            appendPath(path)
            appendQueryParameter("alarm_id", alarmId.toString())
            build()
        }
    }

    /**
     * Returns an unbuilt DynamicLink.Builder so the caller chooses how to build it. It carries the
     * alarm deep link, an https prefix on the dynamic link domain, and Android and iOS parameters
     * with minimum version 1.
     */
    private fun getLinkBuilder(
            alarmType: AlarmType?,
            alarmId: Int
    ): DynamicLink.Builder {
        val dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        val deepLink = createAlarmUri(alarmType, alarmId).toString()
        dynamicLinkBuilder.setLink(Uri.parse(deepLink))
        dynamicLinkBuilder.setDomainUriPrefix("https://${UrlUtil.getDynamicLinkDomain(this@WaFirebaseMessagingService)}")

        // Android specific options
        val packageName = InjectorUtils.getPackageNameFixed()
        DynamicLink.AndroidParameters.Builder(packageName).apply {
            setMinimumVersion(1)
        }.let { dynamicLinkBuilder.setAndroidParameters(it.build()) }

        // IOS specific options
        val iosBundleId = getString(R.string.ios_bundle_id)
        DynamicLink.IosParameters.Builder(iosBundleId).apply {
            setAppStoreId(getString(R.string.ios_app_store_id))
            setMinimumVersion("1")
        }.let { dynamicLinkBuilder.setIosParameters(it.build()) }

        return dynamicLinkBuilder
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val messageData = remoteMessage.data

        val pushMessage = PushMessage.parse(mapToJson(messageData))
        Timber.d("Received push payload: %s", messageData)
        // Anything but a parsed meteo, flood or fire alarm with a nonzero ID takes the plain path.
        // A null alarmType also lands here, because each safe call yields null, not true.
        if (pushMessage == null || (pushMessage.alarmType?.isSfMeteo() != true && pushMessage.alarmType?.isFlood() != true &&
                        pushMessage.alarmType?.isFire() != true) || pushMessage.alarmID == 0) {
            // All three branches use the same action and payload extra, so receivers handle one
            // action and tell alarm pushes apart by the optional shortLink extra.
            Actions.internalIntent(this, "com.yc.weatheralarm.ACTION_PUSH_MESSAGE_RECEIVED").apply {
                putExtra("bundle_push_message_data", mapToJson(messageData))
                sendBroadcast(this)
            }
        } else {
            // Alarm pushes are forwarded together with a short dynamic link to the alarm
            getLinkBuilder(pushMessage.alarmType, pushMessage.alarmID)
                    .buildShortDynamicLink()
                    .addOnSuccessListener {
                        // On success the broadcast carries the short link;
                        // if the link request fails, it is sent without one.
                        val shortLink = it.shortLink
                        Actions.internalIntent(this, "com.yc.weatheralarm.ACTION_PUSH_MESSAGE_RECEIVED").apply {
                            Timber.d("Received push payload: %s", messageData)
                            putExtra("bundle_push_message_data", mapToJson(messageData))
                            putExtra("shortLink", shortLink.toString())
                            sendBroadcast(this)
                        }
                    }
                    .addOnFailureListener {
                        Timber.w(it, "Short link request failed")
                        Actions.internalIntent(this, "com.yc.weatheralarm.ACTION_PUSH_MESSAGE_RECEIVED").apply {
                            putExtra("bundle_push_message_data", mapToJson(messageData))
                            sendBroadcast(this)
                        }
                    }
        }
    }

    /**
     * subscribe() starts the device-token update without observing its result.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // appsflyer
        AppsFlyerLib.getInstance().apply {
            updateServerUninstallToken(applicationContext, token)
        }

        InjectorUtils.getUserRepository().updateDeviceTokenIfNeeded().subscribe()
    }
}
