// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library:
// an ad view (a FrameLayout that stays empty) that keeps its ad unit id, sizes, listener and last request, and
// answers every loadAd() with "no fill": the listener set at that moment gets onAdFailedToLoad on the main looper.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {
    /** The code and domain the stand-in reports: the request was fine but there is no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;
    private AdManagerAdRequest lastRequest;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdManagerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize[] getAdSizes() {
        return adSizes.clone();
    }

    public void setAdSizes(AdSize... sizes) {
        adSizes = sizes == null ? new AdSize[0] : sizes.clone();
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** The request passed to the last loadAd call, or null. */
    /** Information about the loaded ad; null, since this stand-in never loads one. */
    public com.google.android.gms.ads.ResponseInfo getResponseInfo() {
        return null;
    }

    public AdManagerAdRequest getLastAdRequest() {
        return lastRequest;
    }

    /**
     * No check is made here. The real view throws IllegalStateException when the ad size or ad
     * unit id is unset before loadAd; this one answers every call with no fill.
     */
    public void loadAd(AdManagerAdRequest request) {
        lastRequest = request;
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN));
            }
        });
    }
}
