/*
 * Wraps an AuthoriseRequest under the JSON key device for Gson.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.model.serviceobjects.AuthoriseRequest

import com.google.gson.annotations.SerializedName

data class DeviceRequest(
        @SerializedName("device")
        val device: AuthoriseRequest)
