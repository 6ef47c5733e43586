/*
 * Fixed float coordinate pair: set only in the constructor, with no setters, and compared by
 * identity because equals is not overridden.
 */
package com.yc.weatheralarm.model;

/**
 * A point in drawing (map image) coordinates.
 */
public class Point {

    private float x;
    private float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
