// Stand-in for play-services-maps' Polyline, written for this project; not the real library. It keeps the points,
// colour, z-index and visibility from its PolylineOptions and later calls; remove() takes it off the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    /**
     * Points and colour stay as the options gave them; the library's Polyline also has setPoints,
     * setColor and a tag, which this one lacks.
     */
    private final List<LatLng> points;
    private final int color;
    private float zIndex;
    private boolean visible;
    private boolean clickable;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        points = options.getPoints();
        color = options.getColor();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        clickable = options.isClickable();
    }

    public List<LatLng> getPoints() { return points; }

    public int getColor() { return color; }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isClickable() { return clickable; }

    public void setClickable(boolean clickable) { this.clickable = clickable; }

    public void remove() { map.removeShape(this); }
}
