/*
 * Fetches the advertising id through the Play services client, blocking the calling thread, and
 * answers null instead of throwing.
 */
package app.adid;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.util.AppLog;

/**
 * Reads the advertising id of the device; must run off the main thread.
 */
public final class AdIdProvider {

    private final Context context;

    public AdIdProvider(Context context) {
        this.context = context;
    }

    /**
     * The advertising id, or null when it is unavailable or the user limited ad tracking.
     */
    public String getAd_id() {
        // Every failure, including a call from the main thread or missing Play services, lands in
        // the catch and yields null.
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // A limited-tracking choice wins even when an id exists.
            if (info.isLimitAdTrackingEnabled()) {
                return null;
            }
            return info.getId();
        } catch (Exception e) {
            AppLog.error(AppLog.LogCategory.SYSTEM, "Advertising id unavailable", e);
            return null;
        }
    }
}
