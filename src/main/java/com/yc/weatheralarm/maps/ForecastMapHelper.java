/*
 * Map pin that carries a single forecast besides the location data; ForecastMapView uses it to
 * fill pin views and to hit-test taps.
 */
package com.yc.weatheralarm.maps;

import android.graphics.Point;

import com.yc.weatheralarm.model.LocationForecast;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;

public class ForecastMapHelper extends MapPinHelper {
    private WOForecast forecast;
    private LocationForecast data;

    public ForecastMapHelper(WOForecast forecast, Point center, int zoomLevel, LocationForecast lf) {
        super(center, zoomLevel, lf);
        this.forecast = forecast;
        this.data = lf;
    }

    /**
     * Returns a ForecastMapHelper only when clazz is exactly ForecastMapHelper.class; any other
     * class yields a plain MapPinHelper without the forecast, cast unchecked to T.
     */
    public static <T> T build(WOForecast forecast, Point center, int zoomLevel, LocationForecast lf, Class<T> clazz) {
        return clazz == ForecastMapHelper.class ?
                (T) new ForecastMapHelper(forecast, center, zoomLevel, lf) :
                (T) new MapPinHelper(center, zoomLevel, lf);
    }

    @Override public LocationForecast getData() {
        return this.data;
    }

    public WOForecast getForecast() {
        return forecast;
    }

    public void setForecast(WOForecast forecast) {
        this.forecast = forecast;
    }
}
