/*
 * Enumerates the three backend environments, each carrying its base URL, with predicates that
 * classify the current value.
 */
package com.yc.weatheralarm;

public enum Server {
    STAGING("https://staging.alerts.example"),
    DEVELOPMENT("https://dev.alerts.example"),
    LIVE("https://alerts.example");

    private final String baseURL;

    Server(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public boolean isDevelopmentEnvironment() {
        return this == DEVELOPMENT;
    }

    public boolean isInternationalWeatherDataEnvironment() {
        // True for both non-live environments, DEVELOPMENT and STAGING, and false for LIVE.
        return this == DEVELOPMENT || this == STAGING;
    }

    public boolean isLiveEnvironment() {
        return this == LIVE;
    }

    public boolean isStagingEnvironment() {
        return this == STAGING;
    }
}
