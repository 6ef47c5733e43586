/*
 * Holds the localized alarm texts that Gson fills from the JSON keys named in each SerializedName,
 * and carries them between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor must stay in step because both handle the fields in declaration order.
 * Adding, removing or reordering a field means changing both, or later fields are read from the
 * wrong slots.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AlarmLanguageText(
    @SerializedName("hint")
    val hint: String? = null,
    @SerializedName("hints")
    val hints: List<String> = listOf(),
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("danger_title")
    val dangerTitle: String? = null,
    @SerializedName("prevention_tips_short_title")
    val preventionTipsShortTitle: String? = null,
    @SerializedName("prevention_tips_description")
    val preventionTipsDescription: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("signature")
    val signature: String? = null,
    @SerializedName("paragraph")
    var paragraph: String? = null,
    @SerializedName("link_label")
    val linkLabel: String = "",
    @SerializedName("link_url")
    val linkUrl: String = "",
    @SerializedName("ab_testing")
    val alarmWarnings: AlarmWarnings? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmLanguageText> = object : Parcelable.Creator<AlarmLanguageText> {
            override fun createFromParcel(parcel: Parcel): AlarmLanguageText = AlarmLanguageText(parcel)
            override fun newArray(size: Int): Array<AlarmLanguageText?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads values in the same order writeToParcel writes them; the !! on the hint list and the
     * two link strings relies on those fields being non-null when written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt()==0) null else AlarmWarnings.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hint)
        dest.writeStringList(hints)
        dest.writeString(subtitle)
        dest.writeString(dangerTitle)
        dest.writeString(preventionTipsShortTitle)
        dest.writeString(preventionTipsDescription)
        dest.writeString(title)
        dest.writeString(signature)
        dest.writeString(paragraph)
        dest.writeString(linkLabel)
        dest.writeString(linkUrl)
        // A leading int flag marks whether nested warnings follow. A null alarmWarnings writes 0,
        // which the constructor turns back into null without reading further, while 1 is followed
        // by the warnings' own parcel data.
        if(alarmWarnings==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            alarmWarnings.writeToParcel(dest,flags)
        }
    }
}
