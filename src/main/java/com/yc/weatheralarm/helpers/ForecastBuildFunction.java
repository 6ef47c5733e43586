/*
 * RxJava Function that fixes a date, an index range, an item list, a level forecast and a model
 * class at construction, then turns each incoming LocationForecast into the result of
 * MapsHelper.buildMapPinModel. apply only reads final fields, so one instance can serve many
 * emissions, and a value that is not a LocationForecast throws ClassCastException.
 */
package com.yc.weatheralarm.helpers;

import com.yc.weatheralarm.model.LevelForecast;
import com.yc.weatheralarm.model.LocationForecast;

import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

public final class ForecastBuildFunction implements Function {
    public final Date date;
    public final int startIndex;
    public final int endIndex;
    public final List items;
    public final LevelForecast levelForecast;
    public final Class modelClass;

    public ForecastBuildFunction(List items, Date date, int startIndex, int endIndex, Class modelClass, LevelForecast levelForecast) {
        this.date = date;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.items = items;
        this.levelForecast = levelForecast;
        this.modelClass = modelClass;
    }

    @Override
    public final Object apply(Object value) {
        LocationForecast forecast = (LocationForecast) value;
        List items = this.items;
        LevelForecast levelForecast = this.levelForecast;
        // MapsHelper receives the arguments in a different order than the constructor takes them:
        // date and indices first, then items, levelForecast, modelClass, and the forecast last.
        return MapsHelper.buildMapPinModel(date, startIndex, endIndex, items, levelForecast, modelClass, forecast);
    }
}
