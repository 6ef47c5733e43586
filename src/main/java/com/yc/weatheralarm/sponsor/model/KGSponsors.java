/*
 * Map from canton code to KGSponsor, with one lookup that allows null and one that falls back to
 * the default sponsor.
 */
package com.yc.weatheralarm.sponsor.model;

import android.text.TextUtils;

import java.util.HashMap;

public class KGSponsors extends HashMap<String, KGSponsor> {

    private static final long serialVersionUID = -3125590228193591506L;

    public KGSponsor getNullableSponsor(String cantonCode) {
        return get(cantonCode);
    }

    /**
     * Falls back to KGSponsor.Companion.getDefault() when the code is empty, is not a key, or
     * equals "SO"; a key mapped to null still returns null.
     */
    public KGSponsor getSponsor(String cantonCode) {
        return !TextUtils.isEmpty(cantonCode) && containsKey(cantonCode) && !cantonCode.equals("SO")
                ? get(cantonCode) : KGSponsor.Companion.getDefault();
    }

    public boolean isCantonSponsorValid(String cantonCode) {
        return containsKey(cantonCode);
    }

    /**
     * Null values are skipped, and every other sponsor normalises its own data in place.
     */
    public void normaliseData() {
        for (String key :keySet()) {
            KGSponsor sponsor = get(key);
            if (sponsor != null) {
                sponsor.normaliseData();
            }
        }
    }

}
