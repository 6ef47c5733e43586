/*
 * Header row for a residency list: it holds a title and subtitle, always reports itself as a
 * TOPIC_HEADER item, compares by value, and can be written to and rebuilt from an Android Parcel
 * through HeaderCreator.
 */
package ch.jalterix.profile.model

import android.os.Parcel
import android.os.Parcelable
import residency.ui.ResidencyListItem
import residency.ui.ResidencyListItem.ItemType

class ResidencyHeader(val title: String, val subtitle: String) : ResidencyListItem, Parcelable {

    /**
     * Always true, since type below is fixed to TOPIC_HEADER.
     */
    override val isHeader: Boolean
        get() = type == ItemType.TOPIC_HEADER

    override val type: ItemType
        get() = ItemType.TOPIC_HEADER

    override fun toString(): String {
        return "ResidencyHeader(title=$title, subtitle=$subtitle)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ResidencyHeader) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Combines both fields, so headers that are equal under equals share a hash.
        result = 31 * result + subtitle.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResidencyHeader> = HeaderCreator()
    }

    class HeaderCreator : Parcelable.Creator<ResidencyHeader> {
        override fun createFromParcel(parcel: Parcel): ResidencyHeader {
            // Reads the title and then the subtitle, the order writeToParcel writes them; a null
            // string read here throws at the non-null assertion.
            return ResidencyHeader(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ResidencyHeader?> {
            return arrayOfNulls(size)
        }
    }

}
