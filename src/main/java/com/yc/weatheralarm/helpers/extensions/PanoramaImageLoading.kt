/*
 * Starts an asynchronous OkHttp request for a panorama image on the client from ApiClient, traced
 * through Firebase Performance, and routes the outcome to the caller's lambdas. The returned Call
 * lets the caller cancel it; once it is cancelled, callbacks that arrive afterwards invoke neither
 * lambda.
 */
package com.yc.weatheralarm.helpers.extensions

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.yc.weatheralarm.api.ApiClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * Helper function to prepare and execute HTTP call for panorama image
 *
 * @param panoramaUrl URL from where the data will be loaded
 */
object PanoramaImageLoading {

    fun createPanoramaCall(
        panoramaUrl: String,
        onFailure: () -> Unit,
        onResponse: (Response) -> Unit
    ): Call {
        with(Timber) {
            d("Panorama URL: %s", panoramaUrl)
        }
        // Allows a cached response up to 3600 seconds old to answer the request.
        val request = Request.Builder().url(panoramaUrl)
            .addHeader("Cache-Control", "public, max-age=3600").build()
        val panoramaRequestCall: Call =
            ApiClient.okHttpClientRoundshot.newCall(request)
        // The callbacks run on an OkHttp worker thread, so onFailure and onResponse must not touch
        // views directly.
        FirebasePerfOkHttpClient.enqueue(panoramaRequestCall, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                with(Timber) {
                    d("Panorama URL: %s failed", panoramaUrl)
                }
                if (panoramaRequestCall.isCanceled()) {
                    // No error handling for a cancelled request.
                    return
                }
                with(Timber) {
                    e(e)
                }
                onFailure()
            }

            override fun onResponse(call: Call, response: Response) {
                if (panoramaRequestCall.isCanceled()) {
                    // No response handling for a cancelled request.
                    return
                }
                with(Timber) {
                    // A null networkResponse means OkHttp served the whole response from its
                    // cache.
                    if (response.networkResponse == null) {
                        d("Response is from the cache for $panoramaUrl")
                    } else {
                        d("Response is from the network for $panoramaUrl")
                    }
                }
                // Called for any HTTP status, including error codes; the response is not closed
                // here, so the callback must close it.
                onResponse(response)
            }
        })
        return panoramaRequestCall
    }
}
