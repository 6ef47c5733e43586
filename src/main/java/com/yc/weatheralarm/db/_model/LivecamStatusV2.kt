package com.yc.weatheralarm.db._model

import json.JsonFieldName

@Suppress("unused")
enum class LivecamStatusV2 {
  /**
   * JSON values map to constants through these names, not the Kotlin constant names.
   */
  @JsonFieldName("working") WORKING,
  @JsonFieldName("not_working") NOT_WORKING,
  @JsonFieldName("fresh") FRESH,
  @JsonFieldName("stale") STALE
}
