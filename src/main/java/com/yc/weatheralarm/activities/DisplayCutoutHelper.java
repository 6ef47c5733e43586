/*
 * Sets a window's display cutout mode so content can extend into the cutout.
 */
package com.yc.weatheralarm.activities;

import android.view.WindowManager;

public final class DisplayCutoutHelper {
    public static void setCutoutModeShortEdges(WindowManager.LayoutParams layoutParams) {
        // 1 is Android's LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
