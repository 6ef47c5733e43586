/*
 * Contract for the app's location source: it keeps a current Location and Address, and exposes an
 * Observable of locations, a LocationRequest and its WaReactiveLocationProvider.
 */
package com.yc.weatheralarm.repository;

import android.location.Address;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.rxjava3.core.Observable;

public interface LocationProvider {

    Location getCurrentLocation();

    void setCurrentLocation(Location currentLocation);

    /**
     * Implementations must return a non-null Address.
     */
    @NonNull
    Address getCurrentAddress();

    void setAndSaveAddress(Address currentAddress);

    Observable<Location> getLocationObservable();

    LocationRequest getLocationRequest();

    WaReactiveLocationProvider getReactiveLocationProvider();

}
