/*
 * An upload result whose nullable imageUrl allows a missing image_url.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

class UploadImageResponse(
    @SerializedName("image_url")
    val imageUrl: String?
) : ParsedResult()
