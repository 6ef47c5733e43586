/*
 * Stand-in for Google Mobile Ads' ResponseInfo (the real SDK is not served): not the real library. The stand-in ad
 * view never loads an ad, so no instance is ever handed out; the type only lets callers test for a loaded ad.
 */
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
