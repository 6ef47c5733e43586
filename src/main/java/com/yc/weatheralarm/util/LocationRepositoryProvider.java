/*
 * Resolves the LocationProvider interface to LocationRepository.INSTANCE on every call.
 */
package com.yc.weatheralarm.util;

import com.yc.weatheralarm.repository.LocationProvider;
import com.yc.weatheralarm.repository.LocationRepository;

public class LocationRepositoryProvider {

    public static LocationProvider getLocationProvider() {
        return LocationRepository.INSTANCE;
    }
}
