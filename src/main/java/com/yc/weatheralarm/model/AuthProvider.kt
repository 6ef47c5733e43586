/*
 * Enumerates the sign-in providers that Gson reads from JSON strings; only GOOGLE answers true to
 * isGoogle.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

enum class AuthProvider(private val type: String) {
    @SerializedName(value = "google")
    GOOGLE("google"),

    @SerializedName(value = "email")
    EMAIL("email"),

    @SerializedName(value = "")
    UNKNOWN("");

    fun isGoogle() = this == GOOGLE
}
