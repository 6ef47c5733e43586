// Stand-in for play-services-maps' Projection, written for this project; not the real library. Web Mercator over
// 256-pixel tiles around the stand-in map's camera target, which sits in the middle of the map view.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** World x (0..256 at zoom 0) of a longitude. */
    static double x(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    /** World y (0..256 at zoom 0) of a latitude. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    private double scale() {
        return Math.pow(2, camera.zoom);
    }

    /**
     * The camera's bearing and tilt are ignored here, while the library's projection applies them,
     * so the target always lands on the view's centre.
     */
    public Point toScreenLocation(LatLng location) {
        double px = (x(location.longitude) - x(camera.target.longitude)) * scale() + width / 2.0;
        double py = (y(location.latitude) - y(camera.target.latitude)) * scale() + height / 2.0;
        return new Point((int) Math.round(px), (int) Math.round(py));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = x(camera.target.longitude) + (point.x - width / 2.0) / scale();
        double wy = y(camera.target.latitude) + (point.y - height / 2.0) / scale();
        double longitude = wx / 256 * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / 256))));
        return new LatLng(latitude, longitude);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
