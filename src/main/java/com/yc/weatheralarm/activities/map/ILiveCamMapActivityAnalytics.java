/*
 * Callback contract for recording analytics about a given Livecam.
 */
package com.yc.weatheralarm.activities.map;

import com.yc.weatheralarm.db._model.Livecam;

public interface ILiveCamMapActivityAnalytics {
    void trackAnalytics(Livecam livecam);
}
