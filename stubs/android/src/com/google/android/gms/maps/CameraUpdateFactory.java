// Stand-in for play-services-maps' CameraUpdateFactory, written for this project; not the real library. It builds the
// camera moves the app asks for; newLatLngBounds fits the bounds into the map view's size less the padding (Web
// Mercator, 256-pixel tiles) and, as the real one, fails while the map view has no size yet.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() { }

    /**
     * The real factory throws until the maps SDK has been initialized; these build updates at any
     * time.
     */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, zoom, 0, 0));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            int width = map.view.getWidth() - 2 * padding;
            int height = map.view.getHeight() - 2 * padding;
            if (map.view.getWidth() == 0 || map.view.getHeight() == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                        + " Most likely, layout has not yet occured for the map view.");
            }
            double dx = Math.abs(Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude));
            double dy = Math.abs(Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude));
            double zoom = Math.min(log2(Math.max(width, 1) / Math.max(dx, 1e-9)), log2(Math.max(height, 1) / Math.max(dy, 1e-9)));
            return new CameraPosition(bounds.getCenter(), (float) Math.max(0, Math.min(21, zoom)), 0, 0);
        });
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(map -> {
            Projection projection = map.getProjection();
            Point center = projection.toScreenLocation(map.getCameraPosition().target);
            LatLng target = projection.fromScreenLocation(new Point(center.x + (int) xPixel, center.y + (int) yPixel));
            CameraPosition old = map.getCameraPosition();
            return new CameraPosition(target, old.zoom, old.tilt, old.bearing);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
