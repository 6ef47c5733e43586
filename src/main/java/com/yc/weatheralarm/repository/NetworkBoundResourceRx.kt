/*
 * Runs a cache-then-network flow that pushes Resource values into the emitter given at
 * construction. The work starts as soon as the object is built. Each local item is first wrapped
 * as loading, and shouldFetch decides whether it is final or needs a remote call. The Retrofit
 * Response from remote is reduced to success, empty or error. On success the result is saved and
 * local is read again; on empty or error the earlier local value is reused. Work runs on the io
 * scheduler and values arrive on the main thread.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.api.ApiEmptyResponse
import com.yc.weatheralarm.api.ApiErrorResponse
import com.yc.weatheralarm.api.ApiResponse
import com.yc.weatheralarm.api.ApiSuccessResponse
import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.UnknownHostException
import retrofit2.Response
import timber.log.Timber

abstract class NetworkBoundResourceRx<LocalType : Any, RemoteType : Any>(
    emitter: ObservableEmitter<Resource<LocalType>>
) {

    /**
     * This is handed to the emitter in init, so disposing downstream cancels the subscription. It
     * is cleared after the terminal error or completion.
     */
    private val disposable = CompositeDisposable()

    private fun processLocalData(): Observable<Resource<LocalType>> {
        return local
            .doOnError { Timber.e(it) }
            .map { Resource.loading(it) }
            .map { resource ->
                try {
                    // If shouldFetch returns false, the loading item becomes success and init
                    // passes it through without calling remote. If it returns true, the item stays
                    // loading and triggers the fetch.
                    if (shouldFetch(resource.data)) {
                        resource
                    } else {
                        Resource.success(resource.data)
                    }
                } catch (e: Exception) {
                    Timber.w(e)
                    // An exception from shouldFetch becomes an error resource that keeps the
                    // cached data. Its status is not loading, so no fetch follows.
                    Resource.error("Runtime error (shouldFetch)", resource.data)
                }
            }
            .doOnError { Timber.e(it) }
    }

    private fun processRemoteData(localData: Resource<LocalType>?): Observable<Resource<LocalType>> {
        // defer builds the remote chain only at subscription time, once for each loading item.
        return Observable.defer {
            remote.toObservable()
                .map(::rewriteResponse)
                .doOnError { Timber.e(it) }
                .onErrorReturn {
                    // UnknownHostException maps to the fixed key no_internet_connection. Any other
                    // error carries its message text.
                    when (it) {
                        is UnknownHostException -> ApiErrorResponse("no_internet_connection")
                        else -> ApiErrorResponse(it.message.toString())
                    }
                }
                .flatMap { response ->
                    when (response) {
                        is ApiEmptyResponse -> {
                            // Non-null data that was already read is reused instead of subscribing
                            // to local again.
                            val o: Observable<LocalType> = if (localData?.data != null)
                                Observable.just(localData.data)
                            else
                                local
                            o.map { Resource.success(it) }
                        }
                        is ApiSuccessResponse -> {
                            // The result is saved before local is re-read, so the emitted success
                            // reflects stored data rather than the raw body.
                            saveCallResult(processResponse(response))
                            local.map { Resource.success(it) }
                        }
                        is ApiErrorResponse -> {
                            onFetchFailed()
                            val o: Observable<LocalType> = if (localData?.data != null)
                                Observable.just(localData.data)
                            else
                                local
                            o.map { Resource.error(response.errorMessage, it) }
                        }
                    }
                }
                .doOnError { Timber.e(it) }
                .onErrorResumeNext { e ->
                    // if get data from server is error, load from cache

                    local.map {
                        // Errors thrown in the branches above, for example by saveCallResult, end
                        // here and become error resources for each local item.
                        Resource.error(e.message ?: "Runtime exception", it)
                    }
                }
        }
    }

    init {
        val localDataSource = processLocalData()

        emitter.setDisposable(disposable)

        // If local completes empty, a loading resource with null data is substituted so the remote
        // fetch still runs.
        disposable.add(
            localDataSource
                .switchIfEmpty(Observable.just(Resource.loading(null)))
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (it.status.isLoading) continueRemoteDataFlow(it) else Observable.just(
                        it
                    )
                }
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(
                    { value ->
                        if (!emitter.isDisposed) {
                            emitter.onNext(value)
                        }
                    },
                    {
                        Timber.e(it)
                        if (!emitter.isDisposed) {
                            // Failures reach the emitter as one error resource with null data,
                            // followed by completion rather than onError.
                            emitter.onNext(
                                Resource.error(
                                    it.message ?: "Runtime error",
                                    null
                                )
                            )
                            emitter.onComplete()
                        }
                        disposable.clear()

                    },
                    {
                        if (!emitter.isDisposed) {
                            emitter.onComplete()
                        }
                        disposable.clear()
                    }
                )
        )
    }

    private fun rewriteResponse(response: Response<RemoteType>?): ApiResponse<RemoteType> {
        if (response != null && response.isSuccessful) {
            // A successful response with a null body becomes ApiEmptyResponse. A 404 gives
            // "Response error code: 404", and a null response gives "Response error code: null".
            return response.body()?.let { body: RemoteType ->
                ApiSuccessResponse(body)
            } ?: ApiEmptyResponse()
        } else {
            Timber.i("Response error: $response")
            return ApiErrorResponse("Response error code: ${response?.code()}")
        }
    }

    open fun onFetchFailed() {
        Timber.e("onFetchFailed")
    }

    /**
     * By default the body is passed unchanged to saveCallResult.
     */
    open fun processResponse(response: ApiSuccessResponse<RemoteType>) = response.body

    abstract fun saveCallResult(result: RemoteType)

    abstract fun shouldFetch(data: LocalType?): Boolean

    abstract val local: Observable<LocalType>

    abstract val remote: Single<Response<RemoteType>>

    // When true, only the remote result is emitted, without the local loading value first.
    open val singleResponseValue: Boolean
        get() = false

    open fun continueRemoteDataFlow(resource: Resource<LocalType>): Observable<Resource<LocalType>> {
        return if (singleResponseValue) {
            processRemoteData(resource)
        } else {
            // The loading resource is emitted first, then the remote results follow.
            Observable.merge(Observable.just(resource), processRemoteData(resource))
        }
    }
}
