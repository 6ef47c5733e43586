/*
 * Livecam distance whose type starts as PRIMARY. The type is a public mutable field with a setter,
 * so getType returns whatever was last assigned.
 */
package com.yc.weatheralarm.db._model;

import com.yc.weatheralarm.db.masterdata.LivecamDistanceEntity;

public class LivecamPrimaryDistance extends LivecamDistance {
    private static final long serialVersionUID = 5336464593717733706L;
    public LivecamDistanceType type = LivecamDistanceType.PRIMARY;

    public LivecamPrimaryDistance() {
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
     * PRIMARY.
     */
    public LivecamPrimaryDistance(LivecamDistanceEntity livecamDistanceEntity) {
        super(livecamDistanceEntity);
    }
}
