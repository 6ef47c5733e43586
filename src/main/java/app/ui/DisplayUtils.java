/*
 * Converts dp to pixels, sizes 16:9 areas, records the screen size in two static fields and
 * classifies screens by width, size class and density. loadScreenSize first stores the window
 * metrics, then overwrites them with the raw and real display sizes whenever those reflective
 * calls succeed. Callers should read screenWidth and screenHeight only after it has run.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.activities.LocationAwareActivity;

import java.lang.reflect.Method;

public final class DisplayUtils {
    private static final String TAG = LogUtils.makeLogTag(DisplayUtils.class);
    /**
     * Both fields stay 0 until loadScreenSize runs, and every caller reads the same values.
     */
    public static int screenHeight;
    public static int screenWidth;

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics =
                Resources.getSystem().getDisplayMetrics();
        // Uses the system density rather than an activity's. The cast truncates, so 10 dp at
        // density 1.5 gives 15, and 3 dp at 1.5 gives 4 (from 4.5).
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Calculate 16:9 half width height
     */
    public static int getAspectHeight(BasicActivity activity, int widthHalf) {
        // A finishing activity gets height 0 without its window being queried.
        if (activity.isFinishing()) return 0;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The height is nine sixteenths of the screen width minus widthHalf, rounded. With width
        // 1080 and widthHalf 0: 9720 / 16 = 607.5, which rounds to 608.
        return Math.round(((metrics.widthPixels - widthHalf) * 9) / 16f);
    }

    /**
     * Load screen size.
     */
    public static void loadScreenSize(LocationAwareActivity a) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = a.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        float scaleFactor = a.getResources().getDisplayMetrics().density;

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // Diagonal in inches; the result is not used
        float screenDiagonal = (float) Math.sqrt(
                (double) ((float) screenHeight / dm.ydpi * (float) screenHeight / dm.ydpi +
                        (float) screenWidth / dm.xdpi * (float) screenWidth / dm.xdpi));

        //Try to get screen size from the System API so we can detect devices with nav bar too.
        try {
            Method mGetRawW = Display.class.getMethod("getRawWidth");
            screenWidth = (Integer) mGetRawW.invoke(display);
            Method mGetRawH = Display.class.getMethod("getRawHeight");
            screenHeight = (Integer) mGetRawH.invoke(display);
        } catch (Exception ignored) {
        }
        // Each block that succeeds replaces the values before it, and a failed one leaves them
        // untouched. When getRealSize works, its size is the one that is kept.
        try {
            Point realSize = new Point();
            Method mGetRealSize = Display.class.getMethod("getRealSize", Point.class);
            mGetRealSize.invoke(display, realSize);
            screenWidth = realSize.x;
            screenHeight = realSize.y;
        } catch (Exception ignored) {
        }
    }

    /** Tablets have a smallest width of at least 600 dp. */
    public static boolean isTablet(android.content.Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A large or extra-large screen, by the configuration's screen-size class. */
    public static boolean isLargeScreen(android.content.Context context) {
        // The mask keeps only the size-class bits of screenLayout, so only the large and
        // extra-large classes pass the comparison.
        int size = context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isBigScreen(android.content.Context context) {
        return isLargeScreen(context);
    }

    /** Medium density (mdpi) or lower. */
    public static boolean isLowDensity(android.content.Context context) {
        return context.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM;
    }
}
