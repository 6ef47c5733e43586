// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library:
// the error an ad view reports when no ad was loaded (code, message, domain).
package com.google.android.gms.ads;

/**
 * Unlike the real LoadAdError, this has no AdError superclass and no getResponseInfo().
 */
public final class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ", " + domain + ")";
    }
}
