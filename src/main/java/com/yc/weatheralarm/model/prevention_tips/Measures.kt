/*
 * Groups a titled list of Measure entries from JSON and writes them to a Parcel by hand: the
 * title, a presence flag, the count, then each item. The parcel constructor reads them back in
 * that same order, so both sides must change together.
 */
package com.yc.weatheralarm.model.prevention_tips

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Measures(
    @SerializedName("MeasureTitle") var measureTitle: String? = null,
    @SerializedName("Measures") var measures: List<Measure>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
        // A 0 marker stands for a null list; otherwise the size follows, then the items
        measures = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // Each item is read with the Measure creator, so it consumes exactly what
            // Measure.writeToParcel wrote for it.
            ArrayList<Measure>(size).apply { repeat(size) { add(Measure.CREATOR.createFromParcel(parcel)) } }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(measureTitle)
        val measures = this.measures
        if (measures == null) {
            parcel.writeInt(0)
        } else {
            // Flag 1 marks a present list, even an empty one, which then carries size 0 and no
            // items.
            parcel.writeInt(1)
            parcel.writeInt(measures.size)
            for (measure in measures) {
                measure.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Measures> {

        override fun createFromParcel(parcel: Parcel): Measures = Measures(parcel)

        override fun newArray(size: Int): Array<Measures?> = arrayOfNulls(size)
    }
}
