/*
 * Map link for the "fire" type that opens MapFireActivity; the Uri is handed to MapDeepLink, which
 * this class extends.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.activities.map.MapFireActivity;
import com.yc.weatheralarm.util.InjectorUtils;

public class FireMapDeepLink extends MapDeepLink {
    public final static String TYPE = "fire";

    public FireMapDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public Intent buildFinalDestinationIntent() {
        final Intent intent = new Intent(InjectorUtils.getAppContext(), MapFireActivity.class);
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
