/*
 * Opens the live camera map focused on one camera for the map type "livecam". After MapDeepLink
 * receives the Uri, the constructor parses cam_id, and the parsed id goes to LiveCamMapActivity as
 * an extra.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.activities.map.LiveCamMapActivity;
import com.yc.weatheralarm.util.InjectorUtils;

import timber.log.Timber;

import java.util.Objects;

public class LivecamMapDeepLink extends MapDeepLink {
    public final static String TYPE = "livecam";
    private static final String PARAM_CAM_ID = "cam_id";
    private static final String PARAM_LIST = "list";

    /**
     * Stays -1 if cam_id is absent or not a number, and that -1 is then sent as the map id extra.
     */
    private int liveCamId = -1;
    private boolean isList = false;

    public LivecamMapDeepLink(Uri uri) {
        super(uri);
        parseUri(uri);
    }

    private void parseUri(Uri uri) {
        try {
            // A null Uri, a missing cam_id or a non-numeric value throws inside this try, is
            // logged, and leaves the default.
            liveCamId = Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter(PARAM_CAM_ID)));
        } catch (Exception e) {
            Timber.e(e);
        }

        try {
            // parseBoolean returns true only for "true" in any letter case and false for null, so
            // list=1 gives false.
            isList = Boolean.parseBoolean(uri.getQueryParameter(PARAM_LIST));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public Intent buildFinalDestinationIntent() {
        final Intent intent = new Intent(InjectorUtils.getAppContext(), LiveCamMapActivity.class);
        intent.putExtra("bundle_live_cam_map_id", liveCamId);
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
