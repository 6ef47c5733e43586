/*
 * Holds optional video data for four languages, named for Gson by language code.
 * getLocalisedVideoData returns the entry matching the current language. The Parcelable code
 * writes each slot as a presence flag followed by its payload, in the fixed order de, it, fr, en.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.util.InjectorUtils
import com.google.gson.annotations.SerializedName

class VideoData(
    @SerializedName("de")
    val de: LocalisedVideoData? = null,
    @SerializedName("it")
    val it: LocalisedVideoData? = null,
    @SerializedName("fr")
    val fr: LocalisedVideoData? = null,
    @SerializedName("en")
    val en: LocalisedVideoData? = null
) : Parcelable {

    /**
     * Returns null when the current language's slot is absent. It does not fall back to another
     * language.
     */
    fun getLocalisedVideoData(): LocalisedVideoData? {
        return when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de
            LanguageCode.FR -> fr
            LanguageCode.IT -> it
            LanguageCode.EN -> en
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each slot writes 1 plus its payload, or 0 alone. With only en set, the output is 0, 0, 0, 1,
     * then en's payload.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            de?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            // Inside run there is no lambda parameter, so the outer it is the property. Inside
            // let, it is the non-null value.
            it?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            fr?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            en?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoData> {
            // Arguments are read in the write order. Each flag decides whether a
            // LocalisedVideoData payload follows.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                VideoData(
                    if (readInt() == 0) null else LocalisedVideoData.CREATOR.createFromParcel(
                        this
                    ),
                    if (readInt() == 0) null else LocalisedVideoData.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else LocalisedVideoData.CREATOR.createFromParcel(
                        this
                    ),
                    if (readInt() == 0) null else LocalisedVideoData.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<VideoData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
