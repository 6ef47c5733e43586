/*
 * Receives settings events: a service toggle with its new state, taps on appearance and language
 * items, and requests about location and push permission.
 */
package com.yc.weatheralarm.model;

public interface SettingChangeCallback {
    void onSettingsItemChanged(ServiceSetting.Type action, boolean isOn);

    void onAppearanceItemClicked();

    void onLanguageItemClicked();

    void openLocationSettings();

    void processAllowPush(Boolean allow);

    void processAllowLocation();
}
