/*
 * Sends the device's details to the server as one RxJava Single, with a new language when one is
 * given, and logs the reply. The emitter goes to SingleNetworkCallRx; remote supplies the request
 * and saveCallResult receives the parsed reply.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.api.SessionExpirationHandler
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.UpdateDeviceResponse
import com.yc.weatheralarm.model.user.DeviceUpdate
import com.yc.weatheralarm.util.InjectorUtils

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

import retrofit2.Response

import timber.log.Timber

class UpdateDeviceNetworkCall(emitter: SingleEmitter<Resource<UpdateDeviceResponse>>,
                              private val newLanguage: String?)
    : SingleNetworkCallRx<UpdateDeviceResponse>(emitter) {
    /**
     * A new request is built on every read; with a null language the update uses only the
     * builder's defaults, and SessionExpirationHandler is applied through compose.
     */
    override val remote: Single<Response<UpdateDeviceResponse>>
        get() = UserRepository.apiInterface.updateDeviceInformation(
                if (newLanguage != null) DeviceUpdate.buildDeviceUpdate(language = newLanguage) else DeviceUpdate.buildDeviceUpdate()
        ).compose(SessionExpirationHandler())

    /**
     * Nothing is stored here; the reply is only turned into JSON for a debug log.
     */
    override fun saveCallResult(result: UpdateDeviceResponse) {
        Timber.d("Device updated  WS Result: ${InjectorUtils.buildGson().toJson(result)}")
    }
}
