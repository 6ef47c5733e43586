/*
 * Resolves the app's language as a LanguageCode, falling back to EN when localization is off.
 */
package com.yc.weatheralarm.model;

import androidx.annotation.NonNull;

import app.ui.BuildFlags;
import timber.log.Timber;

import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.helpers.LocaleHelper;

public class LanguageCodeHelper {
    @NonNull
    public static LanguageCode getAppLanguageCode() {
        if (!BuildFlags.isLocalizationEnabled()) return LanguageCode.EN;
        String languageRawValue = null;
        try {
            // The language string is upper-cased so it can match a constant name. valueOf throws
            // IllegalArgumentException when nothing matches; that exception is logged and EN is
            // returned.
            languageRawValue = LocaleHelper.getAppLanguage(WeatherAlarmApplication.Companion.getContext())
                    .toUpperCase();
            return LanguageCode.valueOf(languageRawValue);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Can't resolve LanguageCode %s", languageRawValue);
            return LanguageCode.EN;
        }
    }
}
