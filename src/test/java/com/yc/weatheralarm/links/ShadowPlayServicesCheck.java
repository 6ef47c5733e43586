/*
 * A Robolectric shadow that replaces GooglePlayServicesUtilLight's availability check in tests
 * naming it in @Config, answering only from the package manager's record of
 * com.google.android.gms.
 */
package com.yc.weatheralarm.links;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The client library's check of the installed Google Play services (stubs.gms.PlayServicesStub): the served check
 * also requires the Play Store and both packages signed with Google's certificate, which no stand-in carries. This
 * keeps the rest of it: the package must be installed, enabled and of at least the required version.
 */
@Implements(GooglePlayServicesUtilLight.class)
public class ShadowPlayServicesCheck {

    @Implementation
    public static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        PackageInfo gms;
        try {
            gms = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not installed, the result is SERVICE_MISSING.
            return ConnectionResult.SERVICE_MISSING;
        }
        // Versions are compared in thousands, so the last three digits of each are dropped. An
        // installed 12451019 against a required 12451000 compares 12451 with 12451, which passes.
        if (gms.getLongVersionCode() / 1000 < minApkVersion / 1000) return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        // The version check comes first, so a disabled but outdated package reports
        // SERVICE_VERSION_UPDATE_REQUIRED.
        return gms.applicationInfo.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
    }
}
