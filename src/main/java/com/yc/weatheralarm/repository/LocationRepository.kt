/*
 * Serves device locations from either a preference-driven simulation or the reactive provider,
 * choosing between them on each call. The in-memory location and address caches are filled by
 * setCurrentLocation and setAndSaveAddress, which also persist their values; getCurrentLocation
 * and getCurrentAddress only read the caches. The address cache loads lazily from the key-value
 * store on first read. locationFlow, getLocationCoroutine and both observables pass each emitted
 * location through setCurrentLocation, so the cached location follows whichever path last produced
 * one.
 */
package com.yc.weatheralarm.repository

import android.content.Context
import android.location.Address
import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.yc.weatheralarm.model.createEmptyAddress
import com.yc.weatheralarm.model.print
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import app.ui.PreferenceHelper
import io.reactivex.rxjava3.core.Observable
import transform.LocationTransformers.locationTransformer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Location repository communicates with the location requester.
 * It gets the locations and could mock the location
 */
object LocationRepository : LocationProvider {

    /**
     * Custom getters fetch from InjectorUtils on every access instead of holding a reference.
     */
    private val context: Context get() = InjectorUtils.getAppContext()
    private val dataSource get() = InjectorUtils.getKeyValueDataSource()
    private val waLocationProvider by lazy { WaReactiveLocationProvider(context) }
    /**
     * Lazy, so each observable chain is built once and shared by every later subscriber.
     */
    private val locObservable by lazy { buildLocationProviderObservable(waLocationProvider) }
    private val mockLocationObservable by lazy { buildMockLocationProviderObservable() }

    /**
     * Volatile because setCurrentLocation can run on an io thread while readers are on other
     * threads.
     */
    @Volatile
    private var cachedLocation: Location? = null

    // Loaded on first access from the saved geocoder address, or an empty address
    @Volatile
    private var cachedAddress: Address? = null
        get() {
            // When fromJson yields null, the empty address is used, so after this branch the
            // getter does not return null.
            if (field == null) {
                field = InjectorUtils.buildGson()
                    .fromJson(dataSource.getValue("geo_coder_address", "") as String, Address::class.java) ?: createEmptyAddress()
            }
            return field
        }

    override fun setCurrentLocation(location: Location) {
        Timber.d("setCurrentLocation %s", location)
        cachedLocation = location
        // Only latitude and longitude are persisted; accuracy and other Location fields are
        // dropped.
        PreferenceHelper.putString(
            context,
            "current_location",
            InjectorUtils.buildGson().toJson(WALocation(location.latitude, location.longitude))
        )
    }


    override fun getCurrentAddress(): Address {
            // The non-null assertions rely on the getter's fallback to an empty address.
            Timber.d("getCurrentAddress %s", cachedAddress!!.print())
            return cachedAddress!!
        }

    override fun getCurrentLocation(): Location? {
            Timber.d("getCurrentLocation")
            return cachedLocation
        }

    override fun setAndSaveAddress(address: Address) {
        Timber.d("setAndSaveAddress %s", address)
        dataSource.setValue("geo_coder_address", InjectorUtils.buildGson().toJson(address))
        cachedAddress = address
    }

    /**
     * Re-evaluated on each access, so a change to the simulation flag affects only new collectors.
     * The simulated branch emits a single value and then completes.
     */
    val locationFlow: Flow<Location?>
        get() = (
            if (shouldMockLocation())
                flowOf(mockLocation(Location("")))
            else
                waLocationProvider.getLocation()
        ).onEach { location -> if (location != null) setCurrentLocation(location) }

    suspend fun getLocationCoroutine(fetchCachedLocation: Boolean = false): Location? {
        val result =
            (if (shouldMockLocation()) mockLocation(Location("")) else waLocationProvider.awaitLastLocation(fetchCachedLocation))
        // A null result leaves the cached location unchanged.
        result?.let { setCurrentLocation(it) }
        return result
    }

    suspend fun getDistanceTo(toLocation: Location?): Int {
        val fromLocation = (if (shouldMockLocation()) mockLocation(Location("")) else waLocationProvider.getCachedLocation())
        // Returns -1 when either location is missing. Otherwise the float metre distance is
        // truncated, so 1234.9 becomes 1234. The cache is not updated here.
        return toLocation?.let { fromLocation?.distanceTo(it)?.toInt() } ?: -1
    }


    /**
     * The flag is checked per call, but each returned observable is the same lazily built
     * instance.
     */
    override fun getLocationObservable(): Observable<Location> =
        if(shouldMockLocation()) mockLocationObservable else locObservable


    override fun getLocationRequest(): LocationRequest =
        waLocationProvider.locationRequest


    override fun getReactiveLocationProvider(): WaReactiveLocationProvider =
        waLocationProvider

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

    private fun buildMockLocationProviderObservable(): Observable<Location> {
        // Emits one simulated location and completes.
        return Observable.just(Location(""))
            .map { mockLocation(it) }
            .doOnNext { setCurrentLocation(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .doOnError { Timber.e(it) }
            .doOnNext { Timber.d("Mocked location: %s", it) }
    }

    fun buildLocationProviderObservable(locationProvider: WaReactiveLocationProvider): Observable<Location> {
        // defer reads locationObservable on each subscription. The cache update runs on the io
        // thread before locationTransformer, so the cache holds the untransformed location.
        return Observable.defer({ locationProvider.locationObservable
        })
            .subscribeOn(Schedulers.io())
            .doOnNext { setCurrentLocation(it) }
            .compose(locationTransformer)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .doOnError { Timber.e(it) }
            .doOnNext { Timber.d("Location from location provider: %s", it) }
    }

}
