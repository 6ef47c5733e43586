/*
 * Single transformer that turns an HTTP 401 Retrofit Response into NotAuthorisedException and, on
 * that error, runs a session recovery before resubscribing to the upstream request. Recovery first
 * calls RecoveryUserRequestUseCase and falls back to ReauthorizeUseCase when that result reports
 * an error. A successful recovery Single makes retryWhen resubscribe. Any other error, a used-up
 * retry count or a recovery already running elsewhere passes the error downstream.
 */
package com.yc.weatheralarm.api

import com.yc.weatheralarm.exception.NotAuthorisedException
import com.yc.weatheralarm.model.UserRecoveryData
import com.yc.weatheralarm.usecases.user.RecoveryUserRequestUseCase
import com.yc.weatheralarm.usecases.user.ReauthorizeUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import kotlinx.coroutines.rx3.rxSingle
import retrofit2.Response

/**
 * Do not use it more than once per RequestGraph
 */
internal class SessionExpirationHandler<T : Any> : SingleTransformer<T, T> {

    /**
     * Counts every error through this instance, not just 401s, across all subscriptions. With a
     * limit of 1 the first failure may recover (0 < 1), and the next one fails (1 < 1 is false).
     */
    private var retryCount: Int = 0

    private fun <T : Any> checkForSessionCookieExpiredErrorAndThrowException(responseUnChecked: T): T =
        when (responseUnChecked) {
            is Response<*> -> {
                if (responseUnChecked.code() == 401)
                    throw NotAuthorisedException(responseUnChecked)
                responseUnChecked
            }
            else -> responseUnChecked
        }

    override fun apply(upstream: Single<T>): SingleSource<T> = upstream.map { checkForSessionCookieExpiredErrorAndThrowException(it) }.retryWhen { throwableFlowable ->
        throwableFlowable.flatMapSingle<Any> { throwable ->
            if (retryCount++ < MAX_SESSION_RETRY_ATTEMPTS && throwable is NotAuthorisedException && !isRecoveryInProgress.get()) { // todo check whether there may be more cases when we want to retry
                isRecoveryInProgress.set(true)
                rxSingle { RecoveryUserRequestUseCase()(UserRecoveryData.createRecoveryData()) }.flatMap { resource ->
                    if (resource.status.isError)
                        rxSingle { ReauthorizeUseCase()(resource) }
                    else
                        Single.just(resource)
                }.doFinally {
                    isRecoveryInProgress.set(false)
                }
            } else {
                Single.error<Any>(throwable)
            }
        }
    }
}
