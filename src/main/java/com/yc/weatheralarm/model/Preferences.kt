package com.yc.weatheralarm.model

import json.JsonFieldName

/**
 * Every field has a default, so a no-argument constructor exists for deserialization.
 */
data class Preferences(
    @field:JsonFieldName("device_id")
    var deviceId: Int = 0,
    @field:JsonFieldName("push_id")
    var pushId: String = "",
    @field:JsonFieldName("password")
    var password: String = ""
)
