/*
 * Parcelable zip record with id, numeric value, kanton and latitude/longitude.
 */
package com.yc.weatheralarm.db.masterdata

import android.os.Parcelable

interface ZipSource : Parcelable {

    val zipId: Int

    val value: Int

    val kanton: String?

    val latitude: Double

    val longitude: Double
}
