/*
 * Map link for the "lightning" type that opens MapLightningActivityV2.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.activities.map.MapLightningActivityV2;
import com.yc.weatheralarm.util.InjectorUtils;

public class LightningMapDeepLink extends MapDeepLink {
    public final static String TYPE = "lightning";

    public LightningMapDeepLink(Uri uri) {
        super(uri);
    }

    @Override
    public Intent buildFinalDestinationIntent() {
        final Intent intent = new Intent(InjectorUtils.getAppContext(), MapLightningActivityV2.class);
        trackFirebaseAnalytics();
        return intent;
    }
    @NonNull
    @Override
    public String getTypeValue() {
        return TYPE;
    }
}
