/*
 * Switches on the notification light for a given channel, changing the channel object in place.
 */
package com.yc.weatheralarm.receivers;

import android.app.NotificationChannel;

public final class NotificationLightsHelper {

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

}
