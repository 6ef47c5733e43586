/*
 * Answers whether the device is a tablet by passing the activity to DisplayUtils.isTablet; the
 * class has no instances and no state.
 */
package com.yc.weatheralarm.helpers;

import android.app.Activity;

import app.ui.DisplayUtils;

/** Screen facts the forecast chart sizes itself by. */
public final class ChartUtil {

    private ChartUtil() {
    }

    public static boolean isTablet(Activity activity) {
        return DisplayUtils.isTablet(activity);
    }
}
