/*
 * Tells primary from secondary livecam distances, returned by LivecamDistance.getType.
 */
package com.yc.weatheralarm.db._model;

public enum LivecamDistanceType {
    PRIMARY, SECONDARY
}
