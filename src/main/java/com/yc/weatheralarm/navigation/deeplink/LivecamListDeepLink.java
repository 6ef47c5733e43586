/*
 * Opens the live camera map in list mode for the livecam-list path, reading nothing from the Uri.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.activities.map.LiveCamMapActivity;
import com.yc.weatheralarm.util.InjectorUtils;

public class LivecamListDeepLink extends MapDeepLink {
    public final static String TYPE = "livecam-list";

    public LivecamListDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public boolean isValid() {
       return true;
    }

    @Override
    public Intent buildFinalDestinationIntent() {
        final Intent intent = new Intent(InjectorUtils.getAppContext(), LiveCamMapActivity.class);
        intent.putExtra("bundle_live_cam_map_list", true);
        // This 0 is what separates the intent from LivecamListFilterAllDeepLink, which sends 1
        // with the same list flag.
        intent.putExtra("bundle_is_swiss_livecam_map", 0);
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
