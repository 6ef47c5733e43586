package com.yc.weatheralarm.model.serviceobjects

import com.yc.weatheralarm.model.ParsedResult
import com.yc.weatheralarm.model.User

import oj.b_2

/**
 * The b_2 names give the JSON keys each field is read from; every field has a default so partial
 * responses still build.
 */
data class LoginResponse(@b_2("api_key")
                         var apiKey: String? = null, @b_2("device_id")
                         var deviceId: Int = 0, @b_2("registration_state")
                         var registrationState: RegistrationState? = null, @b_2("notification_count")
                         var notificationCount: Int = 0, @b_2("detail")
                         var detail: String? = null, @b_2("user")
                         var user: User? = null,
                         @b_2("message")
                         var message:String? =null): ParsedResult() {

    /**
     * Keeps only the API key and device id; user, counts and message are dropped.
     */
    fun toAuthoriseResult(): AuthoriseResponse {
        return AuthoriseResponse(apiKey= apiKey , deviceId= deviceId)
    }
    companion object {
        private const val serialVersionUID = -7373767095052614020L
    }

}
