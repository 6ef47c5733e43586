// Stand-in for play-services-maps' GroundOverlay, written for this project; not the real library. It keeps the image,
// bounds, transparency, z-index and visibility from its GroundOverlayOptions and later calls; remove() takes it off
// the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class GroundOverlay {
    private final GoogleMap map;
    private final BitmapDescriptor image;
    private final LatLngBounds bounds;
    /**
     * Image, bounds, transparency and z-index stay as the options gave them; the library's
     * GroundOverlay also has setters for these, which this one lacks.
     */
    private final float transparency;
    private final float zIndex;
    private boolean visible;

    public GroundOverlay(GoogleMap map, GroundOverlayOptions options) {
        this.map = map;
        image = options.getImage();
        bounds = options.getBounds();
        transparency = options.getTransparency();
        zIndex = options.getZIndex();
        visible = options.isVisible();
    }

    public BitmapDescriptor getImage() { return image; }

    public LatLngBounds getBounds() { return bounds; }

    public float getTransparency() { return transparency; }

    public float getZIndex() { return zIndex; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void remove() { map.removeShape(this); }
}
