/*
 * Implements an Adobe SDK callback that passes the value it receives, together with the stored
 * application, to WeatherAlarmApplication.configureAdobeAppId.
 */
package com.yc.weatheralarm.application;

import com.adobe.marketing.mobile.AdobeCallback;

public final class ApplicationAdobeCallback implements AdobeCallback {
    public final WeatherAlarmApplication application;

    public ApplicationAdobeCallback(WeatherAlarmApplication application) {
        this.application = application;
    }

    @Override
    public final void call(Object p0) {
        WeatherAlarmApplication.configureAdobeAppId(this.application, p0);
    }
}
