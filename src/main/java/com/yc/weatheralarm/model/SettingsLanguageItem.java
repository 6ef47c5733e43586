/*
 * Pairs a language code with its display label. toString returns the label, so string conversion
 * shows that label.
 */
package com.yc.weatheralarm.model;

public class SettingsLanguageItem {
    public LanguageCode languageCode;
    public String label;

    public SettingsLanguageItem(LanguageCode languageCode, String label) {
        this.languageCode = languageCode;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
