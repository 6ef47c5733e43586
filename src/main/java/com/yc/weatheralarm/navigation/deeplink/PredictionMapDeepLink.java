/*
 * Opens the forecast map for links whose type parameter is "forecast"; validity and the
 * dashboard-backed task stack come from the base class.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.activities.map.MapForecastActivity;
import com.yc.weatheralarm.util.InjectorUtils;

/**
 * Deep link to map forecast map
 */
public class PredictionMapDeepLink extends MapDeepLink {
    public static final String TYPE = "forecast";

    public PredictionMapDeepLink(Uri uri) {
        super(uri);
    }


    @Override
    public Intent buildFinalDestinationIntent() {
        // The intent carries no extras, and trackFirebaseAnalytics is called each time it is
        // built.
        Intent detailIntent = new Intent(InjectorUtils.getAppContext(), MapForecastActivity.class);
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        trackFirebaseAnalytics();
        return detailIntent;
    }


    @Override
    @NonNull
    public String getTypeValue() {
        return TYPE;
    }

}
