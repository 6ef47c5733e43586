/*
 * Draws a lake as a closed path with six times the base stroke width and the alarm's stroke color.
 * The fill comes from the highest alarm, which is treated as a flood alarm: level 1 or no alarm
 * gives the level-1 fill, and any other level takes its color from getFloodAlarmFillPathColor.
 */
package com.yc.weatheralarm.maps;

import android.graphics.Path;

import com.yc.weatheralarm.helpers.MapsHelper;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.WOFloodAlarm;

public class DrawingLake extends DrawingPathWithAlarm {

    public DrawingLake(Path path, int size) {
        super(path, size, Type.LAKE);
    }

    @Override
    public boolean isClosedPath() {
        return true;
    }

    @Override
    public float getStrokeWidthMultiplier() {
        return 6;
    }

    @Override
    public int getStrokeColor() {
        return getAlarmStrokeColor();
    }

    @Override
    public int getFillPathColor() {
        IAlarm alarm = getHighestAlarm();
        if (alarm == null) return MapsHelper.FILL_FLOOD_ALARM_LEVEL_1;

        // Requires the highest alarm to be a WOFloodAlarm; any other type makes the cast throw.
        WOFloodAlarm floodAlarm = (WOFloodAlarm) alarm;
        switch (floodAlarm.getFloodAlarmLevel()) {
            case LEVEL_1:
                return MapsHelper.FILL_FLOOD_ALARM_LEVEL_1;
            default:
                return getFloodAlarmFillPathColor(floodAlarm);
        }
    }
}
