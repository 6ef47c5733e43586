/*
 * Serves two callback interfaces over one source: apply builds a tile differ from two lists, and b
 * delegates to FirebasePerfRegistrar.b.
 */
package com.yc.weatheralarm.fragments.dashboard;

import com.google.firebase.perf.FirebasePerfRegistrar;

import java.util.List;

import lombok.RequiredArgsConstructor;
import rg.y_2;
import rg.z_2;

/**
 * Shared callback: combines two lists for the dashboard, or delegates to {@link FirebasePerfRegistrar}.
 */
@RequiredArgsConstructor
public final class DashboardListsCombiner implements pm.c_2, rg.e_2 {

    /**
     * Must be a DashboardFragment when apply is used and a y_2 when b is used, or the cast throws
     * ClassCastException.
     */
    public final Object source;

    @Override
    public Object apply(Object obj, Object obj1) {
        List favourites = (List) obj;
        List currentFavourites = (List) obj1;

        return DashboardFragment.createTileDiffer2((DashboardFragment) source
                , favourites, currentFavourites);
    }

    @Override
    public Object b(z_2 s) {
        return FirebasePerfRegistrar.b((y_2) source, s);
    }
}
