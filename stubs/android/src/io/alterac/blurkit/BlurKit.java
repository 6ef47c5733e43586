/*
 * Stand-in for the BlurKit library (io.alterac.blurkit), which no registry serves: not the real library.
 * It blurs in plain Java (a box blur run three times, close to a Gaussian) instead of RenderScript, and keeps the
 * members the app uses: the shared instance that the application sets up, blur(Bitmap, radius) and
 * fastBlur(View, radius, downscale).
 */
package io.alterac.blurkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.RenderScript;
import android.view.View;

public class BlurKit {

    public static BlurKit instance;
    public static RenderScript renderScript;

    /**
     * Ignores the context and leaves renderScript null, unlike BlurKit, whose init also creates a
     * RenderScript from it.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new BlurKit();
        }
    }

    public static BlurKit getInstance() {
        if (instance == null) {
            throw new RuntimeException("BlurKit not initialized!");
        }
        return instance;
    }

    /** Blurs the bitmap in place and returns it. */
    public Bitmap blur(Bitmap src, int radius) {
        int w = src.getWidth(), h = src.getHeight();
        // A radius below 1 returns the bitmap as it is, and any larger radius is used as given,
        // unlike BlurKit, whose RenderScript blur throws for radii outside 1 to 25.
        if (radius < 1 || w == 0 || h == 0) {
            return src;
        }
        int[] px = new int[w * h];
        int[] tmp = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(px, tmp, w, h, radius, true);
            boxBlur(tmp, px, w, h, radius, false);
        }
        src.setPixels(px, 0, w, 0, 0, w, h);
        return src;
    }

    /** Draws the view into a bitmap scaled by downscaleFactor and blurs it. */
    public Bitmap fastBlur(View src, int radius, float downscaleFactor) {
        int w = Math.max(1, (int) (src.getWidth() * downscaleFactor));
        int h = Math.max(1, (int) (src.getHeight() * downscaleFactor));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(downscaleFactor, downscaleFactor);
        src.draw(canvas);
        return blur(bitmap, radius);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
