/*
 * Implements a Callable that returns the result of WeatherAlarmApplication.printSessionDetails
 * each time it is called.
 */
package com.yc.weatheralarm.application;

import java.util.concurrent.Callable;

public final class WeatherAlarmCallable implements Callable {
    @Override
    public final Object call() {
        return WeatherAlarmApplication.printSessionDetails();
    }
}
