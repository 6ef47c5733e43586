/*
 * Wraps the fused location provider and settings client behind Rx Observables and coroutine Flows
 * that deliver device positions to callers. One lazily built LocationRequest drives both
 * continuous streams, locationObservable and locationFlow. The one-shot calls ask for the last
 * known fix, then check location availability, then request a fresh high-accuracy fix, in that
 * order. Each entry point except checkLocationSettings first checks system permission through
 * LocationUtils. The mutable currentLocation field is written by getLocation and by locationFlow,
 * and locationFlow collectors read the newest fix from it. The continuous streams remove their
 * callback when disposed or when collection stops.
 */
package com.yc.weatheralarm.repository


import timber.log.Timber
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskExecutors
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class WaReactiveLocationProvider(val context: Context) {

    /**
     * Written by getLocation and by every locationFlow update. locationFlow emits only Unit, so
     * its collectors must read this field, which is null after an empty update batch.
     */
    var currentLocation: Location? = null

    private val fusedLocationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * The lazy delegate builds the request on first use; locationObservable is created at
     * construction, but its create block reads the request only when someone subscribes.
     */
    val locationRequest: LocationRequest by lazy {
        buildLocationRequest()
    }

    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)

    /**
     * Cold stream: each subscription runs the create block again and registers its own callback
     * and last-location listener.
     */
    val locationObservable: Observable<Location> = buildLocationObservable()

    /**
     * Its token is passed to every current-location request made by awaitLastLocation.
     */
    val cancellationTokenSource: CancellationTokenSource = CancellationTokenSource()

    private fun buildLocationObservable(): Observable<Location> {
        return Observable.create { emitter ->
            if (!LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())) {
                // Without permission, a Location with a blank provider is emitted, and the block
                // then continues to the normal request path.
                emitter.onNext(Location(""))
            }
            // 1. Create the location callback
            val mLocationCallback: LocationCallback = getLocationListener(emitter)

            // 2. Start location updates
            try {
                val lastLocationTask = fusedLocationProviderClient.lastLocation
                // The last known fix arrives asynchronously, so it may reach subscribers before or
                // after the first periodic update; a null last location emits nothing.
                lastLocationTask.addOnSuccessListener { location ->
                    if (!emitter.isDisposed) {
                        if (location != null) {
                            emitter.onNext(location)
                        }
                    }
                }

                // Updates are delivered on the main looper; a synchronous failure such as a
                // SecurityException reaches subscribers through onError.
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.getMainLooper())
            } catch (e: Exception) {
                emitter.onError(e)
            }

            // 3. Set cancellation logic
            emitter.setCancellable {
                // Runs on dispose and unregisters this subscription's callback, so the provider
                // stops sending it updates.
                fusedLocationProviderClient.removeLocationUpdates(mLocationCallback)
            }
        }
    }

    private fun buildLocationRequest(): LocationRequest {
        // Asks for a fix about every 30000 ms, never more often than every 1000 ms, and only after
        // the device has moved at least 100 m.
        return LocationRequest.Builder(30000L)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setMinUpdateIntervalMillis(1000L)
            .setMinUpdateDistanceMeters(100f)
            .build()
    }

    private fun getLocalLastKnownLocation(): Location? {
        // An empty stored string means no location was saved, so null is returned.
        val json = SharedPrefsHelper.getValue("current_location", "") as String
        if (json.length == 0) {
            return null
        }
        val waLocation = InjectorUtils.buildGson().fromJson(json, WALocation::class.java) as WALocation
        var location: Location? = null
        // A stored coordinate counts only when both latitude and longitude are non-zero (0 means
        // unset); anything else yields null.
        if (waLocation.lat != 0.0 && waLocation.lng != 0.0) {
            location = Location("")
            location.latitude = waLocation.lat
            location.longitude = waLocation.lng
        }
        return location
    }

    private fun getLocationListener(emitter: ObservableEmitter<Location>): LocationCallback {
        return object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (!emitter.isDisposed) {
                    // Every fix in a batch is forwarded in order, so one result holding three
                    // valid locations produces three onNext calls.
                    for (location in locationResult.locations) {
                        // Fixes with a latitude or longitude of zero are dropped, so only
                        // coordinates with both values non-zero reach subscribers.
                        if (location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                            emitter.onNext(location)
                        }
                    }
                } else {
                    Timber.d("Emitter is already disposed")
                }
            }
        }
    }

    /**
     * Passing fetchCachedLocation = true stops after the first stage and returns the last known
     * fix, which may be null.
     */
    suspend fun awaitLastLocation(fetchCachedLocation: Boolean = false): Location? {
        if (!LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())) {
            return null
        }
        val lastLocationTask = fusedLocationProviderClient.lastLocation
        val locationpro: Location? = lastLocationTask.await()
        if (fetchCachedLocation) return locationpro

        val locationAvailabilityTask =
            fusedLocationProviderClient.locationAvailability

        val locationAvailability = locationAvailabilityTask.await()

        // Availability values of 1000 and above fall back to the last known location
        if (!locationAvailability.isLocationAvailable) {
            return locationpro
        } else {
            // Resumes on the main thread with the fresh fix, which can itself be null. A failed
            // task resumes with the last known fix instead of throwing.
            return suspendCancellableCoroutine { continuation ->
                fusedLocationProviderClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.token)
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location ->
                        continuation.resume(location)
                    }.addOnFailureListener { exception ->
                        continuation.resume(locationpro)
                    }
            }
        }

    }

    /**
     * On success, one response is emitted and the Observable completes. A failed check arrives
     * through onError with the task's exception. A null response emits nothing and leaves the
     * stream open.
     */
    fun checkLocationSettings(locSettingsRequest: LocationSettingsRequest): Observable<LocationSettingsResponse> {
        return Observable.create { em ->
            settingsClient.checkLocationSettings(locSettingsRequest)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { settingsResponse ->
                    if (!em.isDisposed && settingsResponse != null) {
                        em.onNext(settingsResponse)
                        em.onComplete()
                    }
                }.addOnFailureListener { exception ->
                    if (!em.isDisposed) {
                        em.onError(exception)
                    }
                }
        }
    }

    /**
     * Null when permission is missing or when the provider holds no last known fix.
     */
    suspend fun getCachedLocation(): Location? {
        if (!LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())) {
            return null
        }
        val lastLocationTask = fusedLocationProviderClient.lastLocation
        val locationpro: Location? = lastLocationTask.await()
        return locationpro
    }

    /**
     * Sends one or two values and then completes. If location is unavailable, cachedLocation is
     * sent first. Then the fresh fix is sent, or cachedLocation when that fix is null. For
     * example, when location is unavailable and no fresh fix comes back, cachedLocation is sent
     * twice.
     */
    fun getLocation(): Flow<Location?> = channelFlow {
        if (!LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())) {
            // Without permission, null is sent and the flow completes.
            trySend(null)
            return@channelFlow
        }
        val locationTask = fusedLocationProviderClient.lastLocation
        val cachedLocation: Location? = locationTask.await()

        try {
            withContext(Dispatchers.IO) {
                // A new token for each call. Giving it to await means that cancelling the
                // collecting coroutine also cancels the pending current-location task.
                val tokenSource = CancellationTokenSource()
                val locationAvailabilityTask =
                    fusedLocationProviderClient.locationAvailability
                val locationAvailability = locationAvailabilityTask.await()
                if (!locationAvailability.isLocationAvailable) {
                    send(cachedLocation)
                }

                val currentLocationTask = fusedLocationProviderClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, tokenSource.token)
                // The result is also stored in the shared currentLocation field, replacing any
                // value set by locationFlow.
                currentLocation = currentLocationTask?.let { it.await(tokenSource) }

                if (currentLocation != null) {
                    send(currentLocation)
                } else {
                    send(cachedLocation)
                }
            }
        } catch (securityExp: SecurityException) {
            // Any failure while checking availability or fetching the fresh fix falls back to
            // sending the cached fix.
            send(cachedLocation)
        } catch (e: Exception) {
            send(cachedLocation)
        }
    }

    /** Returns a Flow that emits each time a new location update is received. */
    suspend fun locationFlow(): Flow<Unit> = callbackFlow {
        // Uses the same shared locationRequest as locationObservable, so updates arrive with the
        // same interval and distance limits.
        if (!LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())) {
            // Closing before returning completes the flow without emitting anything when
            // permission is missing.
            close()
            return@callbackFlow
        }

        // 1. Create a callback that adds new items to the channel
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(p0: LocationResult) {
                super.onLocationResult(p0)
                val lastLocation1 = p0.locations
                // Only the newest fix of a batch is kept. For a batch of [a, b, c],
                // currentLocation becomes c.
                val lastLocation = if (lastLocation1.isEmpty()) null else lastLocation1[lastLocation1.size - 1]
                currentLocation = lastLocation
                // trySend does not suspend, which is required inside a platform callback. The Unit
                // signal carries no data, so collectors read currentLocation instead.
                trySend(Unit)
            }

        }

        // 2. Request updates
        fusedLocationProviderClient
            .requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        // 3. Clean up when the flow collector stops listening
        awaitClose {
            // Runs when the collector stops. It unregisters the callback before cancelling the
            // producer scope, so no further trySend calls reach the closed channel.
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            cancel()
        }

    }
}
