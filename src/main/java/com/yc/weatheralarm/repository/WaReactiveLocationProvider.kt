package com.yc.weatheralarm.repository

import android.content.Context
import android.location.Location
import android.os.Looper
import bd.p_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils
import je.a_2
import je.b_2
import je.c_2
import je.d_2
import je.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class WaReactiveLocationProvider(val context: Context) {

    var currentLocation: Location? = null

    private val fusedLocationProviderClient: a_2 = c_2.getFusedLocationProviderClient(context)

    val locationRequest: LocationRequest by lazy {
        buildLocationRequest()
    }

    private val settingsClient: e_2 = c_2.getSettingsClient(context)

    val locationObservable: mm.o_2<Location> = buildLocationObservable()

    val cancellationTokenSource: te.a_2 = te.a_2()

    private fun buildLocationObservable(): mm.o_2<Location> {
        return mm.o_2.create { emitter ->
            if (!LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())) {
                // Without permission, an empty-provider Location is emitted as a placeholder, yet
                // the subscription still goes on to request updates.
                emitter.onNext(Location(""))
            }
            // 1. Create the location callback
            val mLocationCallback: b_2 = getLocationListener(emitter)

            // 2. Start location updates
            try {
                val lastLocationTask = fusedLocationProviderClient.f()
                // The last known fix is emitted once before live updates start; a null result is
                // skipped instead of being emitted.
                lastLocationTask.h { location ->
                    if (!emitter.isDisposed) {
                        if (location != null) {
                            emitter.onNext(location)
                        }
                    }
                }

                // Updates are delivered on the main looper, so the callback runs on the main
                // thread.
                fusedLocationProviderClient.h(locationRequest, mLocationCallback, Looper.getMainLooper())
            } catch (e: Exception) {
                emitter.b(e)
            }

            // 3. Set cancellation logic
            emitter.setCancellable {
                // Removing the callback on dispose stops updates that would otherwise keep
                // arriving after the subscriber has left.
                fusedLocationProviderClient.g(mLocationCallback)
            }
        }
    }

    private fun buildLocationRequest(): LocationRequest {
        // Updates are requested every 30 s, but never faster than 1 s apart and only after at
        // least 100 m of movement.
        return LocationRequest.Builder(30000L)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setMinUpdateIntervalMillis(1000L)
            .setMinUpdateDistanceMeters(100f)
            .build()
    }

    private fun getLocalLastKnownLocation(): Location? {
        val json = SharedPrefsHelper.getValue("current_location", "") as String
        // An empty stored string means nothing has been saved yet, so no JSON parsing is
        // attempted.
        if (json.length == 0) {
            return null
        }
        val waLocation = InjectorUtils.buildGson().d(WALocation::class.java, json) as WALocation
        var location: Location? = null
        // A stored coordinate counts only when both latitude and longitude are positive; anything
        // else yields null.
        if (waLocation.lat > 0.0 && waLocation.lng > 0.0) {
            location = Location("")
            location.latitude = waLocation.lat
            location.longitude = waLocation.lng
        }
        return location
    }

    private fun getLocationListener(emitter: mm.q_2<Location>): b_2 {
        return object : b_2() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (!emitter.isDisposed) {
                    for (location in locationResult.locations) {
                        // Fixes with a latitude or longitude of zero or below are dropped, so only
                        // coordinates with both values positive reach subscribers.
                        if (location.getLatitude() > 0 && location.getLongitude() > 0) {
                            emitter.onNext(location)
                        }
                    }
                } else {
                    hq.a_2.a.d("Emitter is already disposed")
                }
            }
        }
    }

    suspend fun awaitLastLocation(fetchCachedLocation: Boolean = false): Location? {
        if (!LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())) {
            return null
        }
        val lastLocationTask = fusedLocationProviderClient.f()
        val locationpro: Location? = ho.b_2.a(lastLocationTask, null)
        // When only the cached fix is wanted, the availability check and the fresh-fix request are
        // both skipped.
        if (fetchCachedLocation) return locationpro

        val locationAvailabilityTask =
            (fusedLocationProviderClient as fe.f_2).d(
                0,
                p_2.a().let {
                    it.a = fe.h_2.c
                    it.d = 2416
                    it
                }.a()
            )

        val locationAvailability = ho.b_2.a(locationAvailabilityTask, null)

        // Availability values of 1000 and above fall back to the last known location
        if (locationAvailability.i >= 1000) {
            return locationpro
        } else {
            // Both success and failure resume the continuation, so the caller always gets a value;
            // on failure it receives the cached fix.
            return suspendCancellableCoroutine { continuation ->
                fusedLocationProviderClient.e(cancellationTokenSource.a)
                    .g(te.m_2.a) { location ->
                        continuation.resume(location)
                    }.f { exception ->
                        continuation.resume(locationpro)
                    }
            }
        }

    }

    fun checkLocationSettings(locSettingsRequest: LocationSettingsRequest): mm.o_2<d_2> {
        return mm.o_2.create { em ->
            (settingsClient as fe.n_2).d(
                0,
                p_2.a().let {
                    it.a = fe.o_2(locSettingsRequest)
                    it.d = 2426
                    it
                }.a()
            )
                .g(te.m_2.a) { settingsResponse ->
                    if (!em.isDisposed && settingsResponse != null) {
                        em.onNext(settingsResponse)
                        // The stream completes after its single response, so each settings check
                        // emits at most once.
                        em.a()
                    }
                }.f { exception ->
                    if (!em.isDisposed) {
                        em.b(exception)
                    }
                }
        }
    }

    suspend fun getCachedLocation(): Location? {
        if (!LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())) {
            return null
        }
        val lastLocationTask = fusedLocationProviderClient.f()
        val locationpro: Location? = ho.b_2.a(lastLocationTask, null)
        return locationpro
    }

    fun getLocation(): Flow<Location?> = channelFlow {
        if (!LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())) {
            // Without permission, null is sent but execution continues, so the location calls
            // below can throw and end up sending the cached location as well.
            trySend(null)
        }
        val locationTask = fusedLocationProviderClient.f()
        val cachedLocation: Location? = ho.b_2.a(locationTask, null)

        try {
            withContext(Dispatchers.IO) {
                val tokenSource = te.a_2()
                val locationAvailabilityTask =
                    (fusedLocationProviderClient as fe.f_2).d(
                        0,
                        p_2.a().let {
                            it.a = fe.h_2.c
                            it.d = 2416
                            it
                        }.a()
                    )
                val locationAvailability = ho.b_2.a(locationAvailabilityTask, null)
                // At or above 1000 the cached location is sent first, but the flow still continues
                // and may send a fresh location afterwards, so collectors can receive two values.
                if (locationAvailability.i >= 1000) {
                    send(cachedLocation)
                }

                val currentLocationTask = fusedLocationProviderClient.e(tokenSource.a)
                // A token source is created per call, so this request is independent of the shared
                // cancellationTokenSource.
                currentLocation = currentLocationTask?.let { ho.b_2.a(it, tokenSource) }

                if (currentLocation != null) {
                    send(currentLocation)
                } else {
                    send(cachedLocation)
                }
            }
        } catch (securityExp: SecurityException) {
            // Every failure path falls back to the cached location, which may itself be null.
            send(cachedLocation)
        } catch (e: Exception) {
            send(cachedLocation)
        }
    }

    /** Returns a Flow that emits each time a new location update is received. */
    suspend fun locationFlow(): Flow<Unit> = callbackFlow {
        if (!LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())) {
            // Returning here closes the flow without emitting anything when permission is missing.
            return@callbackFlow
        }

        // 1. Create a callback that adds new items to the channel
        val locationCallback = object : b_2() {
            override fun onLocationResult(p0: LocationResult) {
                super.onLocationResult(p0)
                val lastLocation1 = p0.locations
                // Only the newest location of a batch is kept; an empty batch sets currentLocation
                // to null.
                val lastLocation = if (lastLocation1.isEmpty()) null else lastLocation1[lastLocation1.size - 1]
                currentLocation = lastLocation
                trySend(Unit)
            }

        }

        // 2. Request updates
        fusedLocationProviderClient
            .h(locationRequest, locationCallback, Looper.getMainLooper())
        // 3. Clean up when the flow collector stops listening
        awaitClose {
            // Updates are removed before the scope is cancelled, so no callback outlives the
            // collector.
            fusedLocationProviderClient.g(locationCallback)
            cancel()
        }

    }
}
