/*
 * Wraps one Retrofit call, returned as a Single, so that its result reaches a SingleEmitter as a
 * Resource. The constructor subscribes at once: the call runs on the io scheduler, and the result
 * is delivered on the Android main thread. Along the way the raw Response is turned into an
 * ApiResponse by rewriteResponse, and that is mapped to a Resource. A successful body goes through
 * processResponse and saveCallResult before it is emitted. Subclasses supply remote and
 * saveCallResult, and they may override processResponse and onFetchFailed.
 */
package com.yc.weatheralarm.repository


import timber.log.Timber
import com.yc.weatheralarm.api.ApiEmptyResponse
import com.yc.weatheralarm.api.ApiErrorResponse
import com.yc.weatheralarm.api.ApiResponse
import com.yc.weatheralarm.api.ApiSuccessResponse
import com.yc.weatheralarm.model.ParsedResult
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response
import java.net.UnknownHostException

abstract class SingleNetworkCallRx<RemoteType> {
    /**
     * Holds the single subscription started in the constructor. It is cleared only when the error
     * callback runs.
     */
    private val disposable = CompositeDisposable()

    abstract val remote: Single<Response<RemoteType>>

    abstract fun saveCallResult(result: RemoteType)

    /**
     * The emitter only ever gets onSuccess. Failures arrive as Resource.error values, never as
     * onError, so the caller's Single does not fail.
     */
    constructor(emitter: SingleEmitter<Resource<RemoteType>>) {
        disposable.add(
                processRemoteData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                Consumer {
                                    // Skips the emission when the downstream subscriber has
                                    // already disposed.
                                    if (!emitter.isDisposed) {
                                        emitter.onSuccess(it)
                                    }
                                },
                                Consumer {
                                    Timber.e(it)
                                    if (!emitter.isDisposed) {
                                        emitter.onSuccess(Resource.error(it.message ?: "Runtime error", null))
                                    }
                                    disposable.clear()
                                }
                        )
        )
    }

    private fun processRemoteData(): Single<Resource<RemoteType>> {
        // defer delays reading remote and building the chain until subscription time, and with
        // subscribeOn(io) that work runs on an io thread.
        return Single.defer(Supplier {
            // failures of the call itself become an error response
            val apiResponses = remote.map { response: Response<RemoteType> -> rewriteResponse(response) }
                            .doOnError(Consumer { error: Throwable -> Timber.e(error) })
                            .onErrorReturn { error: Throwable ->
                        if (error is UnknownHostException) {
                            // A failed host lookup becomes the message key
                            // "no_internet_connection". Any other failure carries its exception
                            // message as text.
                            ApiErrorResponse<RemoteType>(
                                    "no_internet_connection"
                            )
                        } else ApiErrorResponse<RemoteType>(error.message.toString())
                    }
            // failures while handling the response become an error resource
            apiResponses
                            .flatMap { response: ApiResponse<RemoteType> ->
                                when (response) {
                                    is ApiSuccessResponse -> {
                                        // saveCallResult runs on the io thread before the success
                                        // is emitted. If it throws, the onErrorReturn at the end
                                        // of this chain turns the exception into a Resource.error.
                                        val processedResponse = processResponse(response)
                                        saveCallResult(processedResponse)
                                        Single.just(Resource.success(processedResponse))
                                    }
                                    is ApiErrorResponse -> {
                                        // The subclass hook runs before the error resource is
                                        // built, once for each error response.
                                        this.onFetchFailed()
                                        @Suppress("UNCHECKED_CAST")
                                        Single.just(Resource.error<RemoteType>(response.errorMessage, response.errorResponse as RemoteType?))
                                    }
                                    is ApiEmptyResponse -> {
                                        // A 2xx response without a body ends as a success whose
                                        // data is null.
                                        Single.just(Resource.success<RemoteType>(null))
                                    }
                                }
                            }
                            .doOnError(Consumer { error: Throwable -> Timber.e(error) })
                            .onErrorReturn { error: Throwable -> Resource.error<RemoteType>(error.message ?: "Runtime exception", null) }
        })
    }

    /**
     * By default the body passes through unchanged. Subclasses can override this to transform the
     * body before it is saved and emitted.
     */
    open fun processResponse(response: ApiSuccessResponse<RemoteType>): RemoteType {
        return response.body
    }

    open fun onFetchFailed() {
        Timber.e("onFetchFailed")
    }

    /**
     * Maps a response to one of three outcomes. A 2xx with a body gives ApiSuccessResponse, and a
     * 2xx with a null body gives ApiEmptyResponse. A non-2xx status, or a null response, goes to
     * createApiErrorResponse.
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

        Timber.i("Response error: $response")

        return createApiErrorResponse(response)
    }

    private fun createApiErrorResponse(response: Response<RemoteType>?): ApiErrorResponse<RemoteType> {
        Timber.i("Response error: $response")
        // A 404 gives the message "Response error code: 404". A null response gives "Response
        // error code: error".
        val msg = response?.code()?.toString() ?: "error"
        var parsedResult: ParsedResult? = null
        if (response != null) {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                try {
                    // If the error body is not valid ParsedResult JSON, the exception is logged
                    // and parsedResult stays null, so the error response is still returned.
                    parsedResult = InjectorUtils.buildGson().fromJson(errorBody, ParsedResult::class.java) as ParsedResult?
                } catch (e: Exception) {
                    Timber.w(e)
                }
            }
        }
        return ApiErrorResponse("Response error code: $msg", parsedResult)
    }
}
