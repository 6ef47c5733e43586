/*
 * Static checks: one delegates the density test to DisplayUtils, the other reads the window's
 * hardware-acceleration flag.
 */
package graphics;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import app.ui.DisplayUtils;

/**
 * Graphics capabilities the region maps adapt to.
 */
public final class GraphicsUtils {

    private GraphicsUtils() {
    }

    /** Medium density (mdpi) or lower: the maps draw smaller region icons. */
    public static boolean isLowDensity(Context context) {
        return DisplayUtils.isLowDensity(context);
    }

    /** Whether the activity draws hardware-accelerated, so the region layers can be drawn at once. */
    public static boolean isAvailable(Activity activity) {
        // The flag comes from the window's current attributes, so the answer reflects the state at
        // call time; a window without the flag gives false.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
    }
}
