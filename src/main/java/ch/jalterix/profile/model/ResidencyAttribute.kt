/*
 * Makes a residency topic item parcelable by writing only its enum ordinal and rebuilding it from
 * that number; topic is read from the item on each access.
 */
package ch.jalterix.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.model.residency.ResidencyTopic
import com.yc.weatheralarm.model.residency.ResidencyTopicItem

/**
 * One attribute a residency can have, with the topic it belongs to.
 */
data class ResidencyAttribute(val topicItem: ResidencyTopicItem) : Parcelable {

    val topic: ResidencyTopic
        get() = topicItem.topic

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: the item at ordinal 2 is written as 2 and read back as values()[2]. Reordering
        // the enum changes which item a stored number means, and a number beyond the enum's size
        // throws.
        out.writeInt(topicItem.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResidencyAttribute> = object : Parcelable.Creator<ResidencyAttribute> {
            override fun createFromParcel(parcel: Parcel): ResidencyAttribute =
                ResidencyAttribute(ResidencyTopicItem.values()[parcel.readInt()])

            override fun newArray(size: Int): Array<ResidencyAttribute?> = arrayOfNulls(size)
        }
    }
}
