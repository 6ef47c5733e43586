/*
 * Defines the contract every dashboard tile shares: accepting and returning its Tile, cleaning up
 * in onDestroy, and reacting to touches. Implementations register themselves as the touch
 * listener. onTouch asks TileWidgetHelper whether the gesture is a click and only then calls
 * performOnClickAction.
 */
package com.yc.weatheralarm.view;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.activities.DashboardActivityNavigationInterface;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.model.Tile;

public interface TileWidget extends View.OnTouchListener {

    void setData(Tile data);

    Tile getData();

    default void setDashboardNavigationInterface(@NonNull DashboardActivityNavigationInterface dashboardActivityNavigationInterface) {}

    void onDestroy();

    /**
     * Always returns true, so the view keeps receiving every event of the gesture; clicks reach
     * widgets only through performOnClickAction.
     */
    @Override
    default boolean onTouch(View v, MotionEvent event) {
        if (TileWidgetHelper.INSTANCE.shouldPerformClick(event)) {
            performOnClickAction(v);
        }

        return true;
    }

    default void performOnClickAction(View view) {}

    void setBellVisibility(boolean visibility);

    default void setResizeMode() {}

    void setEditMode(boolean editMode);

    /**
     * Bumps the rate counter first, then lets the application set up the rating dialog counter
     * from it.
     */
    default void increaseAppRateCounter(){
        WeatherAlarmApplication.Companion.getInstance().incrementAppRateNumber();
        WeatherAlarmApplication.Companion.getInstance().setupAppRateDialogCounter();
    }
}
