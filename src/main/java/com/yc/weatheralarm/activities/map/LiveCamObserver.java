/*
 * Passes every Livecam this observer receives to LiveCamMapActivity's trackLivecamOpen.
 */
package com.yc.weatheralarm.activities.map;

import androidx.lifecycle.Observer;

import com.yc.weatheralarm.db._model.Livecam;

public final class LiveCamObserver implements Observer {
    @Override
    public final void onChanged(Object livecam) {
        LiveCamMapActivity.Companion.trackLivecamOpen((Livecam) livecam);
    }
}
