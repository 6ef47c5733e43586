/*
 * Implements LanguageCodeProvider by forwarding each request for the app language to
 * WACoreInitProvider's static lookup.
 */
package com.yc.weatheralarm;

import com.yc.weatheralarm.model.LanguageCode;
import com.yc.weatheralarm.model.LanguageCodeProvider;

public final class AppLanguageCodeProvider implements LanguageCodeProvider {

    @Override
    public final LanguageCode getAppLanguageCode() {
        return WACoreInitProvider.getAppLanguageCode();
    }
}
