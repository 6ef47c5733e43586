/*
 * Ordered app start screens whose ordinals are persisted and double as page indexes.
 */
package com.yc.weatheralarm.navigation;

public enum AppFlow {
    APP_START_WELCOME,
    APP_START_UPDATE,
    APP_START_SERVICE_PERMISSION,
    APP_START_COMPLETED;

    public boolean isAppStartCompleted() {
        return this == APP_START_COMPLETED;
    }
}
