/*
 * Works out how many dashboard tiles fit across the screen and how wide each tile is in pixels.
 * getNumberOfColumns turns the screen size into dp and divides by a 180 dp tile width. getTileSize
 * picks a branch from a boolean resource, then getTileWidth splits the pixel width evenly over the
 * columns. Each orientation's result is cached in a static field.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.util.DisplayMetrics;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.util.InjectorUtils;

import app.ui.DisplayUtils;

public class DashboardHelper {

    private static final int DEFAULT_NUMBER_OF_COLUMNS = 2;
    private static final int TILE_WIDTH = 180;

    /**
     * Cached tile sizes per orientation, where 0 means not computed yet. Only this class sets them
     * and nothing resets them, so the first value found lasts for the rest of the process.
     */
    private static int portraitSize = 0;
    private static int landscapeSize = 0;

    private static int getLandscapeSize(Context context) {
        if (landscapeSize != 0) {
            return landscapeSize;
        }
        landscapeSize = getTileWidth(context);
        return landscapeSize;
    }

    public static int getNumberOfColumns(Context context) {
        if (context == null) {
            context = InjectorUtils.getAppContext();
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Pixels divided by density give dp, so the column count does not depend on screen
        // density.
        float heightDp = displayMetrics.heightPixels / displayMetrics.density;
        float widthDp = displayMetrics.widthPixels / displayMetrics.density;
        if (isLandscape(context)) {
            // Landscape uses the shorter side, rounded, plus 2. For example, 800x400 dp gives
            // 400/180 = 2.22, which rounds to 2, so 4 columns.
            float landscapeNumberOfTiles = Math.min(heightDp, widthDp) / TILE_WIDTH;
            landscapeNumberOfTiles = Math.round(landscapeNumberOfTiles);
            return (int) landscapeNumberOfTiles + DEFAULT_NUMBER_OF_COLUMNS;
        }
        // Portrait rounds width/180. For example, 360 dp gives 2.0, so 2 columns, and 430 dp gives
        // 2.39, so 2 columns.
        int tiles = Math.round(widthDp / TILE_WIDTH);
        return tiles;
    }

    private static int getPortraitSize(Context context) {
        if (portraitSize != 0) {
            return portraitSize;
        }
        portraitSize = getTileWidth(context);
        return portraitSize;
    }

    public static int getTileSize(Context context) {
        return isLandscape(context) ? getLandscapeSize(context) : getPortraitSize(context);
    }

    private static int getTileWidth(Context context) {
        int number = getNumberOfColumns(context);
        int widthOfDevice = context.getResources().getDisplayMetrics().widthPixels;
        // Even split minus one dp in pixels. For example, 1080 px at density 3 is 360 dp, which
        // gives 2 columns and 540 px minus that one dp.
        int size = widthOfDevice / number - DisplayUtils.dpToPx(1);
        return size;
    }

    public static boolean isLandscape(Context context) {
        // The orientation comes from a resource qualifier, not from the display metrics.
        boolean landscape = context.getResources().getBoolean(R.bool.is_landscape);
        return landscape;
    }

}
