/*
 * Holds the user object that Gson reads from the reply's "user" field, and leaves it null when
 * that field is missing.
 */
package com.yc.weatheralarm.logic.login

import com.yc.weatheralarm.model.ParsedResult
import com.yc.weatheralarm.model.User
import com.google.gson.annotations.SerializedName

data class RegisterResponse(
        @SerializedName("user")
        var user: User? = null
) : ParsedResult() {

    companion object {
        private const val serialVersionUID = 1385453481796210271L
    }
}
