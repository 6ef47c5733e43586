/*
 * Applies a fractional alpha to a text paint.
 */
package app.text2;

import android.text.TextPaint;

import org.jetbrains.annotations.NotNull;

public final class TextPaintAlpha {

    public static final void setAlphaClamped(@NotNull TextPaint tp, float alpha) {
        // NaN leaves the paint's alpha as it was. Other values are clamped to 0..1 and scaled to
        // 0..255, so 0.5 gives 128, -0.2 gives 0, and 1.3 gives 255.
        if (!Float.isNaN(alpha)) {
            if (alpha < 0.0f) {
                alpha = 0.0f;
            }
            tp.setAlpha(Math.round((alpha > 1.0f ? 1.0f : alpha) * 255));
        }
    }
}
