/*
 * Livecam status values, which Gson maps from the JSON strings "working", "not_working", "fresh"
 * and "stale".
 */
package com.yc.weatheralarm.db._model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class LivecamStatusV2 {
  @SerializedName("working") WORKING,
  @SerializedName("not_working") NOT_WORKING,
  @SerializedName("fresh") FRESH,
  @SerializedName("stale") STALE
}
