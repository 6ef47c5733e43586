/*
 * Picasso transformation that blurs each loaded bitmap with BlurKit at a fixed radius.
 */
package com.yc.weatheralarm.view;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import timber.log.Timber;
import io.alterac.blurkit.BlurKit;

public class FastBlurTransformation implements Transformation {
    private int mRadius;

    public FastBlurTransformation(int radius) {
        mRadius = radius;
    }

    @Override
    public String key() {
        // The radius is part of the key so results for different radii are cached apart; radius 10
        // gives "FastBlurTransformation(radius=10)".
        return "FastBlurTransformation(radius=" + mRadius + ")";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A failing blur is logged and the same bitmap is still returned, so the image load goes
        // on.
        try {
            BlurKit.getInstance().blur(source, mRadius);
        } catch(Exception ex) {
            Timber.e(ex);
        }
        return source;
    }
}
