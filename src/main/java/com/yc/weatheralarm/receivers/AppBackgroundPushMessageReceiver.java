/*
 * Turns an incoming push broadcast into an alert notification: it reads the PushMessage parcel and
 * short link from the intent and hands both to NotificationHelper.
 */
package com.yc.weatheralarm.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yc.weatheralarm.model.PushMessage;

public class AppBackgroundPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stops an ordered broadcast here so lower-priority receivers don't also handle it.
        abortBroadcast();

        // Stays null when the intent carries no extras, and is still passed on as null.
        PushMessage alert = null;
        String extraShortUrl;
        Bundle data = intent.getExtras();
        if (data != null) {
            alert = data.getParcelable("bundle_push_message");
        }
        extraShortUrl = intent.getStringExtra("shortLink");

        NotificationHelper.createAlertNotification(context, alert, extraShortUrl);
    }

}
