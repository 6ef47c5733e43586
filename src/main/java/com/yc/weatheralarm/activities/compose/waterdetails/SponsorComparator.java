/*
 * Comparator that orders sponsors by WaterDetailsComposeViewModel.compareSponsors.
 */
package com.yc.weatheralarm.activities.compose.waterdetails;

import com.yc.weatheralarm.sponsor.model.ISponsor;

import java.util.Comparator;

public final class SponsorComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to ISponsor, so sorting a list holding any other type throws
        // ClassCastException.
        return WaterDetailsComposeViewModel.compareSponsors((ISponsor) obj, (ISponsor) obj2);
    }
}
