/*
 * Opens the water stations map with its list shown, marked by the bundle_water_map_list extra.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.activities.map.WaterStationsMapActivity;
import com.yc.weatheralarm.util.InjectorUtils;

/**
 * Deep link to water stations map with the list
 */
public class WaterStationsListDeepLink extends MapDeepLink {
    public static final String TYPE = "water-stations-list";

    public WaterStationsListDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public Intent buildFinalDestinationIntent() {
        Intent detailIntent = new Intent(InjectorUtils.getAppContext(), WaterStationsMapActivity.class);

        // This link starts the same activity as the water map link; only this extra differs.
        detailIntent.putExtra("bundle_water_map_list", true);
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

    @Override
    public boolean isValid() {
        // Overrides the base check, so links are accepted whatever their type parameter holds, or
        // without one.
        return true;
    }

}
