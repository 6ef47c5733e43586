/*
 * Lifecycle observer that holds a state object and a Lifecycle and passes every lifecycle event,
 * with both, to PrecipitationMapKt$RadarImagesAnimation$2.updateResumedState. It adds no logic of
 * its own: each onStateChanged call forwards the event at once, so the work done on each event
 * lives entirely in updateResumedState.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.maps;

import androidx.compose.runtime.s1_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RadarAnimationLifecycleObserver implements LifecycleEventObserver {
    /**
     * State object passed to updateResumedState on every event; set once in the constructor.
     */
    public final s1_2 imageState;
    /**
     * Lifecycle given at construction; it is passed on separately from the LifecycleOwner that
     * raised the event.
     */
    public final Lifecycle owner;

    public RadarAnimationLifecycleObserver(Lifecycle lifecycle, s1_2 mutableState) {
        this.imageState = mutableState;
        this.owner = lifecycle;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        PrecipitationMapKt$RadarImagesAnimation$2.updateResumedState(this.imageState, this.owner, lifecycleOwner, event);
    }
}
