/*
 * Frame types that Gson reads through the SerializedName strings, with UNKNOWN carrying an empty
 * raw value. The two checks report whether a constant is precipitation or lightning.
 */
package com.yc.weatheralarm.model;

import com.google.gson.annotations.SerializedName;

public enum FrameType {
    @SerializedName("precipitation")
    PRECIPITATION("precipitation"),
    @SerializedName("lightning")
    LIGHTNING("lightning"),
    UNKNOWN("");

    private final String rawValue;

    FrameType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    public boolean isPrecipitationType() {
        return this == PRECIPITATION;
    }

    public boolean isLightningType() {
        return this == LIGHTNING;
    }
}
