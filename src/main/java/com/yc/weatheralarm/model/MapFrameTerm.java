/*
 * Frame terms read from JSON, short-term or long-term, with UNKNOWN as the fallback.
 */
package com.yc.weatheralarm.model;

import com.google.gson.annotations.SerializedName;

public enum MapFrameTerm {
    @SerializedName("short-term")
    SHORT("short-term"),
    @SerializedName("long-term")
    LONG("long-term"),
    UNKNOWN("");

    private final String rawValue;

    MapFrameTerm(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Exact, case-sensitive match on the raw value. Null or unmatched input gives UNKNOWN, and an
     * empty string matches UNKNOWN too.
     */
    public static MapFrameTerm getFrameTermByRawValue(String rawValue) {
        for (MapFrameTerm term : values()) {
            if (term.rawValue.equals(rawValue)) {
                return term;
            }
        }

        return UNKNOWN;
    }

    public String getRawValue() {
        return rawValue;
    }

    public boolean isShortTerm() {
        return this == SHORT;
    }
}
