package com.yc.weatheralarm.model

import com.yc.weatheralarm.model.serviceobjects.AuthoriseRequest

import oj.b_2

/**
 * Carries a single AuthoriseRequest under the key "device".
 */
data class DeviceRequest(
        @b_2("device")
        val device: AuthoriseRequest)
