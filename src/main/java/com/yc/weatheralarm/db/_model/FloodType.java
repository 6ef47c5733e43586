/*
 * Lists three flood water types; isCreek is true only for CREEKS.
 */
package com.yc.weatheralarm.db._model;

public enum FloodType {
    CREEKS,
    RIVER,
    LAKE,

    ;

    public boolean isCreek() {
        return equals(CREEKS);
    }
}
