/*
 * Maps the integer font styles used by the Extended views to font asset file names.
 */
package com.yc.weatheralarm.view;

import timber.log.Timber;

public class FontType {
    public static final int NORMAL = 0;
    public static final int BOLD = 1;
    public static final int LIGHT = 2;

    /**
     * Any value other than 0, 1 or 2 is logged at debug level and falls back to the normal font,
     * so 5 gives the same file as NORMAL.
     */
    public static String getFontName(int style) {
        String fontName;
        switch(style) {
            case NORMAL:
                fontName = "Univers-Condensed57.otf";
                break;
            case BOLD:
                fontName = "Univers-CondensedBold67.otf";
                break;
            case LIGHT:
                fontName = "Univers-CondensedLight47.otf";
                break;
            default:
                Timber.d("Font type not supported!");
                fontName = "Univers-Condensed57.otf";
                break;
        }
        return fontName;
    }
}
