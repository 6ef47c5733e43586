/*
 * Switches on vibration for a given notification channel, changing the channel object in place.
 */
package com.yc.weatheralarm.receivers;

import android.app.NotificationChannel;

public final class NotificationVibrationHelper {

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

}
