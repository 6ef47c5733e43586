/*
 * Keeps the server's push token in step with the device's current token. The local stream supplies
 * the current token, and shouldFetch compares it with the stored push id. When they differ,
 * shouldFetch writes the token into the shared ref so that remote sends that value. After a valid
 * reply, saveCallResult stores the same value as the new push id.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.api.SessionExpirationHandler
import com.yc.weatheralarm.helpers.LoginHelper
import com.yc.weatheralarm.helpers.PushTokenHelper
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.UpdateDeviceResponse
import com.yc.weatheralarm.model.user.DeviceUpdate

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single

import kotlin.jvm.internal.Ref

import retrofit2.Response

class UpdateDeviceTokenNetworkResource(emitter: ObservableEmitter<Resource<String>>, private val newToken: Ref.ObjectRef<String>)
    : NetworkBoundResourceRx<String, UpdateDeviceResponse>(emitter) {

    /**
     * defer creates the token stream only on subscription, so each subscriber gets a fresh read.
     */
    override val local: Observable<String>
        get() = Observable.defer { pushTokenLocal() }

    override val remote: Single<Response<UpdateDeviceResponse>>
        get() =
            UserRepository.apiInterface.updateDeviceInformation(DeviceUpdate.buildDeviceUpdate(
                    pushToken = newToken.element
            )).compose(SessionExpirationHandler())

    override fun saveCallResult(result: UpdateDeviceResponse) {
        if (result.isValid()) LoginHelper.setPushId(newToken.element)
    }

    override fun shouldFetch(data: String?) =
            (data ?: "").let {
                val token = LoginHelper.preferences.pushId
                // Example: with a valid session, a stored id of "a" and a local token of "b", a
                // fetch happens. An empty or unchanged token never triggers one.
                val fetch = UserRepository.session.isValid() && it.isNotEmpty() && it != token
                if (fetch)
                    newToken.element = it
                fetch
            }

    companion object {

        /**
         * Any error from the token stream becomes an empty string, which shouldFetch rejects.
         */
        private fun pushTokenLocal() =
                PushTokenHelper.pushTokenObservable
                        .toSingle().onErrorReturnItem("").toObservable() // empty token when none is available
    }
}
