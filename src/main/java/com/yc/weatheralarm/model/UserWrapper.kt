/*
 * A Gson-mapped wrapper whose nullable user is read from the "user" key.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class UserWrapper(
    @SerializedName("user")
    var user: User? = null
) : ParsedResult() {
    companion object {
        private const val serialVersionUID: Long = -1999940126848661583L
    }
}
