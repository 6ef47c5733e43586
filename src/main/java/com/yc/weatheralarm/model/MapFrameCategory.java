/*
 * Frame categories read from JSON, historic or forecast, with UNKNOWN as the fallback and an empty
 * raw value.
 */
package com.yc.weatheralarm.model;

import com.google.gson.annotations.SerializedName;

public enum MapFrameCategory {
    @SerializedName("historic")
    HISTORIC("historic"),
    @SerializedName("forecast")
    FORECAST("forecast"),
    UNKNOWN("");

    private final String rawValue;

    MapFrameCategory(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Exact, case-sensitive match on the raw value. Null or unmatched input gives UNKNOWN, and an
     * empty string also matches UNKNOWN.
     */
    public static MapFrameCategory getCategoryByRawValue(String rawValue) {
        for (MapFrameCategory category : values()) {
            if (category.rawValue.equals(rawValue)) {
                return category;
            }
        }
        
        return UNKNOWN;
    }

    public String getRawValue() {
        return rawValue;
    }

    public boolean isForecastCategory() {
        return this == FORECAST;
    }

    public boolean isHistoricCategory() {
        return this == HISTORIC;
    }
}
