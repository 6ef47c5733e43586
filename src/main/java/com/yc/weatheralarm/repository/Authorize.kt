/*
 * Logs in by wrapping the authorise data in a device request and sending it; on success the
 * repository processes the response, which is then returned unchanged.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.DeviceRequest
import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.AuthoriseRequest
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse

suspend fun authorize(authoriseData: AuthoriseRequest): Resource<AuthoriseResponse> {
    val request = DeviceRequest(authoriseData)
    return UserRepository.apiInterface.authorise(request).performApiRequest(onSuccess = {
        UserRepository.processLoginResponse(it)
        it
    })
}
