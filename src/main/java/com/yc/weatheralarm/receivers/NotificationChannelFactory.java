/*
 * Builds the high-importance notification channel under one fixed ID, with a visible name supplied
 * by the caller.
 */
package com.yc.weatheralarm.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {

    /**
     * Package-private so code in this package can refer to the same channel ID.
     */
    static final String ALERT_CHANNEL_ID = "wa_notifications_channel";

    public static NotificationChannel createChannel(String channelName) {
        return new NotificationChannel(ALERT_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
    }

}
