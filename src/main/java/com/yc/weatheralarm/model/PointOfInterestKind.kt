/*
 * Point-of-interest categories that Gson maps to and from lowercase JSON strings.
 */
package com.yc.weatheralarm.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or dropping the constants Gson finds by reflection.
 */
@Keep
enum class PointOfInterestKind {
    @SerializedName("town") town,
    @SerializedName("mountain") mountain,
    @SerializedName("zoo") zoo,
    @SerializedName("livecam") livecam,
    /**
     * The only constant whose JSON string differs from its Kotlin name.
     */
    @SerializedName("town_section") townSection,
    @SerializedName("peak") peak,
    @SerializedName("pass") pass,
    @SerializedName("valley") valley,
    @SerializedName("viewpoint") viewpoint,
    @SerializedName("airport") airport,
    @SerializedName("campground") campground,
    @SerializedName("unknown") unknown,
    @SerializedName("lake") lake,
    @SerializedName("river") river
}
