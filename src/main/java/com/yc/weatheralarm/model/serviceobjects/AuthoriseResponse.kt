/*
 * Carries a device's API key, id and client details, read by Gson from the snake_case JSON keys,
 * and adds its own check to the ParsedResult validity test.
 */
package com.yc.weatheralarm.model.serviceobjects

import com.yc.weatheralarm.model.ParsedResult
import com.google.gson.annotations.SerializedName

data class AuthoriseResponse(
    @field:SerializedName("api_key")
    var apiKey: String? = null,
    @field:SerializedName("id")
    var deviceId: Int = 0,
    @field:SerializedName("app_version")
    var appVersion: String? = null,
    @field:SerializedName("type")
    var deviceType: String? = null,
    @field:SerializedName("language")
    var language: String? = null,
    @field:SerializedName("make")
    var make: String? = null,
    @field:SerializedName("model")
    var model: String? = null,
    @field:SerializedName("os_version")
    var osVersion: String? = null,
    @field:SerializedName("push_token")
    var pushId: String? = null,
    @field:SerializedName("api_version")
    var apiVersion: Int = 0
) : ParsedResult() {

    /**
     * Passes only if the base check passes, apiKey is non-null and non-empty, and deviceId is not
     * 0; a reply without "id" leaves deviceId at 0 and fails.
     */
    override fun isValid(): Boolean = super.isValid() &&
            !(apiKey ?: "").isEmpty() &&
            deviceId != 0
}
