/*
 * Gets the ConnectivityManager from the InjectorUtils application context on every access, so
 * nothing is cached. When no manager is available, each check returns false and the observable
 * completes without emitting.
 */
package com.yc.weatheralarm.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.yc.weatheralarm.util.InjectorUtils
import io.reactivex.rxjava3.core.Observable

/**
 * Network state of the device, read from the ConnectivityManager of the application context.
 */
object ConnectivityHelper {

    private val connectivityManager: ConnectivityManager?
        get() = InjectorUtils.getAppContext()
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * True when the active network is connected.
     */
    @JvmStatic
    fun isConnected(): Boolean =
        connectivityManager?.activeNetworkInfo?.isConnected == true

    val isConnected: Boolean
        /**
         * Both the property getter and the function would otherwise compile to isConnected() on
         * the JVM, so the getter is renamed to avoid the clash.
         */
        @JvmName("isConnectedValue") get() = isConnected()

    /**
     * True when the active network offers internet access.
     */
    @JvmStatic
    fun hasInternetConnection(): Boolean {
        val manager = connectivityManager ?: return false
        // With no active network, activeNetwork is null, no capabilities come back and the result
        // is false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Emits true when the default network becomes available and false when it is lost, until
     * disposed.
     */
    @JvmStatic
    fun getNetworkObservable(): Observable<Boolean> = Observable.create { emitter ->
        val manager = connectivityManager
        if (manager == null) {
            emitter.onComplete()
            return@create
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                emitter.onNext(true)
            }

            override fun onLost(network: Network) {
                emitter.onNext(false)
            }
        }
        // Each subscriber registers its own callback. When a default network exists, onAvailable
        // fires right after registration, so the first value is true while online.
        manager.registerDefaultNetworkCallback(callback)
        // Disposing the subscription unregisters the callback, so no callback outlives its
        // subscriber.
        emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
    }
}
