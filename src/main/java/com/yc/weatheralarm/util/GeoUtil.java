/*
 * Two ways to compute the great-circle distance between coordinates: Android's
 * Location.distanceBetween in meters, and a haversine formula in kilometres.
 */
package com.yc.weatheralarm.util;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Geographic utils
 */
public class GeoUtil {

    public static double distanceInMetersUsingLocationDistanceBetween(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        // distanceBetween writes the distance in meters into results[0], so one slot is enough.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        final int EARTH_RADIUS = 6371009; // approximate Earth’s radius in meters

        LatLng a = new LatLng(lat1, lng1);
        LatLng b = new LatLng(lat2, lng2);

        final double lat1Rad = Math.toRadians(a.latitude);
        final double lat2Rad = Math.toRadians(b.latitude);
        final double deltaLatRad = lat1Rad - lat2Rad;
        final double deltaLngRad = Math.toRadians(a.longitude) - Math.toRadians(b.longitude);

        // Haversine formula on a sphere; for example, two points one degree of latitude apart give
        // 6371009 × 0.017453 ≈ 111195 m.
        double convertedDistance = EARTH_RADIUS * 2.0 *
                Math.asin(Math.sqrt(Math.sin(deltaLatRad * 0.5) * Math.sin(deltaLatRad * 0.5) +
                        Math.sin(deltaLngRad * 0.5) * Math.sin(deltaLngRad * 0.5) *
                                Math.cos(lat1Rad) * Math.cos(lat2Rad)));

        // Converts meters to kilometres, so that example returns about 111.2.
        return convertedDistance / 1000;
    }
}
