/*
 * Parcelable contract for a location record with an id, original, per-language and normalized text
 * values, and a title.
 */
package com.yc.weatheralarm.db.masterdata

import android.os.Parcelable

interface LocationSource : Parcelable {

    val locationId: Int

    val valueOrig: String?

    val valueDe: String?

    val valueFr: String?

    val valueIt: String?

    val valueNormalized: String?

    fun titleForLocation(): String
}
