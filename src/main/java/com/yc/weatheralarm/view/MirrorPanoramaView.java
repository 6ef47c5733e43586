/*
 * Extends the panorama image view so that each time a new image is set, as a bitmap or through
 * either regular-photo form, it renders a blurred, upside-down copy of itself into a separate
 * ImageView supplied through setMirrorImageView, giving a reflection effect. The blur needs this
 * view to have a size, so before the first layout the work is deferred to a one-shot global layout
 * listener. Nothing happens until a mirror view is attached, or on devices whose heap limit is 256
 * MB or less.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.yc.weatheralarm.fragments.map.panoramaByaku.PanoramaImageView;

import io.alterac.blurkit.BlurKit;

public class MirrorPanoramaView extends PanoramaImageView {

    private static final int BLUR_RADIUS = 12;
    private static final float BLUR_DOWNSCALE_FACTOR = 0.12f;
    private ImageView mirrorImageView;

    public MirrorPanoramaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MirrorPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MirrorPanoramaView(Context context) {
        super(context);
    }

    private static Bitmap flipBitmap(Bitmap source) {
        Matrix matrix = new Matrix();
        // A y scale of -1 flips the bitmap top to bottom, so the blurred copy reads as a
        // reflection of the panorama.
        matrix.preScale(1.0f, -1.0f);
        Bitmap b = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
        b.setDensity(160);
        return b;
    }

    private boolean isEnoughMemory() {
        Runtime rt = Runtime.getRuntime();
        // maxMemory is in bytes, so two divisions by 1024 give megabytes; a 512 MB limit passes,
        // while exactly 256 MB fails because the test is strictly greater.
        return ((rt.maxMemory() / 1024) / 1024) > 256;
    }

    private void setMirroredBlurredImage() {
        if (mirrorImageView == null || !isEnoughMemory())
            return;

        if (getHeight() > 0 && getWidth() > 0) {
            mirrorImageView.setImageBitmap(flipBitmap(BlurKit.getInstance().fastBlur(this, BLUR_RADIUS, BLUR_DOWNSCALE_FACTOR)));
        } else {
            // Not laid out yet: wait for the first layout pass before blurring
            if (getViewTreeObserver().isAlive()) {
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mirrorImageView.getWidth() > 0 && mirrorImageView.getHeight() > 0) {
                            mirrorImageView.setImageBitmap(flipBitmap(BlurKit.getInstance().fastBlur(MirrorPanoramaView.this, BLUR_RADIUS, BLUR_DOWNSCALE_FACTOR)));
                        }
                        // The listener removes itself after its first call, so a deferred request
                        // blurs at most once even when layout passes repeat.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    public void setMirrorImageView(ImageView mirrorImageView) {
        this.mirrorImageView = mirrorImageView;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Runs after super so the blur captures the image that was just set.
        setMirroredBlurredImage();
    }

    @Override
    public void setRegularPhoto(Drawable resource, ImageView.ScaleType scaleType) {
        super.setRegularPhoto(resource, scaleType);
        setMirroredBlurredImage();
    }

    @Override
    public void setRegularPhoto(int resource, ImageView.ScaleType scaleType) {
        super.setRegularPhoto(resource, scaleType);
        setMirroredBlurredImage();
    }
}
