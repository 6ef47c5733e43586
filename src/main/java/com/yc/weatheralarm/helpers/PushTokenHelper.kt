/*
 * Fetches the Firebase instance ID token as an RxJava stream and caches the latest non-empty token
 * in pushToken. Subscription and results both run on the io scheduler.
 */
package com.yc.weatheralarm.helpers

import com.google.firebase.iid.FirebaseInstanceId
import com.yc.weatheralarm.model.isFisAuthError
import com.yc.weatheralarm.repository.UserRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

object PushTokenHelper {

    @Volatile
    var pushToken = ""

    /**
     * Built once, but Single.create is cold, so each subscription starts a fresh token request. An
     * empty token is filtered out, the Maybe completes empty and pushToken keeps its old value.
     */
    val pushTokenObservable: Maybe<String> = createPushTokenObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .filter { it.isNotEmpty() }
        .doOnSuccess { Timber.d("FCM token received") }
        .doOnSuccess { pushToken = it }
        .doOnError {
            // On a FIS auth error a device-token update is started fire-and-forget, and the error
            // still reaches the subscriber.
            if (it.isFisAuthError()) {
                UserRepository.updateDeviceTokenIfNeeded().subscribe()
            }
            Timber.w(it, "Push token registration failed") }

    private fun createPushTokenObservable(): Single<String> = Single.create { emitter ->
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.w(task.exception, "Failed to get push token, task not successful")
                    if (!emitter.isDisposed) emitter.onError(task.exception as Throwable)
                } else {
                    // A null result or token becomes an empty string, which the filter then drops.
                    if (!emitter.isDisposed) emitter.onSuccess(task.result?.token ?: "")
                }
            }
            .addOnFailureListener {
                Timber.w(it, "Failed to get push token")
                if (!emitter.isDisposed) emitter.onError(it)
            }
            .addOnCanceledListener {
                Timber.d("Canceled push token task")
                if (!emitter.isDisposed) emitter.onError(RuntimeException("Canceled push token task"))
            }
    }
}
