package com.yc.weatheralarm.view;

import android.graphics.Bitmap;

import ok.LoginClickListener;

import hq.AppLogger;
import wk.BlurUtils;

public class FastBlurTransformation implements LoginClickListener {
    private int mRadius;

    public FastBlurTransformation(int radius) {
        mRadius = radius;
    }

    @Override
    public String key() {
        // The key includes the radius so results with different radii are kept apart.
        return "FastBlurTransformation(radius=" + mRadius + ")";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Failures are logged and the source is returned unblurred, so a missing blur setup never
        // breaks loading.
        try {
            if(BlurUtils.instance == null) {
                throw new RuntimeException("BlurKit not initialized!");
            }
            // Blurs in place; the same bitmap is returned.
            BlurUtils.blur(source, mRadius);
        } catch(Exception ex) {
            AppLogger.logException(ex);
        }
        return source;
    }
}
