package com.yc.weatheralarm.model.serviceobjects

import com.yc.weatheralarm.model.ParsedResult
import com.yc.weatheralarm.model.User

import com.google.gson.annotations.SerializedName

/**
 * The @SerializedName names give the JSON keys each field is read from; every field has a default so partial
 * responses still build.
 */
data class LoginResponse(@SerializedName("api_key")
                         var apiKey: String? = null, @SerializedName("device_id")
                         var deviceId: Int = 0, @SerializedName("registration_state")
                         var registrationState: RegistrationState? = null, @SerializedName("notification_count")
                         var notificationCount: Int = 0, @SerializedName("detail")
                         var detail: String? = null, @SerializedName("user")
                         var user: User? = null,
                         @SerializedName("message")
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
