/*
 * Comparator adapter that casts both arguments to ISponsor and orders them with
 * SponsorViewModelKt.compareSponsors; other types throw ClassCastException.
 */
package com.yc.weatheralarm.sponsor;

import com.yc.weatheralarm.sponsor.model.ISponsor;

import java.util.Comparator;

public final class SponsorComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return SponsorViewModelKt.compareSponsors((ISponsor) first, (ISponsor) second);
    }
}
