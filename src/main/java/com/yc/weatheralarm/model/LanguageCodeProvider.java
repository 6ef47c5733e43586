/*
 * Supplies the app's current language code, which must not be null.
 */
package com.yc.weatheralarm.model;

import androidx.annotation.NonNull;

public interface LanguageCodeProvider {
    @NonNull
    LanguageCode getAppLanguageCode();
}
