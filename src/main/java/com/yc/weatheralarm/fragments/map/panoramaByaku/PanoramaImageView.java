/*
 * Draws the drawable through its own matrix. A base scale fits the image height to the padded view
 * height, zoom multiplies it, and translateX and translateY place it. Gestures, gyroscope events
 * and setters only change zoom or translation and then call updateMatrix, which clamps or wraps
 * the position and applies the matrix. In endless mode onDraw adds two more copies, one scaled
 * width to each side. Gyroscope updates arrive only between startAccelerometer and
 * stopAccelerometer.
 */
package com.yc.weatheralarm.fragments.map.panoramaByaku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.io.InputStream;

/**
 * Shows a panorama filling the view's height, scrolled sideways by dragging and by turning the
 * device (gyroscope). It can wrap around endlessly (360° cameras), start at an offset and be zoomed
 * by pinching or, when enabled, by double tapping. A regular photo can be shown instead with a plain
 * scale type.
 */
public class PanoramaImageView extends AppCompatImageView implements SensorEventListener {

    private final Matrix panoramaMatrix = new Matrix();
    private SensorManager sensorManager;
    private Sensor sensor;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    private boolean isPanorama = false;
    private boolean scrollableOnTouch = true;
    private boolean zoomOnDoubleTap = false;
    /**
     * When on, translateX wraps modulo the scaled width instead of being clamped to the image
     * edges.
     */
    private boolean endlessScrolling = false;
    /**
     * Kept within 0..100 by its setter and applied only while positionInitialized is false.
     */
    private float offsetPercentage = 0f;
    private float maxScale = 3f;
    /**
     * Pixels of shift per rad/s of rotation reported in one gyroscope event.
     */
    private float speed = 7f;
    /**
     * Multiplier on top of the height-fitting base scale, kept within 1..maxScale by setZoom.
     */
    private float zoom = 1f;
    /** Horizontal position of the image's left edge, in view pixels. */
    private float translateX = 0f;
    private float translateY = 0f;
    /**
     * Set to false by a new panorama or offset, so the next updateMatrix recomputes translateX
     * from offsetPercentage.
     */
    private boolean positionInitialized = false;

    public PanoramaImageView(Context context) {
        super(context);
        init(context);
    }

    public PanoramaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PanoramaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // Without a sensor manager or gyroscope, sensor stays null and startAccelerometer does
            // nothing.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // GestureDetector reports the later scroll and tap events of a gesture only if
                // onDown returns true.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps become clicks only once a double tap is ruled out, so a double tap
                // fires no click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomOnDoubleTap || !isPanorama) return false;
                // Toggles the zoom: when zoomed in it returns to 1, otherwise it goes to 2 (or
                // maxScale if smaller), centred on the tap point.
                setZoom(zoom > 1f ? 1f : Math.min(2f, maxScale), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scrollableOnTouch || !isPanorama) return false;
                // distanceX is the previous position minus the current one, so subtracting it
                // moves the image with the finger.
                translateX -= distanceX;
                translateY -= distanceY;
                updateMatrix();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scrollableOnTouch || !isPanorama) return false;
                // The factor is relative to the previous scale event, so it multiplies the current
                // zoom: zoom 1.5 with factor 1.2 gives 1.8 around the pinch focus.
                setZoom(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Shows the panorama read from the stream; placeholderRes 0 shows no placeholder meanwhile. */
    public void setPanoramaFromInputStream(InputStream is, int placeholderRes, TileBitmapDrawable.OnInitializeListener initializeListener) {
        // Zoom and position are reset before attaching, so the new image starts at base scale and
        // at the offset.
        isPanorama = true;
        positionInitialized = false;
        zoom = 1f;
        // The MATRIX scale type is required for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        Drawable placeHolder = placeholderRes != 0 ? ContextCompat.getDrawable(getContext(), placeholderRes) : null;
        TileBitmapDrawable.attachTileBitmapDrawable(this, is, placeHolder, initializeListener);
    }

    /** Shows the bitmap as the panorama. */
    public void setPanoramaFromBitmap(Bitmap bitmap) {
        isPanorama = true;
        positionInitialized = false;
        zoom = 1f;
        setScaleType(ScaleType.MATRIX);
        // The overridden setImageDrawable calls updateMatrix, so the position is computed here
        // once the view has a size.
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    /** Shows a plain photo with the given scale type, without panorama scrolling. */
    public void setRegularPhoto(Drawable resource, ScaleType scaleType) {
        // Zoom and translation are left as they are; touches go to the default handling and
        // updateMatrix returns early.
        isPanorama = false;
        setScaleType(scaleType);
        setImageDrawable(resource);
    }

    public void setRegularPhoto(int resource, ScaleType scaleType) {
        isPanorama = false;
        setScaleType(scaleType);
        setImageResource(resource);
    }

    public boolean isScrollableOnTouch() {
        return scrollableOnTouch;
    }

    public void setScrollableOnTouch(boolean scrollableOnTouch) {
        this.scrollableOnTouch = scrollableOnTouch;
    }

    public void setZoomOnDoubleTap(boolean zoomOnDoubleTap) {
        this.zoomOnDoubleTap = zoomOnDoubleTap;
    }

    public boolean isEndlessScrollingEnabled() {
        return endlessScrolling;
    }

    public void setEndlessScrollingEnabled(boolean enabled) {
        this.endlessScrolling = enabled;
        // The new mode's wrapping or clamping is applied to the current position at once.
        updateMatrix();
    }

    /** Where the view starts within the panorama, as a percentage (0 left edge, 100 right edge). */
    public void setOffsetPercentage(float offsetPercentage) {
        // Out-of-range values are clamped: 150 becomes 100 and -10 becomes 0.
        this.offsetPercentage = Math.max(0f, Math.min(100f, offsetPercentage));
        positionInitialized = false;
        updateMatrix();
    }

    /** @return true while the panorama is zoomed in beyond filling the view's height */
    public boolean isZoomed() {
        return zoom > 1f;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        // The current zoom is not re-clamped here; the new limit applies from the next setZoom.
        this.maxScale = maxScale;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void startAccelerometer() {
        if (sensorManager != null && sensor != null) {
            // Events arrive at the SENSOR_DELAY_GAME rate until stopAccelerometer unregisters this
            // view.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stopAccelerometer() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change alters the base scale, so the matrix is rebuilt; updateMatrix returns
        // early until the first layout gives a size.
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPanorama) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event; the scale detector runs first, and its result does not
        // short-circuit the gesture detector.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!isPanorama || event.sensor.getType() != Sensor.TYPE_GYROSCOPE) return;
        int rotation = Surface.ROTATION_0;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            rotation = windowManager.getDefaultDisplay().getRotation();
        }
        float delta;
        // Portrait pans by rotation around the device's y axis (values[1]); landscape uses the x
        // axis (values[0]), negated for 270 so the image moves the same way on screen. Example:
        // values[1] 0.5 rad/s at speed 7 shifts the image 3.5 px.
        switch (rotation) {
            case Surface.ROTATION_90:
                delta = event.values[0] * speed;
                break;
            case Surface.ROTATION_270:
                delta = -event.values[0] * speed;
                break;
            default:
                delta = event.values[1] * speed;
                break;
        }
        // Not scaled by zoom or by the time between events, so each event pans the same distance
        // at any zoom.
        translateX += delta;
        updateMatrix();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (!isPanorama || !endlessScrolling || drawable == null) return;
        // The copies left and right of the image close the gap while the view wraps around.
        float width = scaledWidth();
        if (width <= 0) return;
        for (int direction = -1; direction <= 1; direction += 2) {
            canvas.save();
            // Padding is added because ImageView also shifts by padding before applying the image
            // matrix. With width 2000, the copies land 2000 px left and right of the main image.
            canvas.translate(getPaddingLeft() + direction * width, getPaddingTop());
            canvas.concat(panoramaMatrix);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    private float baseScale() {
        Drawable drawable = getDrawable();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Returns 1 without a drawable, with an unknown image height or before layout. Example: a
        // view height of 800 and an image height of 1600 give 0.5.
        if (drawable == null || drawable.getIntrinsicHeight() <= 0 || viewHeight <= 0) return 1f;
        return (float) viewHeight / drawable.getIntrinsicHeight();
    }

    private float scaledWidth() {
        Drawable drawable = getDrawable();
        if (drawable == null) return 0f;
        // Example: an intrinsic width of 4000 at base scale 0.5 and zoom 2 gives 4000 px.
        return drawable.getIntrinsicWidth() * baseScale() * zoom;
    }

    private void setZoom(float newZoom, float focusX, float focusY) {
        newZoom = Math.max(1f, Math.min(maxScale, newZoom));
        float factor = newZoom / zoom;
        // Keeps the point under the focus fixed. Example: translateX -100 and focus 300, zooming
        // from 1 to 2, give 300 - 400 * 2 = -500, so that image point stays at 300.
        translateX = focusX - (focusX - translateX) * factor;
        translateY = focusY - (focusY - translateY) * factor;
        zoom = newZoom;
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Returns early for regular photos, a missing drawable or an unlaid view;
        // positionInitialized stays false, so the offset is applied once a size is known.
        if (!isPanorama || drawable == null || getWidth() == 0 || getHeight() == 0) return;
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = baseScale() * zoom;
        float width = drawable.getIntrinsicWidth() * scale;
        float height = drawable.getIntrinsicHeight() * scale;
        if (!positionInitialized) {
            // Example: width 3000, viewWidth 1000 and offset 50 give translateX -1000, showing the
            // middle of the image.
            translateX = -(width - viewWidth) * offsetPercentage / 100f;
            translateY = 0f;
            positionInitialized = true;
        }
        if (endlessScrolling && width > 0) {
            // Java's % keeps the dividend's sign, so with width 3000, -3500 becomes -500 and 500
            // becomes -2500; translateX ends in (-width, 0].
            translateX = translateX % width;
            if (translateX > 0) translateX -= width;
        } else {
            // An image narrower than the view is centred. Otherwise the left edge stays within
            // [viewWidth - width, 0], for example [-2000, 0] for 1000 and 3000, so no gap shows.
            translateX = width <= viewWidth ? (viewWidth - width) / 2f : Math.max(viewWidth - width, Math.min(0f, translateX));
        }
        // At zoom 1 the height equals viewHeight, so translateY becomes 0; when zoomed, it stays
        // within [viewHeight - height, 0].
        translateY = Math.max(viewHeight - height, Math.min(0f, translateY));
        // The matrix is reused, so it is reset to keep transforms from accumulating across
        // updates.
        panoramaMatrix.reset();
        // Scaling comes before translating, so the translation is in view pixels rather than image
        // pixels.
        panoramaMatrix.postScale(scale, scale);
        panoramaMatrix.postTranslate(translateX, translateY);
        setImageMatrix(panoramaMatrix);
        // Forces a redraw, so onDraw repaints the wrap-around copies with the new matrix.
        invalidate();
    }
}
