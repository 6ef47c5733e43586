/*
 * Image view that draws its drawable through its own matrix: resetMatrix fits the drawable into
 * the view, and pinch and drag gestures then post scale and translation onto mDrawMatrix.
 * fixTranslation runs after every change to keep the image over the view. onTouchEvent feeds every
 * event to a ScaleGestureDetector and a GestureDetector, which switch the State and call the
 * onSingleTap and onLongPress hooks, while onDownPress and onUpPress are called around them. A new
 * drawable or view size reruns the fit and reapplies the current zoom around the image centre.
 * Overlay layers are drawn in drawable coordinates, while pins are anchored in drawable
 * coordinates but drawn at their own size in view coordinates.
 */
package com.yc.weatheralarm.maps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.yc.weatheralarm.helpers.MapsHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Pan and zoom image view for the static map images (the Swiss map with its regions, city labels
 * and forecast pins). The drawable is first fitted into the view; {@link #normalizedScale} is the
 * zoom on top of that fit (1 = fitted). {@link #mDrawMatrix} maps drawable pixels to view pixels,
 * so subclasses draw in drawable coordinates after concatenating it. Pin layers are anchored at a
 * point of the drawable and keep their size on screen while zooming.
 */
public class MapView extends AppCompatImageView {

    /**
     * Size of the raw map image that drawable coordinates refer to when no drawable is set yet.
     */
    public static final int DEFAULT_MAP_WIDTH = MapsHelper.MAP_RAW_IMAGE_WIDTH;
    public static final int DEFAULT_MAP_HEIGHT = MapsHelper.MAP_RAW_IMAGE_HEIGHT;

    /**
     * Zoom bounds relative to the fitted image; both scaleBy and setZoom clamp to them.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 8f;

    /**
     * NONE when idle, DRAG while panning with one finger, ZOOM while pinching.
     */
    public enum State {NONE, DRAG, ZOOM}

    public interface OnSingleTapListener {
        void onSingleTap(float x, float y);
    }

    /**
     * Drawable to view transformation: the fit matrix followed by the user's zoom and pan.
     */
    protected Matrix mDrawMatrix = new Matrix();
    /**
     * Zoom relative to the fitted image, between 1 and 8.
     */
    protected float normalizedScale = 1f;
    /**
     * When true, onDraw draws the pin layers on top of the map; subclasses that draw their own
     * content over the map clear it and call {@link #drawPin(Canvas)} themselves.
     */
    protected boolean drawPin = true;

    /**
     * Fit of the drawable into the view alone, without user zoom; resetMatrix sets it, and setZoom
     * rebuilds mDrawMatrix from it.
     */
    private final Matrix fitMatrix = new Matrix();
    /**
     * Scratch array reused by getMultiplier and printMatrixInfo instead of allocating on each
     * call.
     */
    private final float[] values = new float[9];
    /**
     * Every pin added is kept, duplicates included, until clearAllPins or removeAllPins.
     */
    private final List<Pair<Point, Drawable>> pins = new ArrayList<>();
    private final List<Drawable> layers = new ArrayList<>();
    /**
     * Only one label pin exists at a time; the next label replaces it.
     */
    private Drawable labelPin;
    private Point labelPinPoint;
    private State state = State.NONE;
    private OnSingleTapListener singleTapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Entering ZOOM makes onScroll ignore movement until the pinch ends.
                setState(State.ZOOM);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The focus is in view pixels, so the point between the fingers stays under them
                // while scaling.
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                setState(State.NONE);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is needed for GestureDetector to deliver the later
                // scroll, long press and tap events of this touch.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Called only after the double tap timeout has passed, so a tap that becomes part
                // of a double tap does not fire it.
                onSingleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                MapView.this.onLongPress(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll events during a pinch are ignored, so panning does not add to the
                // movement of the pinch focus.
                if (state != State.ZOOM) {
                    setState(State.DRAG);
                    // distanceX and distanceY are the previous position minus the current one, so
                    // they are negated to move the image with the finger: dragging 10 px right
                    // gives -10, which translates by +10.
                    mDrawMatrix.postTranslate(-distanceX, -distanceY);
                    fixTranslation();
                    applyMatrix();
                }
                return true;
            }
        });
    }

    // ---------------------------------------------------------------- listeners and hooks

    public void setSingleTapListener(OnSingleTapListener listener) {
        this.singleTapListener = listener;
    }

    /**
     * A tap that was not a double tap or a drag, in view coordinates.
     */
    public void onSingleTap(float x, float y) {
        // Without a listener, a tap does nothing.
        if (singleTapListener != null) {
            singleTapListener.onSingleTap(x, y);
        }
    }

    /**
     * Empty hooks for subclasses: onDownPress runs before the detectors see ACTION_DOWN, onUpPress
     * runs after them on up or cancel, and onLongPress comes from the gesture detector.
     */
    public void onDownPress(float x, float y) {
    }

    public void onUpPress(float x, float y) {
    }

    public void onLongPress(float x, float y) {
    }

    /**
     * Called whenever the touch state changes.
     */
    public void onZoomState(State state) {
    }

    public State getState() {
        return state;
    }

    private void setState(State newState) {
        // onZoomState is called only on an actual change, so it never sees the same state twice in
        // a row.
        if (state != newState) {
            state = newState;
            onZoomState(newState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the event goes to the parent instead.
        if (!isEnabled()) {
            return false;
        }
        // Runs before the detectors, so this hook fires before any gesture callback of the same
        // touch.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDownPress(event.getX(), event.getY());
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // DRAG has no end callback of its own, so every touch ends here with NONE, whether it was
        // a drag, a tap or a cancelled pinch.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onUpPress(event.getX(), event.getY());
            setState(State.NONE);
        }
        // Consumes every event while enabled, including multi-touch ones, so the parent does not
        // intercept gestures the view does not use.
        return true;
    }

    // ---------------------------------------------------------------- matrix

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable can have a different size, so the fit is computed again.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a new layout or rotation recomputes it.
        resetMatrix();
    }

    /**
     * Fits the drawable into the view (centred, aspect kept) and keeps the current zoom.
     */
    private void resetMatrix() {
        if (mDrawMatrix == null) {
            // Called from the super constructor, before the fields exist.
            return;
        }
        // The zoom is kept across the refit, e.g. zoom 2 stays 2 after a rotation, but it is
        // centred on the image centre rather than the previous view position.
        float scale = normalizedScale;
        fitMatrix.reset();
        Drawable drawable = getDrawable();
        // Without a drawable or a measured size, the fit stays identity, so drawable pixels map
        // 1:1 to view pixels until layout.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            fitMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()),
                    Matrix.ScaleToFit.CENTER);
        }
        mDrawMatrix.set(fitMatrix);
        normalizedScale = 1f;
        setZoom(scale, 0.5f, 0.5f);
    }

    private void applyMatrix() {
        // setImageMatrix takes effect because the scale type was set to MATRIX in the constructor.
        setImageMatrix(mDrawMatrix);
        invalidate();
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        // The requested zoom is clamped first and the factor is derived from it; e.g. at zoom 7 a
        // pinch factor of 1.5 targets 10.5, which is clamped to 8, so the factor becomes 8 / 7 ≈
        // 1.14.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, normalizedScale * factor));
        factor = target / normalizedScale;
        normalizedScale = target;
        mDrawMatrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
        applyMatrix();
    }

    /**
     * Keeps the image on screen: an image smaller than the view is centred, a larger one cannot be
     * dragged past its edges.
     */
    private void fixTranslation() {
        // Bounds are measured after the latest scale or translation, so this must run after each
        // change to mDrawMatrix.
        RectF bounds = getDisplayedImageRect();
        float dx = fixTrans(bounds.left, bounds.right, getWidth());
        float dy = fixTrans(bounds.top, bounds.bottom, getHeight());
        mDrawMatrix.postTranslate(dx, dy);
    }

    /**
     * For example, with a view 1000 wide, an image at 200..700 (size 500) is moved by (1000 - 500)
     * / 2 - 200 = 50 to 250..750; a larger image starting at 100 is moved by -100, and one ending
     * at 900 is moved by +100.
     */
    private static float fixTrans(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0f;
    }

    private RectF getDisplayedImageRect() {
        // Falls back to the default map size while no drawable is set, so geometry still works
        // before an image loads.
        RectF rect = new RectF(0, 0, getIntrinsicImageWidth(), getIntrinsicImageHeight());
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    private int getIntrinsicImageWidth() {
        Drawable drawable = getDrawable();
        return drawable != null ? drawable.getIntrinsicWidth() : DEFAULT_MAP_WIDTH;
    }

    private int getIntrinsicImageHeight() {
        Drawable drawable = getDrawable();
        return drawable != null ? drawable.getIntrinsicHeight() : DEFAULT_MAP_HEIGHT;
    }

    /**
     * Zooms to the given scale (1 = fitted) and centres the view on the given point, given as a
     * fraction of the image width and height (0.5, 0.5 is the centre).
     */
    public void setZoom(float scale, float focusX, float focusY) {
        // Out-of-range values are clamped, e.g. 0.5 becomes 1 and 10 becomes 8.
        normalizedScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        // Rebuilt from the fit, so any earlier pan and zoom are discarded.
        mDrawMatrix.set(fitMatrix);
        mDrawMatrix.postScale(normalizedScale, normalizedScale);
        // The focus fractions are turned into drawable pixels and mapped into view pixels, then
        // the image is translated so that point lands in the view centre.
        float[] point = {focusX * getIntrinsicImageWidth(), focusY * getIntrinsicImageHeight()};
        mDrawMatrix.mapPoints(point);
        mDrawMatrix.postTranslate(getWidth() / 2f - point[0], getHeight() / 2f - point[1]);
        // Near the image edges, fixTranslation can override the centring, so the focus is centred
        // only if the image can move that far.
        fixTranslation();
        applyMatrix();
    }

    public float getCurrentZoom() {
        return normalizedScale;
    }

    /**
     * Width of the image on screen at the current zoom, in view pixels.
     */
    public float getImageWidth() {
        return getDisplayedImageRect().width();
    }

    public float getImageHeight() {
        return getDisplayedImageRect().height();
    }

    /**
     * The visible part of the image as fractions of its size, e.g. (0.25, 0.25, 0.75, 0.75) at a
     * zoom of 2 around the centre.
     */
    public RectF getZoomedRect() {
        // Clipping keeps the fractions within 0..1, even when the image is smaller than the view.
        PointF topLeft = transformCoordTouchToBitmap(0, 0, true);
        PointF bottomRight = transformCoordTouchToBitmap(getWidth(), getHeight(), true);
        float w = getIntrinsicImageWidth();
        float h = getIntrinsicImageHeight();
        // Dividing by the drawable size turns drawable pixels into fractions of the image.
        return new RectF(topLeft.x / w, topLeft.y / h, bottomRight.x / w, bottomRight.y / h);
    }

    /**
     * Converts a point of the view into drawable coordinates, optionally clipped to the image.
     */
    public PointF transformCoordTouchToBitmap(float x, float y, boolean clipToBitmap) {
        Matrix inverse = new Matrix();
        // The inverse maps view pixels back to drawable pixels; it is computed again on every call
        // from the current matrix.
        mDrawMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        if (clipToBitmap) {
            point[0] = Math.min(Math.max(point[0], 0), getIntrinsicImageWidth());
            point[1] = Math.min(Math.max(point[1], 0), getIntrinsicImageHeight());
        }
        return new PointF(point[0], point[1]);
    }

    /**
     * Factor from screen pixels to drawable pixels at the fitted size: a bitmap of n pixels drawn
     * n * multiplier / normalizedScale drawable pixels wide keeps n pixels on screen.
     */
    public float getMultiplier(Canvas canvas) {
        // Only the fit scale is used; e.g. a drawable 2000 px wide fitted into a 1000 px view has
        // fit scale 0.5, giving a multiplier of 2.
        fitMatrix.getValues(values);
        float fitScale = values[Matrix.MSCALE_X];
        // A zero fit scale would divide by zero, so it falls back to 1.
        return fitScale > 0 ? 1f / fitScale : 1f;
    }

    /**
     * Saves the zoom and the visible centre, so the next map screen opens where this one was left.
     */
    public void persistZoomParams() {
        RectF visible = getZoomedRect();
        // apply() writes the preferences in the background without blocking the caller.
        SharedPreferences.Editor editor = getContext().getSharedPreferences("map_params", Context.MODE_PRIVATE).edit();
        editor.putFloat("map_zoom", normalizedScale);
        // The centre is stored as fractions of the image size, the same form that setZoom takes as
        // its focus.
        editor.putFloat("map_x", visible.centerX());
        editor.putFloat("map_y", visible.centerY());
        editor.apply();
    }

    public void printMatrixInfo() {
        mDrawMatrix.getValues(values);
        // Logs only the X scale, because the fit and all zooms scale both axes equally.
        Timber.d("Map matrix: scale %f, translation %f %f, zoom %f", values[Matrix.MSCALE_X],
                values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y], normalizedScale);
    }

    public void refresh() {
        // Redraws only; the matrix and zoom are left unchanged.
        invalidate();
    }

    // ---------------------------------------------------------------- layers and pins

    /**
     * Adds a drawable drawn over the whole map image (a radar frame, for example); the second
     * drawable, when given, is drawn over the first.
     */
    public void addOneLayer(Drawable layer, Drawable secondLayer) {
        // Earlier layers are cleared first, so at most two layers are drawn at a time; passing two
        // nulls only clears them.
        layers.clear();
        if (layer != null) {
            layers.add(layer);
        }
        if (secondLayer != null) {
            layers.add(secondLayer);
        }
        invalidate();
    }

    /**
     * Adds a pin whose bottom centre sits on the given point of the image. The label, when given,
     * replaces the previous label pin at the same point.
     */
    public void addPinLayer(Drawable pin, Drawable label, Point point) {
        // A pin without a point is ignored.
        if (pin != null && point != null) {
            pins.add(new Pair<>(point, pin));
        }
        if (label != null) {
            // A label given with a null point is stored but never drawn, because drawPin needs
            // both.
            labelPin = label;
            labelPinPoint = point;
        }
    }

    public void clearAllPins() {
        // No invalidate here, so the removed pins stay on screen until the next draw; the label
        // pin and the layers are kept.
        pins.clear();
    }

    public void removeLabelPin() {
        labelPin = null;
        labelPinPoint = null;
        invalidate();
    }

    public void removeAllPins() {
        pins.clear();
        // Clears pins, layers and the label, and redraws through removeLabelPin.
        layers.clear();
        removeLabelPin();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!layers.isEmpty()) {
            int save = canvas.save();
            // Concatenating the matrix lets layers draw in drawable coordinates, so they zoom and
            // pan with the map.
            canvas.concat(mDrawMatrix);
            int w = getIntrinsicImageWidth();
            int h = getIntrinsicImageHeight();
            for (Drawable layer : layers) {
                // Bounds are stretched over the whole image, so a layer lines up with the map
                // whatever its own size.
                layer.setBounds(0, 0, w, h);
                layer.draw(canvas);
            }
            // Restored before the pins, which are drawn in view coordinates.
            canvas.restoreToCount(save);
        }
        if (drawPin) {
            drawPin(canvas);
        }
    }

    /**
     * Draws the pins in view coordinates at their natural size.
     */
    public void drawPin(Canvas canvas) {
        for (Pair<Point, Drawable> pin : pins) {
            // Pins are drawn in the order they were added, so later pins cover earlier ones, and
            // the label comes last on top.
            drawAnchored(canvas, pin.second, pin.first);
        }
        if (labelPin != null && labelPinPoint != null) {
            drawAnchored(canvas, labelPin, labelPinPoint);
        }
    }

    private void drawAnchored(Canvas canvas, Drawable drawable, Point point) {
        float[] position = {point.x, point.y};
        // Only the anchor point is transformed; the size stays in screen pixels, so pins do not
        // grow with the zoom.
        mDrawMatrix.mapPoints(position);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Bottom centre anchoring: a 40 x 60 pin at view point (300, 500) gets the bounds 280, 440
        // to 320, 500.
        int left = (int) (position[0] - w / 2f);
        int top = (int) (position[1] - h);
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
    }
}
