/*
 * Reads the alarm_expired_type extra of an Intent as an AlarmType parcelable, returned untyped.
 */
package com.yc.weatheralarm.fragments.dashboard;

import android.content.Intent;

import com.yc.weatheralarm.model.AlarmType;

public final class AlarmTypeIntentHelper {

    public static Object getAlarmExpiredType(Intent intent) {
        // Yields null when the extra is absent.
        return intent.getParcelableExtra(
                "alarm_expired_type",
                AlarmType.class
        );
    }
}
