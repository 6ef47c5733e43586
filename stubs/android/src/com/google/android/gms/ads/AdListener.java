// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library:
// the callbacks an ad view reports its load result to. The stand-in's AdManagerAdView only ever calls
// onAdFailedToLoad (there is no ad server).
package com.google.android.gms.ads;

/**
 * Unlike the real class, there is no onAdClicked, onAdOpened, onAdClosed or onAdImpression.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
