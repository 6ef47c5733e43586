/*
 * Function object that returns the weather data repository, fetching it from InjectorUtils each
 * time it is invoked rather than keeping a reference.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.repository.WeatherDataRepository
import com.yc.weatheralarm.util.InjectorUtils

private object WeatherRepositoryProvider : () -> WeatherDataRepository {
    override fun invoke(): WeatherDataRepository {
        return InjectorUtils.getWeatherDataRepository()
    }
}
