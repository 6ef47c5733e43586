/*
 * Holds two optional BoundingBoxLatLng corners, sw and ne, read by Gson from same-named JSON keys
 * and passable as Parcelable or Serializable.
 */
package com.yc.weatheralarm.model

import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class CountryBoundingBox(
    @SerializedName("sw")
    val sw: BoundingBoxLatLng? = null,
    @SerializedName("ne")
    val ne: BoundingBoxLatLng? = null
) : Serializable, Parcelable
