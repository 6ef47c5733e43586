/*
 * Holds the localized text of a weather event (title, subtitle, default text, custom fields,
 * messages and a video URL), mapped to JSON keys through Gson's SerializedName, and carries it
 * across Android Parcels. writeToParcel and Creator.createFromParcel must stay in step: three
 * strings, then each list as a count followed by its elements, then the video URL. Equality and
 * hashing combine all six fields, and null strings count as zero in the hash.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.model.serviceobjects.WOEntityCustomField
import com.yc.weatheralarm.model.serviceobjects.WOEntityMessage
import com.google.gson.annotations.SerializedName

data class WOEventLanguageItem(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("default_text")
    val defaultText: String? = null,

    @SerializedName("custom_fields")
    val customFields: List<WOEntityCustomField> = mutableListOf<WOEntityCustomField>(),

    @SerializedName("messages")
    val messages: List<WOEntityMessage> = mutableListOf<WOEntityMessage>(),

    @SerializedName("video_url")
    val videoUrl: String? = null,

) : Parcelable {
    /**
     * Field order here is the wire format that createFromParcel reads back, so reordering or
     * adding a write without the matching read shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(defaultText)
        // Lists are written as their size followed by each element
        parcel.writeInt(customFields.size)
        for (customField in customFields) {
            // Each element is written inline with no null flag or type marker, so reading relies
            // on WOEntityCustomField.CREATOR consuming exactly what this call wrote.
            customField.writeToParcel(parcel, flags)
        }
        parcel.writeInt(messages.size)
        for (message in messages) {
            message.writeToParcel(parcel, flags)
        }
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WOEventLanguageItem> {
        override fun createFromParcel(parcel: Parcel): WOEventLanguageItem {
            // Kotlin evaluates named arguments in the order they are written, which keeps these
            // reads aligned with the write order in writeToParcel.
            return WOEventLanguageItem(
                title = parcel.readString(),
                subtitle = parcel.readString(),
                defaultText = parcel.readString(),

                customFields = parcel.readInt().let { size ->
                    ArrayList<WOEntityCustomField>(size).apply {
                        // For example, a count of 2 reads two custom fields back to back before
                        // the messages count is read; a count of 0 yields an empty list.
                        repeat(size) { add(WOEntityCustomField.CREATOR.createFromParcel(parcel)) }
                    }
                },

                messages = parcel.readInt().let { size ->
                    ArrayList<WOEntityMessage>(size).apply {
                        repeat(size) { add(WOEntityMessage.CREATOR.createFromParcel(parcel)) }
                    }
                },
                videoUrl = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<WOEventLanguageItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WOEventLanguageItem> = Creator()
    }

    override fun toString(): String {
        return "WOEventLanguageItem(title=$title, subtitle=$subtitle, defaultText=$defaultText, customFields=$customFields, messages=$messages, videoUrl=$videoUrl)"
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 combination, and the two lists hash by their element
        // contents.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (defaultText?.hashCode() ?: 0)
        result = 31 * result + customFields.hashCode()
        result = 31 * result + messages.hashCode()
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WOEventLanguageItem) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (defaultText != other.defaultText) return false
        if (customFields != other.customFields) return false
        if (messages != other.messages) return false
        if (videoUrl != other.videoUrl) return false
        return true
    }
}
