/*
 * Turns the app language string into a LanguageCode enum, falling back to EN when build flags are
 * off or the string names no enum constant.
 */
package com.yc.weatheralarm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.model.LanguageCode;

import app.ui.BuildFlags;

import timber.log.Timber;

public class LanguageCodeHelper {

    @NonNull
    public static LanguageCode getAppLanguageCode(Context context) {
        if (!BuildFlags.isEnabled()) {
            return LanguageCode.EN;
        }
        String ref = null;

        try {
            // Upper-cases the code, so "de" becomes DE for valueOf.
            ref = LocaleHelper.getAppLanguage(context).toUpperCase();
            return LanguageCode.valueOf(ref);

        } catch (IllegalArgumentException iae) {
            Timber.e(iae, "Can't resolve LanguageCode %s", ref);
            return LanguageCode.EN;
        }
    }
}
