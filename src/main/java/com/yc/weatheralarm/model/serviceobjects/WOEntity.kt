/*
 * Holds one entity deserialized by Gson, plus optional nested German, French and Italian copies of
 * the same entity. The localized getters use the app's language code to pick one nested copy, and
 * fall back to the top-level fields when that copy or its field is null. writeToParcel and
 * Creator.createFromParcel share one fixed field order: nullable values get a 0/1 presence flag
 * and lists get a count prefix. Nested copies are written and read recursively in the same way.
 * The equals and hashCode overrides cover every constructor field, but not location.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.db._model.Location
import com.yc.weatheralarm.db.favorites.FavoriteSource
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.util.InjectorUtils

import java.util.Date

import com.google.gson.annotations.SerializedName

data class WOEntity(
    @field:SerializedName("id")
    var id: Int? = null,
    @field:SerializedName("title")
    private var titleField: String? = null,
    @field:SerializedName("subtitle")
    private val subtitleInternal: String? = null,
    @field:SerializedName("default_text")
    var defaultTextField: String? = null,
    @field:SerializedName("zip_id")
    var zipID: Int = -1,
    @field:SerializedName("supports_meteo_pushes")
    val supportsMeteoPushes: Boolean? = null,
    @field:SerializedName("long")
    val longitude: Float = 0F,
    @field:SerializedName("lat")
    val lat: Float = 0F,
    @field:SerializedName("custom_fields")
    val customFieldsList: List<WOEntityCustomField> = emptyList(),
    @field:SerializedName("image")
    var image: MutableMap<String, String> = HashMap(),
    @field:SerializedName("dates")
    val dates: List<Date> = emptyList(),
    @field:SerializedName("messages")
    private val messages: List<WOEntityMessage> = emptyList(),
    @field:SerializedName("video_url")
    private val videoUrlFiled: String = "",

    //localized versions
    @field:SerializedName("de")
    val de: WOEntity? = null,
    @field:SerializedName("fr")
    val fr: WOEntity? = null,
    @field:SerializedName("it")
    val it: WOEntity? = null
) : Parcelable {

    /**
     * An entityId of 0 becomes a null id, and every other field keeps its default, so idOrEmpty
     * still reports 0 in that case.
     */
    constructor(favoriteSource: FavoriteSource) : this (if (favoriteSource.entityId != 0) favoriteSource.entityId else null)

    /**
     * Declared in the class body, so it is not written to the parcel and not compared in equals; a
     * copy recreated from a parcel has a null location.
     */
    var location: Location? = null

    // localized copy matching the app language; German is the fallback
    private val languageEntity: WOEntity?
        get() {
            // FR and IT only win when their copy exists; otherwise control falls through to the
            // German copy, which may itself be null.
            val currentLang = InjectorUtils.getLanguageCode()
            if (currentLang == LanguageCode.FR) {
                fr?.let {
                    return it
                }
            }
            if (currentLang == LanguageCode.IT) {
                // The outer it is the Italian copy property, while the it returned inside the
                // lambda is the non-null lambda parameter that shadows it.
                it?.let {
                    return it
                }
            }

            return de
        }
    val idOrEmpty: Int
        get() = id ?: 0

    /**
     * Messages come only from the selected localized copy and never from this object's own
     * messages field. With the language neither FR nor IT and de null, the result is an empty
     * list.
     */
    fun getMessages(): List<WOEntityMessage> = languageEntity?.messages ?: emptyList()

    /**
     * Falls back to this object's own subtitle only when there is no localized copy or its
     * subtitle is null.
     */
    val subtitle: String?
        get() = languageEntity?.subtitleInternal ?: subtitleInternal


    /**
     * The setter changes only the top-level field, so the getter can still return the localized
     * copy's title after a set.
     */
    var title: String?
        get() = languageEntity?.titleField ?: titleField
        set(value) {
            this.titleField = value
        }


    /**
     * Every write here must line up, in type and order, with a read in Creator.createFromParcel,
     * or the following fields are read from the wrong offsets.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null id is written as a single 0; a present id is written as 1 followed by the value.
        id?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        out.writeString(this.titleField)
        out.writeString(this.subtitleInternal)
        out.writeString(this.defaultTextField)
        out.writeInt(this.zipID)

        this.supportsMeteoPushes?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)

        out.writeFloat(this.longitude)
        out.writeFloat(this.lat)
        // The size goes first so the reader knows how many items to read back.
        out.writeInt(this.customFieldsList.size)
        this.customFieldsList.forEach {
            it.writeToParcel(out, flags)
        }

        // Each entry is written as a key string and then a value string, and the reader consumes
        // them in pairs.
        out.writeInt(this.image.entries.size)
        this.image.entries.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }
        out.writeInt(this.dates.size)
        this.dates.forEach {
            // Dates go through Java serialization and are cast back to Date on read.
            out.writeSerializable(it)
        }

        out.writeInt(this.messages.size)
        this.messages.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(this.videoUrlFiled)

        // Each localized copy gets a presence flag and then its full recursive encoding, including
        // any copies nested inside it.
        this.de?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        this.fr?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        this.it?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WOEntity) {
            return false
        }

        val o: WOEntity = other

        if (id != o.id) {
            return false
        }
        if (titleField != o.titleField) {
            return false
        }
        if (subtitleInternal != o.subtitleInternal) {
            return false
        }
        if (defaultTextField != o.defaultTextField) {
            return false
        }
        if (zipID != o.zipID) {
            return false
        }
        if (supportsMeteoPushes != o.supportsMeteoPushes) {
            return false
        }
        if (longitude.compareTo(o.longitude) != 0) {
            return false
        }
        if (lat.compareTo(o.lat) != 0) {
            return false
        }
        if (customFieldsList != o.customFieldsList) {
            return false
        }
        if (image != o.image) {
            return false
        }
        if (dates != o.dates) {
            return false
        }
        if (messages != o.messages) {
            return false
        }
        if (videoUrlFiled != o.videoUrlFiled) {
            return false
        }
        if (de != o.de) {
            return false
        }
        if (fr != o.fr) {
            return false
        }
        if (it != o.it) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal objects hash equally; a null field contributes
        // 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (titleField?.hashCode() ?: 0)
        result = 31 * result + (subtitleInternal?.hashCode() ?: 0)
        result = 31 * result + (defaultTextField?.hashCode() ?: 0)
        result = 31 * result + zipID
        result = 31 * result + (supportsMeteoPushes?.hashCode() ?: 0)
        result = 31 * result + java.lang.Float.hashCode(longitude)
        result = 31 * result + java.lang.Float.hashCode(lat)
        result = 31 * result + customFieldsList.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + dates.hashCode()
        result = 31 * result + messages.hashCode()
        result = 31 * result + videoUrlFiled.hashCode()
        result = 31 * result + (de?.hashCode() ?: 0)
        result = 31 * result + (fr?.hashCode() ?: 0)
        result = 31 * result + (it?.hashCode() ?: 0)
        return result
    }

    companion object {
        private const val serialVersionUID = -2435572947843431738L

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WOEntity> = Creator()
    }

    class Creator : Parcelable.Creator<WOEntity> {

        /**
         * The named arguments are evaluated top to bottom, so the reads follow writeToParcel's
         * order. For id, a flag of 0 gives null and a flag of 1 is followed by the id value.
         */
        override fun createFromParcel(parcel: Parcel): WOEntity = WOEntity(
            id = if (parcel.readInt() == 0) null else parcel.readInt()
            , titleField = parcel.readString()
            , subtitleInternal = parcel.readString()
            , defaultTextField = parcel.readString()
            , zipID = parcel.readInt(),
            supportsMeteoPushes = when (parcel.readInt()) {
                // A flag of 0 means absent; otherwise the next int decodes the value, where 1
                // gives true.
                0 -> null
                else -> parcel.readInt() != 0
            },
            longitude = parcel.readFloat(),
            lat = parcel.readFloat(),
            customFieldsList = parcel.readInt().let {
                // The first int is the count, which also sizes the list before that many fields
                // are read.
                ArrayList<WOEntityCustomField>(it).apply {
                    repeat(it) {
                        add(WOEntityCustomField.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            image = parcel.readInt().let {
                mutableMapOf<String, String>().apply {
                    repeat(it) {
                        // Both strings were written from a map of non-null Strings, and the !!
                        // operator throws if a null string is read.
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                }
            },
            dates = parcel.readInt().let {
                ArrayList<Date>(it).apply {
                    repeat(it) {
                        add(parcel.readSerializable() as Date)
                    }
                }
            },
            messages = parcel.readInt().let {
                ArrayList<WOEntityMessage>(it).apply {
                    repeat(it) {
                        add(WOEntityMessage.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            videoUrlFiled = parcel.readString() ?: "",

            de = if (parcel.readInt() == 0) null else WOEntity.CREATOR.createFromParcel(parcel),
            fr = if (parcel.readInt() == 0) null else WOEntity.CREATOR.createFromParcel(parcel),
            it = if (parcel.readInt() == 0) null else WOEntity.CREATOR.createFromParcel(parcel)
        )

        /**
         * Array slots start as null for the platform to fill.
         */
        override fun newArray(size: Int): Array<WOEntity?> = arrayOfNulls(size)
    }


}
