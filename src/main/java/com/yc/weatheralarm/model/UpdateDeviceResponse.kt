/*
 * A device record returned by a device update and parsed by Gson. Each property is read from the
 * snake_case JSON key named in its SerializedName annotation. It extends ParsedResult, so it can
 * be returned wherever that type is expected.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class UpdateDeviceResponse(
        @SerializedName("app_version")
        val appVersion: String,
        @SerializedName("api_key")
        val apiKey: String,
        @SerializedName("os_version")
        val osVersion: String,
        @SerializedName("model")
        val model: String,
        @SerializedName("language")
        val language: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("api_version")
        val apiVersion: Int,
        @SerializedName("make")
        val make: String,
        @SerializedName("push_token")
        val pushToken: String
) : ParsedResult()
