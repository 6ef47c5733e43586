/*
 * Wraps a drawable placed on the map together with its id, position data and a validity flag. Both
 * constructors set the view as the drawable's callback, so the drawable's invalidations redraw
 * that view. The first constructor keeps a matrix and point and makes sure the drawable has
 * bounds. The second centers a bitmap drawable on a given pixel and leaves matrix and point unset.
 */
package com.yc.weatheralarm.maps;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import timber.log.Timber;

public class MapOverlay {

    private boolean valid;
    private Drawable drawable;
    private Matrix matrix;
    private Point point;
    int id;
    /**
     * Neither constructor sets this or drawableHeight; they read 0 until the setters are called.
     */
    private int drawableWidth;
    private int drawableHeight;

    public MapOverlay(View view, Drawable drawable, Matrix matrix, Point pointWithPixelsDistances, int id) {
        setDrawable(drawable);
        setPoint(pointWithPixelsDistances);
        setId(id);
        setMatrix(matrix);
        setValid(true);
        // A BitmapDrawable without bounds gets its intrinsic size at the origin; any other
        // drawable must arrive with bounds set, or construction throws.
        if (drawable.getBounds().isEmpty()) {
            if (drawable instanceof BitmapDrawable) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                throw new RuntimeException("drawable bounds are empty: setBounds()");
            }
        }
        drawable.setCallback(view);
    }

    public MapOverlay(View view, Drawable drawable, Point bottomLeftPixel, int id) {
        setDrawable(drawable);
        setValid(true);
        setId(id);
        // The drawable must be a BitmapDrawable here, because its bitmap size is read directly.
        int dWidth = ((BitmapDrawable) drawable).getBitmap().getWidth();
        int dHeight = ((BitmapDrawable) drawable).getBitmap().getHeight();
        // The bitmap is centered on the given pixel: a 40x20 bitmap at (100,50) gets bounds
        // (80,40,120,60).
        int x = bottomLeftPixel.x - dWidth / 2;
        int y = bottomLeftPixel.y - dHeight / 2;
        drawable.setBounds(new Rect(x, y, (x + dWidth), (y + dHeight)));
        drawable.setCallback(view);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    public int getId() {
        return id;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Point getPoint() {
        return point;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Only logs the click position and the drawable's intrinsic size.
     */
    public void onClick(float xIn_mapViewCoordinates, float yIn_mapViewCoordinates) {
        Timber.d("Overlay clicked: %f x %f drawable: h  drawable: h %d w %d", xIn_mapViewCoordinates, yIn_mapViewCoordinates, getDrawable().getIntrinsicHeight(), getDrawable().getIntrinsicWidth());
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
