/*
 * Livecam distance whose type starts as SECONDARY. The type is a public mutable field with a
 * setter, so getType returns whatever was last assigned.
 */
package com.yc.weatheralarm.db._model;

import com.yc.weatheralarm.db.masterdata.LivecamDistanceEntity;

public class LivecamSecondaryDistance extends LivecamDistance {
    private static final long serialVersionUID = 8110061878637092950L;
    public LivecamDistanceType type = LivecamDistanceType.SECONDARY;

    public LivecamSecondaryDistance() {
        super();
    }

    @Override
    public LivecamDistanceType getType() {
        return type;
    }

    public void setType(LivecamDistanceType type) {
        this.type = type;
    }

    /**
     * The field initializer runs after the super call, so this constructor also starts with
     * SECONDARY.
     */
    public LivecamSecondaryDistance(LivecamDistanceEntity livecamDistanceEntity) {
        super(livecamDistanceEntity);
    }
}
