/*
 * Drawable that paints a moving gradient highlight across its bounds. onBoundsChange records the
 * size, rebuilds the shader from the shimmer settings and starts the animator. Each animator tick
 * invalidates the drawable, and draw then rotates and shifts the shader by the animated fraction
 * before filling the bounds. The shimmer and animator fields are public and may be null, so each
 * path checks them first.
 */
package shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class ShimmerDrawable extends Drawable {
    public ValueAnimator animator;
    /**
     * Size-only copy of the drawable bounds, anchored at 0,0 by onBoundsChange.
     */
    public final Rect bounds = new Rect();
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint();
    public com.facebook.shimmer.a_2 shimmer;
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            ShimmerDrawable.this.invalidateSelf();
        }
    };

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    /**
     * Starts only when not already running, shimmer.o is true and a callback is attached, because
     * invalidateSelf has nothing to redraw without a callback.
     */
    public final void startAnimation() {
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            com.facebook.shimmer.a_2 current = shimmer;
            if (current != null && current.o && getCallback() != null) {
                animator.start();
            }
        }
    }

    public final void updateShader() {
        Rect drawableBounds = getBounds();
        int width = drawableBounds.width();
        int height = drawableBounds.height();
        // Zero width or height leaves the previous shader unchanged.
        if (width != 0 && height != 0) {
            com.facebook.shimmer.a_2 current = shimmer;
            if (current != null) {
                // A positive g is used directly as the shader width; otherwise it is the bounds
                // width times i, e.g. 400 × 0.5 = 200.
                int shaderWidth = current.g;
                if (shaderWidth <= 0) {
                    shaderWidth = Math.round(((float) width) * shimmer.i);
                }
                int shaderHeight = shimmer.h;
                if (shaderHeight <= 0) {
                    shaderHeight = Math.round(((float) height) * shimmer.j);
                }
                Shader shader;
                // An f other than 1 gives a linear gradient along y when c is 1 or 3 and along x
                // otherwise. An f of 1 gives a radial gradient centred in the shader box, with
                // radius equal to the longer side over √2, e.g. a 200×100 box gives about 141.
                if (shimmer.f != 1) {
                    shader = new LinearGradient(0.0f, 0.0f, (float) ((shimmer.c == 1 || shimmer.c == 3) ? 0 : shaderWidth), (float) ((shimmer.c == 1 || shimmer.c == 3) ? shaderHeight : 0), shimmer.b, shimmer.a, Shader.TileMode.CLAMP);
                } else {
                    shader = new RadialGradient(((float) shaderWidth) / 2.0f, ((float) shaderHeight) / 2.0f, (float) (((double) Math.max(shaderWidth, shaderHeight)) / Math.sqrt(2.0d)), shimmer.b, shimmer.a, Shader.TileMode.CLAMP);
                }
                paint.setShader(shader);
            }
        }
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        if (shimmer != null && paint.getShader() != null) {
            // Extents grow by the slant of angle m: for 400×200 bounds and m = 20°, tan ≈ 0.364,
            // so translateHeight ≈ 345.6 and translateWidth ≈ 472.8.
            float tan = (float) Math.tan(Math.toRadians((double) shimmer.m));
            Rect rect = bounds;
            float translateHeight = (((float) rect.width()) * tan) + ((float) rect.height());
            float translateWidth = (tan * ((float) rect.height())) + ((float) rect.width());
            ValueAnimator valueAnimator = animator;
            // Without an animator the fraction stays 0.
            float animatedFraction = valueAnimator != null ? valueAnimator.getAnimatedFraction() : 0.0f;
            // c selects the axis: 1 and 3 offset along y, any other value along x. Cases 2 and 3
            // pass the extents to FloatOps.offset in the reverse order of cases 1 and the default.
            int i = shimmer.c;
            float dx = 0.0f;
            float dy = 0.0f;
            if (i == 1) {
                dy = util.FloatOps.offset(translateHeight, -translateHeight, animatedFraction, -translateHeight);
            } else if (i == 2) {
                dx = util.FloatOps.offset(-translateWidth, translateWidth, animatedFraction, translateWidth);
            } else if (i != 3) {
                dx = util.FloatOps.offset(translateWidth, -translateWidth, animatedFraction, -translateWidth);
            } else {
                dy = util.FloatOps.offset(-translateHeight, translateHeight, animatedFraction, translateHeight);
            }
            Matrix matrix2 = matrix;
            // The matrix is reused every frame, so it must be reset before rotating about the
            // bounds centre and then translating.
            matrix2.reset();
            matrix2.setRotate(shimmer.m, ((float) rect.width()) / 2.0f, ((float) rect.height()) / 2.0f);
            matrix2.postTranslate(dx, dy);
            paint.getShader().setLocalMatrix(matrix2);
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public final int getOpacity() {
        com.facebook.shimmer.a_2 current = shimmer;
        // Returns -1 (PixelFormat.OPAQUE) without settings or when neither n nor p is set, else -3
        // (PixelFormat.TRANSLUCENT).
        return (current == null || !(current.n || shimmer.p)) ? -1 : -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        // Only the size is kept, anchored at 0,0; draw fills and rotates about this rect.
        bounds.set(0, 0, width, height);
        updateShader();
        startAnimation();
    }

    /**
     * Alpha and color filter requests are ignored, so the paint keeps its own settings.
     */
    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
