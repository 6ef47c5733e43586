/*
 * Gender values that Gson writes as "male", "female" and "not_specified", with one check for each
 * value.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

enum class GenderType {
    @SerializedName("male")
    MALE,

    @SerializedName("female")
    FEMALE,

    @SerializedName("not_specified")
    NOT_SPECIFIED;


    @JvmName("isMale")
    fun isMale() = this == MALE

    /**
     * NOT_SPECIFIED is the only value treated as unknown.
     */
    @JvmName("isUnknown")
    fun isUnknown() = this == NOT_SPECIFIED

    @JvmName("isFemale")
    fun isFemale() = this == FEMALE

}
