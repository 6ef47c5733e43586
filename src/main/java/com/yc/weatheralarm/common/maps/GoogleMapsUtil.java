/*
 * Builds a square LatLngBounds centered on a point, extending the given radius in kilometres to
 * each side.
 */
package com.yc.weatheralarm.common.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.maps.android.SphericalUtil;

public class GoogleMapsUtil {

    public static LatLngBounds toBounds(LatLng center, double radiusInKilometer) {
        // Corners lie on the diagonal at radius·√2 metres: 1 km gives about 1414 m, offset at
        // headings 225° (southwest) and 45° (northeast).
        double distanceFromCenterToCorner = radiusInKilometer * 1000 * Math.sqrt(2.0);
        LatLng southwestCorner = SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);
        LatLng northeastCorner = SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);
        return new LatLngBounds(southwestCorner, northeastCorner);
    }
}
