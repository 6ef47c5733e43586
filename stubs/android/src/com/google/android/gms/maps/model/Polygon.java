// Stand-in for play-services-maps' Polygon, written for this project; not the real library. It keeps the outline,
// holes, colours, z-index, visibility and tag from its PolygonOptions and later calls; remove() takes it off the
// stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polygon {
    private final GoogleMap map;
    private final List<LatLng> points;
    private final List<List<LatLng>> holes;
    /**
     * Points, holes and colours stay as the options gave them; the library's Polygon also has
     * setters for these.
     */
    private final int fillColor;
    private final int strokeColor;
    private float zIndex;
    private boolean visible;
    private boolean clickable;
    private Object tag;

    public Polygon(GoogleMap map, PolygonOptions options) {
        this.map = map;
        points = options.getPoints();
        holes = options.getHoles();
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        clickable = options.isClickable();
    }

    public List<LatLng> getPoints() { return points; }

    public List<List<LatLng>> getHoles() { return holes; }

    public int getFillColor() { return fillColor; }

    public int getStrokeColor() { return strokeColor; }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isClickable() { return clickable; }

    public void setClickable(boolean clickable) { this.clickable = clickable; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void remove() { map.removeShape(this); }
}
