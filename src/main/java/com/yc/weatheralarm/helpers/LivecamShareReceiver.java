/*
 * Broadcast receiver that logs a livecam share to Firebase Analytics. It reads the livecam title
 * from the intent extras, plus the class name of the share target when the chooser reports one. It
 * then sends a "livecam_share" event tagged with the favourite-location detail page name.
 */
package com.yc.weatheralarm.helpers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper;

import timber.log.Timber;

public class LivecamShareReceiver extends BroadcastReceiver {


    public LivecamShareReceiver()
    {
    }

    private void submitAnalytics(String subTabTitle, String component) {

        Bundle params = new Bundle();
        String currentPageName = "favorite_location_detail";

        params.putString("app.linkpagename", currentPageName);

        params.putString("livecam", subTabTitle);

        // shared_with is left out when no target class is known, for example when the extra is
        // absent or could not be read.
        if (!TextUtils.isEmpty(component)) {
            params.putString("shared_with", component);
        }

        FirebaseAnalyticsHelper.trackFirebaseEvent("livecam_share", params);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        BaseBundle extras = intent.getExtras();

        if (extras == null) {
            return;
        }

        String subTabTitle = extras.getString("bundle_webcam_title");
        String component = null;

        // A value of the wrong type, or a null, under this key ends in the catch. component then
        // stays null and the event is still sent without the target.
        if (extras.containsKey(Intent.EXTRA_CHOSEN_COMPONENT)) {

            try {

                ComponentName clickedShareComponent = (ComponentName) extras.get(Intent.EXTRA_CHOSEN_COMPONENT);
                component = clickedShareComponent.getClassName();
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        submitAnalytics(subTabTitle, component);
    }
}
