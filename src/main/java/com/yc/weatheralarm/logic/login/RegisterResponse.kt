package com.yc.weatheralarm.logic.login

import com.yc.weatheralarm.model.ParsedResult
import com.yc.weatheralarm.model.User
import oj.JsonFieldName

/**
 * Parsed register result; user stays null when the response has no "user" field.
 */
data class RegisterResponse(
        @JsonFieldName("user")
        var user: User? = null
) : ParsedResult() {

    companion object {
        /**
         * Fixed so serialized instances stay readable while the class shape stays compatible.
         */
        private const val serialVersionUID = 1385453481796210271L
    }
}
