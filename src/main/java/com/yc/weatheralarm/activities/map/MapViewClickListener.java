/*
 * Routes a click to one of two static handlers by kind: 0 casts the target to RelativeLayout for
 * MapRadarActivityV2's info-close handler, and any other value casts it to
 * TileFavoriteActiveAlarmWidget for the alarm-icon handler.
 */
package com.yc.weatheralarm.activities.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yc.weatheralarm.view.TileFavoriteActiveAlarmWidget;

public final class MapViewClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * A target of the wrong type for its kind fails with ClassCastException on click.
     */
    public final ViewGroup target;

    public MapViewClickListener(ViewGroup target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MapRadarActivityV2.onInfoCloseClicked((RelativeLayout) target, view);
                break;
            default:
                TileFavoriteActiveAlarmWidget.invokeAlarmIconClick((TileFavoriteActiveAlarmWidget) target, view);
                break;
        }
    }

}
