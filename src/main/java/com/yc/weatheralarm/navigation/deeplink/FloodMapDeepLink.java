/*
 * Map link for the "flood" type that opens FloodMapActivityV3; the Uri is handed to MapDeepLink,
 * which this class extends.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.activities.map.FloodMapActivityV3;
import com.yc.weatheralarm.util.InjectorUtils;

public class FloodMapDeepLink extends MapDeepLink {
    public final static String TYPE = "flood";

    public FloodMapDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public Intent buildFinalDestinationIntent() {
        final Intent intent = new Intent(InjectorUtils.getAppContext(), FloodMapActivityV3.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        trackFirebaseAnalytics();
        return intent;
    }

    @NonNull
    @Override
    public String getTypeValue() {
        return TYPE;
    }
}
