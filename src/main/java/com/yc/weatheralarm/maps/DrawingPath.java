/*
 * Keeps an untouched copy of a map path plus a copy that is transformed for drawing. applyMatrix
 * rebuilds the drawing copy from the original on each call, so transforms replace each other
 * instead of stacking. When metadata is present, its center is mapped through the same transform
 * into drawableCenter.
 */
package com.yc.weatheralarm.maps;

import android.graphics.Matrix;
import android.graphics.Path;

import com.yc.weatheralarm.model.Point;
import com.yc.weatheralarm.model.helper.DrawingMeta;

public class DrawingPath {

    public Path originalPath = new Path();
    private Type type;
    public Path drawingPath = new Path();
    public Point drawableCenter;
    protected DrawingMeta metadata;

    public enum Type {
        METEO_REGION, FIRE_REGION, HAZARD_REGION, LAKE, RIVER_SECTION
    }

    public DrawingPath(Path path, Type type) {
        setPath(path);
        this.type = type;
    }

    /**
     * Path.set copies the contents, so later edits to the caller's path do not reach either copy.
     */
    private void setPath(Path path) {
        originalPath = new Path();
        originalPath.set(path);
        drawingPath = new Path();
        drawingPath.set(path);
    }

    public Type getType() {
        return type;
    }

    /**
     * Lakes and river sections do not count as regions.
     */
    public boolean isRegion() {
        return getType() == Type.METEO_REGION
                || getType() == Type.HAZARD_REGION
                || getType() == Type.FIRE_REGION;
    }

    public float getStrokeWidthMultiplier() {
        return 1;
    }

    public void applyMatrix(Matrix transform) {
        // Resetting from the original first means each matrix applies to the untransformed path.
        drawingPath.set(originalPath);
        drawingPath.transform(transform);
        if (metadata != null) {
            float[] center = new float[2];
            transform.mapPoints(center, new float[]{metadata.center.getX(), metadata.center.getY()});
            // The mapped center is truncated toward zero to whole pixels.
            drawableCenter = new Point((int) center[0], (int) center[1]);
        }
    }


    public void setType(Type type) {
        this.type = type;
    }
}
