/*
 * Describes one map pin: its center, which ForecastMapView compares with touches in bitmap
 * coordinates, the zoom level from which it can be hit, and the location forecast it shows.
 */
package com.yc.weatheralarm.maps;

import android.graphics.Point;

import com.yc.weatheralarm.model.LocationForecast;

public class MapPinHelper {
    private Point center;
    private int zoomLevel;
    private LocationForecast data;

    public MapPinHelper(Point center, int zoomLevel, LocationForecast data) {
        this.center = center;
        this.zoomLevel = zoomLevel;
        this.data = data;
    }

    public Point getCenter() {
        return center;
    }

    public LocationForecast getData() {
        return data;
    }

    /**
     * Delegates to data, so data must be non-null.
     */
    public String getName() {
        return data.getName();
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setCenter(Point center) {
        this.center = center;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }


}
