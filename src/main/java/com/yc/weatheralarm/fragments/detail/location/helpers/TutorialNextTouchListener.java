/*
 * Touch handler that passes each motion event and view to TutorialHelperKt.onOverlayTopTouch and
 * returns its consumed flag.
 */
package com.yc.weatheralarm.fragments.detail.location.helpers;

import android.view.MotionEvent;
import android.view.View;

public final class TutorialNextTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return TutorialHelperKt.onOverlayTopTouch(motionEvent, view);
    }
}
