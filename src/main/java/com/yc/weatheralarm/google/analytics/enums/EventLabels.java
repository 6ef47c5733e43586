/*
 * Each constant carries the lowercase string that getLabel returns for analytics. Changing a
 * string changes what is reported, while the constant names only matter inside the code.
 */
package com.yc.weatheralarm.google.analytics.enums;

/**
 * Analytics labels sent with tracked events (favourite type, sponsor, how edit mode was entered).
 */
public enum EventLabels {
    Location("location"),
    Event("event"),
    WaterStation("water_station"),
    Map("map"),
    SRF("srf"),
    LongTapDelete("long_tap_delete"),
    MenuDelete("menu_delete");

    private final String label;

    EventLabels(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
