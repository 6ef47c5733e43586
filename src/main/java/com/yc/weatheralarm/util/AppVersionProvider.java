/*
 * Lets the application context supply its version name and code to InjectorUtils.
 */
package com.yc.weatheralarm.util;

public interface AppVersionProvider {

    String getAppVersionName();

    int getAppVersionCode();
}
