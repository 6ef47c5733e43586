/*
 * Adjusts packed ARGB color ints one part at a time.
 */
package app.graphics;

import android.graphics.Color;

/**
 * Color int helpers: alpha given as a fraction 0..1, darkening by a brightness factor.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The color with its alpha replaced by alpha (0 = transparent, 1 = opaque).
     */
    public static int withAlpha(float alpha, int color) {
        // Alpha 0.5 scales to 127.5 and rounds to 128. The androidx call throws for results
        // outside 0..255, so alpha must stay within 0..1.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.round(alpha * 255));
    }

    public static int applyAlpha(float alpha, int color) {
        return withAlpha(alpha, color);
    }

    /**
     * The color with red, green and blue scaled by factor (below 1 darkens); alpha is kept.
     */
    public static int darken(float factor, int color) {
        // Red 200 with factor 0.8 becomes 160. Color.argb does not clamp, so factor must stay
        // within 0..1 to keep every channel within 0..255.
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * factor),
                Math.round(Color.green(color) * factor),
                Math.round(Color.blue(color) * factor));
    }
}
