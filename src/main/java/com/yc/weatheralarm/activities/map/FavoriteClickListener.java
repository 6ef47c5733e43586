/*
 * Routes a click to one of two static handlers chosen by kind: 0 casts the target to
 * WaterStationsMapActivity for its floating-menu handler, and any other value casts it to
 * TileFavoriteActiveAlarmWidget for the alarm-info handler.
 */
package com.yc.weatheralarm.activities.map;

import android.view.KeyEvent;
import android.view.View;

import com.yc.weatheralarm.view.TileFavoriteActiveAlarmWidget;

public final class FavoriteClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Must have the type that kind selects, or the cast in onClick throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public FavoriteClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                WaterStationsMapActivity.onFloatingMenuClicked((WaterStationsMapActivity) target, view);
                break;
            default:
                TileFavoriteActiveAlarmWidget.invokeAlarmInfoClick((TileFavoriteActiveAlarmWidget) target, view);
                break;
        }
    }

}
