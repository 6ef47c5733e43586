/*
 * Holds one event built from JSON by Gson, with dates, an image map and up to four per-language
 * text blocks. Its text getters pick the block for the current language, asked of InjectorUtils on
 * every access. It moves between Android components as a Parcelable, so writeToParcel and the
 * Parcel constructor must handle the fields in the same order, with an int flag before each
 * nullable value.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.model.serviceobjects.WOEntityCustomField
import com.yc.weatheralarm.model.serviceobjects.WOEntityMessage
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.TimeUtil
import java.io.Serializable
import java.util.Date
import java.util.concurrent.TimeUnit
import com.google.gson.annotations.SerializedName
import kotlin.math.abs
import org.joda.time.DateTime

data class WOEvent(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("dates") val dates: List<Date> = ArrayList(),
    @SerializedName("poi_id") val pointOfInterestId: Int = 0,
    @SerializedName("de") val de: WOEventLanguageItem? = null,
    @SerializedName("fr") val fr: WOEventLanguageItem? = null,
    @SerializedName("it") val it: WOEventLanguageItem? = null,
    @SerializedName("en") val en: WOEventLanguageItem? = null,
    @SerializedName("image") val image: Map<String, String> = HashMap(),
) : Parcelable {

    /**
     * Set whenever an instance is built, including by unparcelling or copy, and kept out of the
     * constructor. So it is never parcelled, takes no part in equals, and a parcelled event starts
     * its ten-second window again on arrival.
     */
    private val requestTimestamp = System.currentTimeMillis()

    fun getTitle(): String {
        // Only the current language's block is used. A missing block or title gives an empty
        // string, with no fallback to another language, and the getters below follow the same
        // pattern.
        return when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de?.title
            LanguageCode.FR -> fr?.title
            LanguageCode.IT -> it?.title
            LanguageCode.EN -> en?.title
        } ?: ""
    }

    fun getSubtitle(): String {
        return when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de?.subtitle
            LanguageCode.FR -> fr?.subtitle
            LanguageCode.IT -> it?.subtitle
            LanguageCode.EN -> en?.subtitle
        } ?: ""
    }

    val defaultText: String get() {
        return when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de?.defaultText
            LanguageCode.FR -> fr?.defaultText
            LanguageCode.IT -> it?.defaultText
            LanguageCode.EN -> en?.defaultText
        } ?: ""
    }

    val eventBackgroundSmall: String get() {
        // A missing "small" key, like a missing "url" key below, yields an empty string.
        return image["small"] ?: ""
    }

    fun getEventBackgroundURL(): String {
        return image["url"] ?: ""
    }

    val videoUrl: String get() {
        return when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de?.videoUrl
            LanguageCode.FR -> fr?.videoUrl
            LanguageCode.IT -> it?.videoUrl
            LanguageCode.EN -> en?.videoUrl
        } ?: ""
    }

    val customFields: List<WOEntityCustomField> get() {
        return when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de?.customFields
            LanguageCode.FR -> fr?.customFields
            LanguageCode.IT -> it?.customFields
            LanguageCode.EN -> en?.customFields
        } ?: emptyList()
    }

    fun getMessages(): List<WOEntityMessage> {
        return when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de?.messages
            LanguageCode.FR -> fr?.messages
            LanguageCode.IT -> it?.messages
            LanguageCode.EN -> en?.messages
        } ?: emptyList()
    }


    // Marks each date that has a priority-4 message on the same day.
    val eventDates: List<Pair<Date, Boolean>> get() {
        // Dates [d1, d2] with one priority-4 message dated on d2's day give [(d1, false), (d2,
        // true)].
        val hits = mutableListOf<Pair<Date, Boolean>>()

        dates.forEachIndexed { index, date ->
            hits.add(Pair(date, false))
            // Messages are fetched again for each date in the current language, and a flag set to
            // true is never reset.
            getMessages().forEach {
                if (it.priority == 4 && it.date != null && TimeUtil.isSameDay(DateTime(it.date), DateTime(date))) {
                    hits[index] = Pair(date, true)
                }
            }
        }

        return hits
    }

    /**
     * Reads in the order writeToParcel writes: id flag then id, date count then dates, point id,
     * four flagged language items in de, fr, it, en order, then image count and key/value pairs.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        mutableListOf<Date>().apply {
            parcel.readInt().apply {
                for (it in 1..this) {
                    // Each date comes back through Java serialization and is cast to Date,
                    // matching writeSerializable below.
                    add(parcel.readSerializable() as Date)
                }
            }
        },
        parcel.readInt(),
        if (parcel.readInt() != 0) WOEventLanguageItem.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) WOEventLanguageItem.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) WOEventLanguageItem.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) WOEventLanguageItem.CREATOR.createFromParcel(parcel) else null,
        LinkedHashMap<String, String>().apply {
            // The count is read once, when the range is built, before any key or value. The !!
            // reads rely on the written map having non-null keys and values.
            for (i in 0 until parcel.readInt())
                put(parcel.readString()!!, parcel.readString()!!)
        }
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A zero flag means null, and the constructor reads any non-zero flag as one more int
        // holding the id.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntWriter.writeIntPair(parcel, 1, id)
        }
        val iterator = dates.also { parcel.writeInt(it.size) }.iterator()
        while (iterator.hasNext()) {
            parcel.writeSerializable(iterator.next() as Serializable)
        }
        parcel.writeInt(pointOfInterestId)
        de?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        fr?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        // Here the outer it is the Italian language property. Inside let, it is the non-null item.
        it?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        en?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        // Entries go out in the map's iteration order and are read back into a LinkedHashMap,
        // which keeps that order.
        parcel.writeInt(image.size)

        image.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }


    override fun describeContents(): Int = 0

    // Data is considered as stale when we have no ID, or whenever the request is older than 10 seconds.
    fun isStaleData(): Boolean {
        // An event built at time t is stale from t + 10001 ms on. Because of abs, a clock set back
        // by over ten seconds also counts.
        return id == null || abs(System.currentTimeMillis() - this.requestTimestamp) > TimeUnit.SECONDS.toMillis(10)
    }

    /**
     * Android finds a Parcelable's creator under the name CREATOR, which is why the companion
     * object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<WOEvent> {
        override fun createFromParcel(parcel: Parcel): WOEvent {
            return WOEvent(parcel)
        }

        override fun newArray(size: Int): Array<WOEvent?> {
            return arrayOfNulls(size)
        }
    }

}
