/*
 * Adapts a Retrofit Call into LiveData that sends the request once it has an active observer. It
 * posts a single ApiResponse, built by ApiResponse.create from either the response or the failure.
 */
package com.yc.weatheralarm.api

import androidx.lifecycle.LiveData
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<R>(private val responseType:Type) : CallAdapter<R,LiveData<ApiResponse<R>>> {
    /**
     * The body type that Retrofit's converter decodes into, supplied when the adapter is
     * constructed.
     */
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {

            /**
             * A Retrofit Call can be executed only once; enqueuing it again throws
             * IllegalStateException. Later observers get the last posted value instead of a new
             * request.
             */
            private val started = AtomicBoolean(false)

            @SuppressWarnings("unchecked")
            override fun onActive() {
                super.onActive()
                // Enqueue the call only once, on the first activation
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object: Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            val apiResponse = ApiResponse.create(response)
                            // postValue works from any thread, so this code does not depend on
                            // which executor Retrofit delivers callbacks on.
                            postValue(apiResponse)
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            val apiResponse = ApiResponse.create<R>(throwable)
                            postValue(apiResponse)
                        }
                    })
                }
            }
        }
    }

}
