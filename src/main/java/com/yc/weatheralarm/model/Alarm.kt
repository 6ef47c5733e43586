/*
 * Models one weather alarm whose fields Gson fills by the @SerializedName keys, and turns its raw
 * codes and per-language texts into display values. The localized getters (title, dangerTitle,
 * content, tip) go through languageText, which reads the app language on every access, so results
 * follow the current setting. writeToParcel and CREATOR.createFromParcel form one contract: they
 * must handle the same fields in the same order, with an int 0/1 flag before each nullable object.
 * equals compares every constructor property, so it matches the data-class hashCode.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.db._model.Region
import com.yc.weatheralarm.db._model.RegionSource
import com.yc.weatheralarm.sponsor.model.KGSponsor
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.CollectionUtils
import com.google.gson.annotations.SerializedName
import timber.log.Timber
import app.ui.StringUtils
import java.util.Date
import java.util.Locale

/**
 * Every parameter has a default, which lets the secondary constructor delegate to this() and build
 * an otherwise empty alarm.
 */
data class Alarm(
        @SerializedName("id") override var id: Int = 0,
        @SerializedName("warn_code") private val code: WarnType? = null,
        @SerializedName("priority") override var priority: Int = 0,
        @SerializedName("valid_from") override var validFrom: Date? = null,
        @SerializedName("valid_to") override var validTo: Date? = null,
        @SerializedName("de") val de: AlarmLanguageText? = null,
        @SerializedName("fr") val fr: AlarmLanguageText? = null,
        @SerializedName("it") val it: AlarmLanguageText? = null,
        @SerializedName("en") val en: AlarmLanguageText? = null,
        @SerializedName("cantons") override var cantons: List<String> = emptyList(),
        @SerializedName("region") val region: RegionMeteo? = null,
        @SerializedName("poi_ids") override var pointOfInterestIds: List<Int> = emptyList(),
        @SerializedName("alarmType") private val alarmTypeName: String? = null,
        var locationTitle: String? = null,
        var regions: List<Region>? = null,
        override var sponsor: KGSponsor? = null,
        override var sponsorText: String = "",
        override var sponsorZipID: Int? = null
): Parcelable, IAlarm {
    /**
     * All other fields keep their defaults, so under equals such an alarm only matches another
     * with the same id and the same empty values.
     */
    constructor(id: Int): this() {
        this.id = id
    }

    /**
     * When set, this takes precedence over alarmTypeName in alarmType; it is neither parcelled nor
     * compared in equals, so it is lost after a Parcel round trip.
     */
    var type: AlarmType? = null

    override val alarmLevel: AlarmLevel
        get() {
            return try {
                // Priority is used directly as an ordinal: 0 gives the first constant, and a
                // negative or too-large value throws an index exception that is logged and mapped
                // to NO_ALARM.
                AlarmLevel.values()[priority]
            } catch (e: Exception) {
                Timber.e(e, "Can't resolve priority %d to AlarmLevel, using NO_ALARM enum", priority)
                AlarmLevel.NO_ALARM
            }
        }

    override val alarmType: AlarmType? get() {
        // A null alarmTypeName yields null without a lookup.
        return type ?: if (this.alarmTypeName != null) {
            AlarmType.getAlarmType(this.alarmTypeName)
        } else {
            null
        }
    }

    /**
     * @return the contents if not null and not empty, otherwise hint, otherwise ""
     */
    val content: String
        get() {
            return StringUtils.firstNotEmpty(languageText.paragraph, languageText.hint) ?: ""
        }

    val dangerTitle: String
        get() {
            val nnt: String = StringUtils.nullToEmpty(languageText.dangerTitle)
            // Trimming strips every character up to the space, as String.trim does; a null title
            // becomes "".
            return nnt.trim { it <= ' ' }
        }

    override val languageText: AlarmLanguageText
        get() {
            // Resolved on each call, not cached, so a language change takes effect on the next
            // access.
            val languageCode: LanguageCode = InjectorUtils.getLanguageCode()
            var lang: AlarmLanguageText? = when(languageCode) {
                LanguageCode.FR -> fr
                LanguageCode.DE -> de
                LanguageCode.IT -> it
                LanguageCode.EN -> en
                else -> null
            }

            // Only English falls back, to German; a French alarm with no fr text does not.
            if (languageCode == LanguageCode.EN && lang == null) {
                lang = de
            }

            // Callers never get null; when nothing matches, an empty text object is returned and
            // its fields decide what the getters show.
            return lang ?: AlarmLanguageText()
        }

    override val regionName: String
        get() {
            val languageCode: LanguageCode = InjectorUtils.getLanguageCode()
            // The single region wins over the list here, and only the first list entry is named;
            // with neither set the result is "".
            return if (region != null) region.getName(languageCode) else if (!CollectionUtils.isNullOrEmpty(regions)) regions!![0].getName(languageCode) else ""
        }

    override val regionSourceList: List<RegionSource>
        get() {
            // The order is reversed from regionName: with both set, regionName uses region but
            // this list uses regions.
            return if (!regions.isNullOrEmpty()) {
                regions!!
            } else if (region != null) {
                listOf(region)
            } else emptyList()
        }

    override val tip: CharSequence
        get() {
            // A fire alarm shows its prevention description as a one-item list, with null turned
            // into ""; other alarms bullet all hints.
            return if (isFireAlarm) {
                val fireTip = languageText.preventionTipsDescription
                listOf(fireTip ?: "").toBulletedString()
            } else languageText.hints.toBulletedString()
        }

    override val title: String
        get() {
            val nnt: String = StringUtils.nullToEmpty(languageText.title)
            return nnt.trim { it <= ' ' }
        }

    val uniqueAlarm: UniqueAlarm
        get() = UniqueAlarm(region?.regionId ?: 0, priority, code, validFrom, validTo)

    override val warnType: WarnType
        get() = code ?: WarnType.NONE

    /**
     * Priority as AlarmPriority; priorities above RED (levels 4 and 5) count as RED, its highest constant.
     */
    override val alarmPriority: AlarmPriority?
        get() = AlarmPriority.values()[priority.coerceIn(0, AlarmPriority.RED.ordinal)]

    override fun describeContents(): Int = 0

    override fun toString(): String {
        // Locale.US keeps the digits ASCII whatever the device locale; the dates print in
        // Date.toString form.
        return String.format(Locale.US, "[ID: %d, Type: %s, priority: %d, date from: %s, date to: %s]",
                id, alarmType, priority, validFrom, validTo)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        // Flag 0 means absent and nothing follows; flag 1 means the value follows.
        // createFromParcel reads the flag first in the same way.
        if (code == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            // The enum is stored by name, and the reader calls valueOf, which requires that
            // constant to exist.
            dest.writeString(code.name)
        }
        writeInt(priority)
        // writeSerializable accepts null, so the dates need no flag.
        writeSerializable(validFrom)
        writeSerializable(validTo)
        if (de == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            de.writeToParcel(this, flags)
        }
        if (fr == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            fr.writeToParcel(this, flags)
        }
        if (it == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            it.writeToParcel(this, flags)
        }
        if (en == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            en.writeToParcel(this, flags)
        }
        // Read back with createStringArrayList, whose result is forced non-null because this list
        // never is.
        writeStringList(cantons)
        if (region == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            region.writeToParcel(this, flags)
        }
        // Count first, then each id, so the reader knows how many ints to take.
        writeInt(pointOfInterestIds.size)
        for (poi_id in pointOfInterestIds) {
            writeInt(poi_id)
        }
        // writeString encodes null itself, so these strings need no flag.
        writeString(alarmTypeName)
        writeString(locationTitle)
        if (regions == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            // After the flag comes the size, then each Region through Java serialization, so
            // Region must be Serializable.
            writeInt(regions!!.size)
            for (region in regions!!) {
                writeSerializable(region)
            }
        }
        if (sponsor == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            sponsor!!.writeToParcel(this, flags)
        }
        // Never null, which is why the reader can apply !! to it.
        writeString(sponsorText)
        if (sponsorZipID == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(sponsorZipID!!)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Same instance short-circuits; then each constructor property is compared in turn, and
        // the first difference returns false.
        if (this === other) return true

        if (other !is Alarm) return false

        if (id != other.id) return false
        if (code != other.code) return false
        if (priority != other.priority) return false
        if (validFrom != other.validFrom) return false
        if (validTo != other.validTo) return false
        if (de != other.de) return false
        if (fr != other.fr) return false
        if (it != other.it) return false
        if (en != other.en) return false
        if (cantons != other.cantons) return false
        if (region != other.region) return false
        if (pointOfInterestIds != other.pointOfInterestIds) return false
        if (alarmTypeName != other.alarmTypeName) return false
        if (locationTitle != other.locationTitle) return false
        if (regions != other.regions) return false
        if (sponsor != other.sponsor) return false
        if (sponsorText != other.sponsorText) return false
        if (sponsorZipID != other.sponsorZipID) return false
        return true
    }

    companion object CREATOR: Parcelable.Creator<Alarm> {
        override fun createFromParcel(parcel: Parcel): Alarm {
            val id = parcel.readInt()
            // Mirrors the writer: flag, then the enum name.
            val code = if (parcel.readInt() == 0) null else WarnType.valueOf(parcel.readString()!!)
            val priority = parcel.readInt()
            val validFrom = parcel.readSerializable() as Date?
            val validTo = parcel.readSerializable() as Date?
            val de = if (parcel.readInt() == 0) null else AlarmLanguageText.CREATOR.createFromParcel(parcel)
            val fr = if (parcel.readInt() == 0) null else AlarmLanguageText.CREATOR.createFromParcel(parcel)
            val it = if (parcel.readInt() == 0) null else AlarmLanguageText.CREATOR.createFromParcel(parcel)
            val en = if (parcel.readInt() == 0) null else AlarmLanguageText.CREATOR.createFromParcel(parcel)
            // Must follow the language blocks, as in writeToParcel; reading out of order would
            // misalign every later field.
            val cantons = parcel.createStringArrayList()!!
            val region = if (parcel.readInt() == 0) null else RegionMeteo.CREATOR.createFromParcel(parcel)
            // The first int is the count, and that many ids follow.
            val pointOfInterestIds = (0 until parcel.readInt()).map {
                parcel.readInt()
            }
            val alarmType = parcel.readString()
            val locTitle =  parcel.readString()
            // Flag, then size, then that many serialized Region objects.
            val regions = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                (0 until size).map {
                    parcel.readSerializable() as Region
                } as MutableList<Region>
            }
            val sponsor = if (parcel.readInt() == 0) null else KGSponsor.CREATOR.createFromParcel(parcel)
            // Holds the value written from sponsorText, which is passed back as the sponsorText
            // argument.
            val sponsorUrl = parcel.readString()!!
            val sponsorZipId = if (parcel.readInt() == 0) null else {
                parcel.readInt()
            }

            // Positional arguments must follow the primary constructor's parameter order exactly.
            return Alarm(id, code, priority, validFrom, validTo, de, fr, it, en, cantons,
                    region, pointOfInterestIds, alarmType, locTitle, regions, sponsor,
                    sponsorUrl, sponsorZipId)
        }

        override fun newArray(size: Int): Array<Alarm?> {
            // Elements start as null and are filled by the Parcel machinery.
            return Array(size) { null }
        }
    }
}
