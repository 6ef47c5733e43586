// Stand-in for play-services-maps' Marker, written for this project; not the real library. It keeps what the
// MarkerOptions and later calls gave it (position, title, snippet, icon and its anchor, z-index, visibility, tag);
// remove() takes it off the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
    private final GoogleMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    /**
     * The anchor is fixed at construction; the library's Marker can also change it with setAnchor.
     */
    private final float anchorU;
    private final float anchorV;
    private float zIndex;
    private boolean visible;
    private boolean infoWindowShown;
    private Object tag;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        zIndex = options.getZIndex();
        visible = options.isVisible();
    }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getSnippet() { return snippet; }

    public void setSnippet(String snippet) { this.snippet = snippet; }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    /** The point of the icon (fractions of its width and height) that sits on the position. */
    public float getAnchorU() { return anchorU; }

    public float getAnchorV() { return anchorV; }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    /**
     * Only sets a flag that nothing here clears and draws nothing; the library's Marker also has
     * hideInfoWindow, which this one lacks.
     */
    public void showInfoWindow() { infoWindowShown = true; }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void remove() { map.removeShape(this); }
}
