/*
 * Wraps a list of Residency objects as a parsed, parcelable result and derives data from its main
 * residencies. The parcel form is the list size followed by each residency's own parcel form, and
 * CREATOR reads them back in the same order.
 */
package com.yc.weatheralarm.model.residency

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.yc.weatheralarm.model.ParsedResult
import com.yc.weatheralarm.sponsor.SponsorHolder

@Keep
data class Residencies(
    val residencies: List<Residency> = arrayListOf()
) : ParsedResult(), Parcelable {

    /**
     * copy() builds a new wrapper around the same list reference, so the Residency objects
     * themselves are not duplicated.
     */
    fun deepCopy() = copy()

    /**
     * Rebuilt on every access from main residencies only, and null attributes add nothing. For
     * example, two main residencies with [a] and [b, c] give [a, b, c].
     */
    val housingProfileList: List<String> get() {
        val housingProfileParamList = arrayListOf<String>()

        residencies.filter { it.main }.map { res ->
            housingProfileParamList.addAll(
                res.attributes?.let {
                    it.adManagerHousingProfileParamList
                } ?: emptyList()
            )
        }

        return housingProfileParamList
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(residencies.size)
        residencies.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Residencies> {
            override fun createFromParcel(parcel: Parcel): Residencies {
                val size = parcel.readInt()
                val list = ArrayList<Residency>(size)
                repeat(size) {
                    list.add(Residency.CREATOR.createFromParcel(parcel))
                }
                return Residencies(list)
            }

            override fun newArray(size: Int): Array<Residencies?> = arrayOfNulls(size)
        }
    }
}

/**
 * A null receiver or an empty list gives false. An SO canton counts as sponsored even though
 * getCanton() hides it.
 */
fun Residencies?.residenciesHasSponsor(): Boolean {
    if (this == null) {
        return false
    }
    // only the first residency is checked
    val first = residencies.firstOrNull() ?: return false
    return first.isSOCanton() || SponsorHolder.sponsors.getNullableSponsor(first.getCanton()) != null
}
