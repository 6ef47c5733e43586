/*
 * Gson-mapped holder for one optional name read from the JSON key name.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class Property(
    @field:SerializedName("name")
    val name: String? = null,
)
