package com.yc.weatheralarm.model

import serialization.JsonFieldName

/**
 * JSON envelope whose "user" key holds the User; null when the key is absent.
 */
data class UserWrapper(
    @JsonFieldName("user")
    var user: User? = null
) : ParsedResult() {
    companion object {
        /**
         * Fixed so serialized instances stay compatible as long as the field layout does not
         * change.
         */
        private const val serialVersionUID: Long = -1999940126848661583L
    }
}
