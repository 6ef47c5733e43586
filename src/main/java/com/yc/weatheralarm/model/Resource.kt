/*
 * Wraps call results in a status with optional data and message, and turns Retrofit responses and
 * exceptions into such results. performApiRequest maps a failed code, a null body or an exception
 * to an error carrying onError's fallback, while a 401 runs user recovery and processes the same
 * Response again with one fewer retry. handleResourceResponse routes a Resource to a callback by
 * status, and withDispatchersIOContext runs a block on the IO dispatcher, turning its exceptions
 * into errors.
 */
package com.yc.weatheralarm.model

import android.os.Bundle
import com.yc.weatheralarm.exception.NotAuthorisedException
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.usecases.user.ReauthorizeUseCase
import com.yc.weatheralarm.usecases.user.RecoveryUserRequestUseCase
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(msg: String, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}

inline fun <T> Resource<T>.handleResourceResponse(
    onSuccess: (data: T) -> Unit = {},
    onError: (resource: Resource<T>) -> Unit = {},
    onLoading: () -> Unit = {},
) {
    when (status) {
        Status.SUCCESS -> {
            val resourceData = data
            // A success without data is passed to onError, so onSuccess always gets a non-null
            // value.
            if (resourceData != null) {
                onSuccess(resourceData)
            } else {
                onError(this)
            }
        }

        Status.ERROR -> onError(this)
        Status.LOADING -> onLoading()
        else -> return
    }
}

suspend fun <T> Response<T>.performApiRequest(
    retryCount: Int = 1,
    onSuccess: (data: T) -> T = { it },
    onError: () -> T? = { null },
): Resource<T> {
    // Takes the frame three levels up the current thread's stack as the caller's method name for
    // log messages.
    val currentMethodName = (Thread.currentThread().stackTrace.getOrNull(3) as StackTraceElement).methodName
    try {
        if (!isSuccessful) {
            // A 401 is thrown rather than returned so the catch below can recover the session.
            if (code() == 401) {
                throw NotAuthorisedException(this)
            } else {
                Timber.e("Request failed for:${currentMethodName} ")
                return Resource.error("Response error code: ${code()}", onError())
            }
        }

        val responseBody = body()
            ?: run {
                Timber.e("Response data is null for:${currentMethodName} ")
                return Resource.error("Response data is null for:${currentMethodName} ", onError())
            }

        return Resource.success(onSuccess(responseBody))
    } catch (ex: NotAuthorisedException) {
        // With the default retryCount of 1, the first 401 recovers and recurses with 0, and a
        // second 401 returns this error.
        if (retryCount <= 0) {
            return Resource.error("Max retry attempts reached: ${ex.message}", onError())
        }

        val recoveryResult = RecoveryUserRequestUseCase().invoke(UserRecoveryData.createRecoveryData())
        // Reauthorization runs only when the recovery request itself failed.
        if (recoveryResult.status.isError) {
            ReauthorizeUseCase().invoke(recoveryResult)
        }
    } catch (ex: CancellationException) {
        // Rethrown so coroutine cancellation is not turned into an error result.
        throw ex
    } catch (ex: UnknownHostException) {
        // A host that cannot be resolved gets its own fixed message instead of the exception text.
        return Resource.error("no_internet_connection", onError())
    } catch (ex: Exception) {
        Timber.e("Response data is null for:${currentMethodName}")
        return Resource.error("${ex.message}", onError())
    }

    // Retry once more after the user session has been recovered
    return performApiRequest(retryCount = retryCount - 1, onSuccess = onSuccess, onError = onError)
}

/**
 * Will keep usecase code concise and maintainable by handling exceptions in a single place.
 */
suspend fun <T> withDispatchersIOContext(
    onError: () -> T? = { null },
    block: suspend () -> Resource<T>,
): Resource<T> {
    // The block runs on the IO dispatcher, and any Exception it throws except cancellation becomes
    // an error Resource.
    return withContext(Dispatchers.IO) {
        try {
            block()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: UnknownHostException) {
            val data = Bundle().apply {
                putInt("device_id", InjectorUtils.getUserRepository().getSession().deviceId)
                putInt("user_id", InjectorUtils.getUserRepository().getSession().userId)
                putBoolean("has_internet_connection", ConnectivityHelper.hasInternetConnection())
            }
            Resource.error("Exception caught in withDispatchersIOContextException $ex", onError())
        } catch (ex: Exception) {
            Resource.error("Exception caught in withDispatchersIOContextException $ex", onError())
        }
    }
}
