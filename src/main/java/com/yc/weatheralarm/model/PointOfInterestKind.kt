package com.yc.weatheralarm.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
enum class PointOfInterestKind {
    @JsonFieldName("town") town,
    @JsonFieldName("mountain") mountain,
    @JsonFieldName("zoo") zoo,
    @JsonFieldName("livecam") livecam,
    /**
     * The JSON name is "town_section", not the constant name.
     */
    @JsonFieldName("town_section") townSection,
    @JsonFieldName("peak") peak,
    @JsonFieldName("pass") pass,
    @JsonFieldName("valley") valley,
    @JsonFieldName("viewpoint") viewpoint,
    @JsonFieldName("airport") airport,
    @JsonFieldName("campground") campground,
    @JsonFieldName("unknown") unknown,
    @JsonFieldName("lake") lake,
    @JsonFieldName("river") river
}
