/*
 * Draws a river section as an open path whose stroke is three times the base width and takes its
 * color from the section's alarm level instead of the fixed region stroke.
 */
package com.yc.weatheralarm.maps;

import android.graphics.Path;

public class DrawingRiverSection extends DrawingPathWithAlarm {

    public DrawingRiverSection(Path driePath, int sectionID) {
        super(driePath, sectionID, Type.RIVER_SECTION);
    }

    @Override public int getStrokeColor() {
        return getAlarmStrokeColor();
    }

    @Override public float getStrokeWidthMultiplier() {
        return 3;
    }

    @Override public boolean isClosedPath() {
        return false;
    }
}
