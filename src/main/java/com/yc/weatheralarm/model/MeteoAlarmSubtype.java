/*
 * Alarm subtypes read from push payloads, each pairing its JSON value with the large icon drawable
 * used in notifications.
 */
package com.yc.weatheralarm.model;

import com.yc.weatheralarm.R;

public enum MeteoAlarmSubtype {

    FROST("frost", R.drawable.ic_notif_oval_meteo_frost),
    STORM("thunderstorm", R.drawable.ic_notif_oval_meteo_storm),
    ICE("slipperiness", R.drawable.ic_notif_oval_meteo_ice),
    RAIN("rain", R.drawable.ic_notif_oval_meteo_rain),
    SNOW("snow", R.drawable.ic_notif_oval_meteo_snow),
    WIND("wind", R.drawable.ic_notif_oval_meteo_wind),
    FLOOD("flood", R.drawable.ic_notif_oval_flood),
    HAIL("hail", R.drawable.ic_notif_oval_meteo_hail),
    FIRE("fire", R.drawable.ic_notif_oval_fire),
    NO_TYPE("", R.drawable.ic_notif_oval_meteo_default);

    public final String pushJsonValue;
    public final int notificationLargeIcon;

    MeteoAlarmSubtype(String pushJsonValue, int notificationLargeIcon) {
        this.pushJsonValue = pushJsonValue;
        this.notificationLargeIcon = notificationLargeIcon;
    }

    /**
     * Case-insensitive match on the push value, e.g. "Slipperiness" gives ICE. Null or unmatched
     * input gives NO_TYPE, and an empty string matches NO_TYPE too.
     */
    public static MeteoAlarmSubtype getMASubtype(String value) {
        for (MeteoAlarmSubtype subtype : values()) {
            if (subtype.pushJsonValue.equalsIgnoreCase(value)) {
                return subtype;
            }
        }

        return NO_TYPE;
    }

}
