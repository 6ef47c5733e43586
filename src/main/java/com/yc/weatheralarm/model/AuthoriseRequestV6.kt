package com.yc.weatheralarm.model

import json.JsonFieldName

/**
 * Request body whose fields map to the snake_case JSON keys named in each annotation. Every field
 * defaults to null, so a partly filled request can be built.
 */
class AuthoriseRequestV6(
        @JsonFieldName("app_version")
        var appVersion: String? = null,
        @JsonFieldName("device_id")
        var deviceId: Int? = null,
        @JsonFieldName("device_type")
        var deviceType: String? = null,
        @JsonFieldName("language")
        var language: String? = null,
        @JsonFieldName("make")
        var make: String? = null,
        @JsonFieldName("model")
        var model: String? = null,
        @JsonFieldName("os_version")
        var osVersion: String? = null,
        @JsonFieldName("password")
        var password: String? = null,
        @JsonFieldName("push_id")
        var pushId: String? = null
)
