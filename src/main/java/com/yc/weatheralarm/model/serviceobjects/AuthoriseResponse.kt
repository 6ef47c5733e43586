package com.yc.weatheralarm.model.serviceobjects

import com.yc.weatheralarm.model.ParsedResult
import serialization.JsonFieldName

/**
 * Every field has a default so a response missing any key still builds.
 */
data class AuthoriseResponse(
    @field:JsonFieldName("api_key")
    var apiKey: String? = null,
    @field:JsonFieldName("id")
    var deviceId: Int = 0,
    @field:JsonFieldName("app_version")
    var appVersion: String? = null,
    @field:JsonFieldName("type")
    var deviceType: String? = null,
    @field:JsonFieldName("language")
    var language: String? = null,
    @field:JsonFieldName("make")
    var make: String? = null,
    @field:JsonFieldName("model")
    var model: String? = null,
    @field:JsonFieldName("os_version")
    var osVersion: String? = null,
    @field:JsonFieldName("push_token")
    var pushId: String? = null,
    @field:JsonFieldName("api_version")
    var apiVersion: Int = 0
) : ParsedResult() {

    /**
     * Valid only when the base check passes, apiKey is non-empty and deviceId is non-zero; a
     * missing "api_key" stays null and counts as empty, and a missing "id" keeps the default 0, so
     * both fail.
     */
    override val isValid: Boolean
        get() = super.isValid &&
            !(apiKey ?: "").isEmpty() &&
            deviceId != 0
}
