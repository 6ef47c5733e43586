/*
 * Opens the precipitation map for links whose type parameter is "precipitation", relying on the
 * base class for validity and the task stack.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2;
import com.yc.weatheralarm.util.InjectorUtils;

/**
 * Deep link to map Niederschlagsradar map
 */
public class PrecipitationMapDeepLink extends MapDeepLink {
    public static final String TYPE = "precipitation";

    public PrecipitationMapDeepLink(Uri uri) {
        super(uri);
    }


    @Override
    public Intent buildFinalDestinationIntent() {
        // Analytics is recorded each time this intent is built, before it is returned.
        Intent detailIntent = new Intent(InjectorUtils.getAppContext(), MapPrecipitationActivityV2.class);
        trackFirebaseAnalytics();
        return detailIntent;
    }


    @Override
    @NonNull
    public String getTypeValue() {
        return TYPE;
    }

}
