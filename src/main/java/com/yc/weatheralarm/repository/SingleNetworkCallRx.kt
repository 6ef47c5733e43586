package com.yc.weatheralarm.repository

import com.yc.weatheralarm.api.ApiEmptyResponse
import com.yc.weatheralarm.api.ApiErrorResponse
import com.yc.weatheralarm.api.ApiResponse
import com.yc.weatheralarm.api.ApiSuccessResponse
import com.yc.weatheralarm.model.ParsedResult
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import an.l_2
import an.o_2
import lm.a_2
import mm.x_2
import mm.y_2
import nm.b_2
import pm.g_2
import pm.q_2
import retrofit2.Response
import java.net.UnknownHostException

abstract class SingleNetworkCallRx<RemoteType> {
    private val disposable = b_2()

    abstract val remote: x_2<Response<RemoteType>>

    abstract fun saveCallResult(result: RemoteType)

    /**
     * Subscribing starts in the constructor, so the call runs as soon as the object is built and
     * saveCallResult may run before any subclass state is set.
     */
    constructor(emitter: y_2<Resource<RemoteType>>) {
        disposable.r(
                processRemoteData()
                        .k(ln.a_2.c)
                        .h(a_2.a())
                        .i(
                                g_2 {
                                    // Results are dropped once the downstream emitter is disposed,
                                    // so a late reply never reaches a gone observer.
                                    if (!emitter.isDisposed) {
                                        emitter.a(it)
                                    }
                                },
                                g_2 {
                                    hq.a_2.a.e(it)
                                    if (!emitter.isDisposed) {
                                        emitter.a(Resource.error(it.message ?: "Runtime error", null))
                                    }
                                    // After an error the subscription is cleared, which ends the
                                    // whole call.
                                    disposable.b()
                                }
                        )
        )
    }

    private fun processRemoteData(): x_2<Resource<RemoteType>> {
        return an.b_2(q_2 {
            // failures of the call itself become an error response
            val apiResponses = o_2<ApiResponse<RemoteType>>(
                    l_2(remote, pm.o_2 { response: Response<RemoteType> -> rewriteResponse(response) })
                            .e(g_2 { error: Throwable -> hq.a_2.a.e(error) }),
                    pm.o_2 { error: Throwable ->
                        if (error is UnknownHostException) {
                            // A failed host lookup is turned into a fixed message key instead of
                            // the exception text, so the caller can tell no connectivity apart
                            // from other failures.
                            ApiErrorResponse<RemoteType>(
                                    "no_internet_connection"
                            )
                        } else ApiErrorResponse<RemoteType>(error.message.toString())
                    },
                    null
            )
            // failures while handling the response become an error resource
            o_2<Resource<RemoteType>>(
                    apiResponses
                            .f(pm.o_2 { response: ApiResponse<RemoteType> ->
                                when (response) {
                                    is ApiSuccessResponse -> {
                                        // Saving happens before the success resource is emitted,
                                        // so observers only see data that saveCallResult has
                                        // already handled.
                                        val processedResponse = processResponse(response)
                                        saveCallResult(processedResponse)
                                        x_2.g(Resource.success(processedResponse))
                                    }
                                    is ApiErrorResponse -> {
                                        // onFetchFailed runs for every error response, including
                                        // network failures mapped above.
                                        this.onFetchFailed()
                                        x_2.g(Resource.error<RemoteType>(response.errorMessage, response.errorResponse))
                                    }
                                    is ApiEmptyResponse -> {
                                        // A successful reply with an empty body counts as success
                                        // with null data, not as an error.
                                        x_2.g(Resource.success<RemoteType>(null))
                                    }
                                }
                            })
                            .e(g_2 { error: Throwable -> hq.a_2.a.e(error) }),
                    pm.o_2 { error: Throwable -> Resource.error<RemoteType>(error.message ?: "Runtime exception", null) },
                    null
            )
        })
    }

    open fun processResponse(response: ApiSuccessResponse<RemoteType>): RemoteType {
        return response.body
    }

    open fun onFetchFailed() {
        hq.a_2.a.e("onFetchFailed")
    }

    /**
     * A null or unsuccessful response becomes an error; a successful one with no body becomes an
     * empty response.
     */
    internal fun rewriteResponse(response: Response<RemoteType>?): ApiResponse<RemoteType> {
        if (response != null && response.isSuccessful) {
            val body = response.body()
            return if (body == null) {
                ApiEmptyResponse()
            } else {
                ApiSuccessResponse(body)
            }
        }

        hq.a_2.a.i("Response error: $response")

        return createApiErrorResponse(response)
    }

    private fun createApiErrorResponse(response: Response<RemoteType>?): ApiErrorResponse<RemoteType> {
        hq.a_2.a.i("Response error: $response")
        // The message carries the HTTP status code, e.g. 404 gives "Response error code: 404";
        // with no response it reads "error".
        val msg = response?.code()?.toString() ?: "error"
        var parsedResult: ParsedResult? = null
        if (response != null) {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                try {
                    // An unparsable error body is only logged, so the error response keeps a null
                    // parsed result rather than failing.
                    parsedResult = InjectorUtils.buildGson().d(ParsedResult::class.java, errorBody) as ParsedResult?
                } catch (e: Exception) {
                    hq.a_2.a.w(e)
                }
            }
        }
        return ApiErrorResponse("Response error code: $msg", parsedResult)
    }
}
