package com.yc.weatheralarm.repository

import android.content.Context
import android.location.Address
import android.location.Location
import background.BackgroundSchedulers.io
import com.google.android.gms.location.LocationRequest
import com.yc.weatheralarm.model.CoreExtensions
import com.yc.weatheralarm.util.InjectorUtils
import flow.OnEachFlow
import flow.ReactiveFlow
import flow.SingleValueFlow
import logging.AppLogger
import app.ui.PreferenceHelper
import reactive.RxObservable
import transform.LocationTransformers.locationTransformer
import uithread.MainThreadSchedulers.mainThread

/**
 * Location repository communicates with the location requester.
 * It gets the locations and could mock the location
 */
object LocationRepository : LocationProvider {

    private val context: Context get() = InjectorUtils.getAppContext()
    private val dataSource get() = InjectorUtils.getKeyValueDataSource()
    private val waLocationProvider by lazy { WaReactiveLocationProvider(context) }
    /**
     * Built once and shared by every subscriber; the provider chain is deferred, so subscribing
     * again starts it anew.
     */
    private val locObservable by lazy { buildLocationProviderObservable(waLocationProvider) }
    private val mockLocationObservable by lazy { buildMockLocationProviderObservable() }

    @Volatile
    private var cachedLocation: Location? = null

    // Loaded on first access from the saved geocoder address, or an empty address
    @Volatile
    private var cachedAddress: Address? = null
        get() {
            // Lazy load: a null field is filled from the saved "geo_coder_address" JSON, or an
            // empty address when that parses to null, so later reads never see null and the `!!`
            // below cannot throw.
            if (field == null) {
                field = InjectorUtils.buildGson()
                    .fromJson(Address::class.java, dataSource.getValue("geo_coder_address", "")) ?: CoreExtensions.createEmptyAddress()
            }
            return field
        }

    override fun setCurrentLocation(location: Location) {
        AppLogger.logSink.debug("setCurrentLocation %s", location)
        cachedLocation = location
        PreferenceHelper.putString(
            context,
            "current_location",
            InjectorUtils.buildGson().toJson(WALocation(location.latitude, location.longitude))
        )
    }


    override val currentAddress: Address
        get() {
            AppLogger.logSink.debug("getCurrentAddress %s", CoreExtensions.print(cachedAddress!!))
            return cachedAddress!!
        }

    override val currentLocation: Location?
        get() {
            AppLogger.logSink.debug("getCurrentLocation")
            return cachedLocation
        }

    override fun setAndSaveAddress(address: Address) {
        AppLogger.logSink.debug("setAndSaveAddress %s", address)
        dataSource.setValue("geo_coder_address", InjectorUtils.buildGson().toJson(address))
        // The value is persisted before it is cached, so a fresh process reloads the same address
        // through the getter.
        cachedAddress = address
    }

    val locationFlow: ReactiveFlow<Location>
        get() = OnEachFlow(
            if (shouldMockLocation())
                SingleValueFlow(mockLocation(Location("")))
            else
                waLocationProvider.location
        ) { location -> if (location != null) setCurrentLocation(location) }

    suspend fun getLocationCoroutine(fetchCachedLocation: Boolean = false): Location? {
        val result =
            (if (shouldMockLocation()) mockLocation(Location("")) else waLocationProvider.awaitLastLocation(fetchCachedLocation))
        // Every fetched or mocked location also updates the cache and the "current_location"
        // preference.
        result?.let { setCurrentLocation(it) }
        return result
    }

    suspend fun getDistanceTo(toLocation: Location?): Int {
        val fromLocation = (if (shouldMockLocation()) mockLocation(Location("")) else waLocationProvider.getCachedLocation())
        // Returns -1 when either location is missing; otherwise meters truncated to Int, e.g.
        // 1234.9 becomes 1234.
        return toLocation?.let { fromLocation?.distanceTo(it)?.toInt() } ?: -1
    }


    override val locationObservable: RxObservable<Location>
        get() = if(shouldMockLocation()) mockLocationObservable else locObservable


    override val locationRequest: LocationRequest
        get() = waLocationProvider.locationRequest


    override val reactiveLocationProvider: WaReactiveLocationProvider
        get() = waLocationProvider

    private fun mockLocation(location: Location): Location {
        val latitude: String =
            PreferenceHelper.getString(context, "cl_simulation_lat", "")
        val longitude: String =
            PreferenceHelper.getString(context, "cl_simulation_long", "")
        if (latitude.isNotEmpty()) {
            if (longitude.isNotEmpty()) {
                location.accuracy = 1.0f
                location.latitude = (latitude).toDouble()
                location.longitude = (longitude).toDouble()
            }
        }
        return location
    }

    private fun shouldMockLocation(): Boolean =
        PreferenceHelper.getBoolean(context, "cl_simulation_enabled", false)

    private fun buildMockLocationProviderObservable(): RxObservable<Location> {
        // Emits one mocked location and completes; it is not re-read while subscribed.
        return RxObservable.just(Location(""))
            .map { mockLocation(it) }
            .doOnNext { setCurrentLocation(it) }
            .observeOn(mainThread())
            .distinctUntilChanged()
            .doOnError { AppLogger.logSink.error(it) }
            .doOnNext { AppLogger.logSink.debug("Mocked location: %s", it) }
    }

    fun buildLocationProviderObservable(locationProvider: WaReactiveLocationProvider): RxObservable<Location> {
        return RxObservable.defer({ locationProvider.locationObservable
        })
            .subscribeOn(io)
            .doOnNext { setCurrentLocation(it) }
            .compose(locationTransformer)
            .observeOn(mainThread())
            .distinctUntilChanged()
            .doOnError { AppLogger.logSink.error(it) }
            .doOnNext { AppLogger.logSink.debug("Location from location provider: %s", it) }
    }

}
