package com.yc.weatheralarm.model

import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

import kotlinx.parcelize.Parcelize

import oj.b_2

@Keep
@Parcelize
data class CountryBoundingBox(
    @b_2("sw")
    val sw: BoundingBoxLatLng? = null,
    @b_2("ne")
    val ne: BoundingBoxLatLng? = null
) : Serializable, Parcelable
