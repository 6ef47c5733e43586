/*
 * Frame intervals read from JSON, normal or detailed, with UNKNOWN as the fallback and an empty
 * raw value.
 */
package com.yc.weatheralarm.model;

import com.google.gson.annotations.SerializedName;

public enum MapFrameInterval {
    @SerializedName("normal")
    NORMAL("normal"),
    @SerializedName("detailed")
    DETAILED("detailed"),
    UNKNOWN("");

    private final String rawValue;

    MapFrameInterval(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Exact, case-sensitive match on the raw value. Null or unmatched input gives UNKNOWN, and an
     * empty string matches UNKNOWN too.
     */
    public static MapFrameInterval getIntervalByRawValue(String rawValue) {
        for (MapFrameInterval interval : values()) {
            if (interval.rawValue.equals(rawValue)) {
                return interval;
            }
        }

        return UNKNOWN;
    }

    public String getRawValue() {
        return rawValue;
    }

    public boolean isNormal() {
        return this == NORMAL;
    }

    public boolean isDetailed() {
        return this == DETAILED;
    }
}
