/*
 * Opens the water stations map in its map view for links whose type parameter is "water"; validity
 * and the task stack come from the base class.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.activities.map.WaterStationsMapActivity;
import com.yc.weatheralarm.util.InjectorUtils;

/**
 * Deep link to water map
 */
public class WaterMapDeepLink extends MapDeepLink {
    public static final String TYPE = "water";

    public WaterMapDeepLink(Uri uri) {
        super(uri);
        parseUri(uri);
    }

    private void parseUri(Uri uri) {
        // no parameters are read from the uri
    }

    @Override
    public Intent buildFinalDestinationIntent() {
        Intent detailIntent = new Intent(InjectorUtils.getAppContext(), WaterStationsMapActivity.class);

        // This flag, rather than the activity class, tells it apart from the stations-list link,
        // which opens the same activity with bundle_water_map_list.
        detailIntent.putExtra("bundle_water_map", true);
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
