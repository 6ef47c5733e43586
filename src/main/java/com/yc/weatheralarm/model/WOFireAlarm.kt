/*
 * Models one fire alarm, filled by Gson from JSON keys named in the annotations, with four
 * optional language texts, region data and sponsor details. The IAlarm properties pick the text
 * for the current language code and derive the title, content, tips, level and region name from
 * it. The type can be flattened into an Android Parcel and rebuilt from one. For that,
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, and
 * every nullable object gets a 0/1 presence marker first.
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

data class WOFireAlarm(
    @field:SerializedName("id") override var id: Int = 0,
    @field:SerializedName("warn_code") private val code: WarnType? = null,
    @field:SerializedName("priority") override var priority: Int = 0,
    @field:SerializedName("valid_from") override var validFrom: Date? = null,
    @field:SerializedName("valid_to") override var validTo: Date? = null,
    @field:SerializedName("de") private val de: AlarmLanguageText? = null,
    @field:SerializedName("fr") private val fr: AlarmLanguageText? = null,
    @field:SerializedName("it") private val it: AlarmLanguageText? = null,
    @field:SerializedName("en") private val en: AlarmLanguageText? = null,
    @field:SerializedName("cantons") override var cantons: List<String> = emptyList(),
    @field:SerializedName("region") val region: RegionMeteo? = null,
    @field:SerializedName("poi_ids") override var pointOfInterestIds: List<Int> = emptyList(),
    @SerializedName("alarmType") private val alarmTypeName: String? = null,
    var locationTitle: String? = null,
    var regions: List<Region>? = null,
    override var sponsor: KGSponsor? = null,
    override var sponsorText: String = "",
    override var sponsorZipID: Int? = null
) : Parcelable, IAlarm {

    var type: AlarmType? = null

    /**
     * Always FIRE; neither the type property nor alarmTypeName changes it.
     */
    override val alarmType: AlarmType? get() {
        return AlarmType.FIRE
    }

    override val alarmLevel: AlarmLevel
        get() = try {
            // Priority is used as an index into the AlarmLevel constants, so priority 2 picks the
            // third constant. A negative or too large priority throws, and the catch turns that
            // into NO_ALARM.
            AlarmLevel.values()[priority]
        } catch (exc: Exception) {
            Timber.e(exc, "Can't resolve priority %d to AlarmLevel, using NO_ALARM enum", priority)
            AlarmLevel.NO_ALARM
        }

    override val languageText: AlarmLanguageText
        get() {
            // The language code is read again on every access, so the result follows the current
            // language setting.
            val language = InjectorUtils.getLanguageCode()
            var languageText = when (language) {
                LanguageCode.EN -> this.en
                LanguageCode.DE -> this.de
                LanguageCode.FR -> this.fr
                LanguageCode.IT -> this.it
                else -> null
            }
            // English falls back to the German text when no English text is present
            if (language == LanguageCode.EN && languageText == null) {
                languageText = this.de
            }
            // Never null. An unmatched language code, or a missing text with no fallback, yields
            // an empty AlarmLanguageText.
            return languageText ?: AlarmLanguageText()
        }

    override val regionName: String
        get() {
            val language = InjectorUtils.getLanguageCode()
            // The single region wins over the regions list, and only the first list entry is used.
            // regionSourceList below checks the two in the opposite order.
            return when {
                region != null -> region.getName(language)
                !CollectionUtils.isEmpty(regions) -> regions!![0].getName(language)
                else -> ""
            }
        }

    override val regionSourceList: List<RegionSource>
        get() = when {
            // A non-empty regions list wins over the single region. When both are set, regionName
            // still reads region, but this property returns regions.
            regions?.isNotEmpty() == true -> regions!!
            region != null -> listOf(region)
            else -> emptyList()
        }

    val content: String
        get() = StringUtils.firstNotEmpty(languageText.paragraph, languageText.hint) ?: ""

    val dangerTitle: String
        get() = StringUtils.nullToEmpty(languageText.dangerTitle).trim()

    override val title: String get() {
        return StringUtils.nullToEmpty(languageText.dangerTitle).trim()
    }

    override val warnType: WarnType
        get() = WarnType.FIRE

    override val tip: CharSequence get() {
        // When isFireAlarm holds, the tips are one bullet made from the prevention tips
        // description, or an empty bullet if it is missing. Otherwise every hint becomes a bullet.
        if (isFireAlarm) {
            return listOf(languageText.preventionTipsDescription ?: "").toBulletedString()
        }
        return languageText.hints.toBulletedString()
    }

    val uniqueAlarm: UniqueAlarm
        get() {
            // Only the single region is considered, and without it the id is 0, even when the
            // regions list is filled.
            val regionId = if (region != null) region.regionId else 0
            // The key leaves out id, texts and sponsor data. Two alarms that differ only there
            // give equal keys.
            return UniqueAlarm(regionId, priority, code, validFrom, validTo)
        }

    /**
     * Builds an alarm that has only an id. Every other field gets the same value as the primary
     * constructor's default.
     */
    constructor(id: Int) : this(
        id, code = null, priority = 0, validFrom = null, validTo = null,
        de = null, fr = null, it = null,
        en = null, cantons = listOf(),
        region = null, pointOfInterestIds = listOf(),
        alarmTypeName = null, locationTitle = null,
        regions = null, sponsor = null,
        sponsorText = "", sponsorZipID = null
    )

    override fun hashCode(): Int {
        // Mixes the same fields that equals compares, multiplying by 31 before each one and
        // counting null as 0. The type property is left out of both.
        var hash = id
        hash = 31 * hash + (code?.hashCode() ?: 0)
        hash = 31 * hash + priority
        hash = 31 * hash + (validFrom?.hashCode() ?: 0)
        hash = 31 * hash + (validTo?.hashCode() ?: 0)
        hash = 31 * hash + (de?.hashCode() ?: 0)
        hash = 31 * hash + (fr?.hashCode() ?: 0)
        hash = 31 * hash + (it?.hashCode() ?: 0)
        hash = 31 * hash + (en?.hashCode() ?: 0)
        hash = 31 * hash + cantons.hashCode()
        hash = 31 * hash + (region?.hashCode() ?: 0)
        hash = 31 * hash + pointOfInterestIds.hashCode()
        hash = 31 * hash + (alarmTypeName?.hashCode() ?: 0)
        hash = 31 * hash + (locationTitle?.hashCode() ?: 0)
        hash = 31 * hash + (regions?.hashCode() ?: 0)
        hash = 31 * hash + (sponsor?.hashCode() ?: 0)
        hash = 31 * hash + sponsorText.hashCode()
        return hash * 31 + (sponsorZipID?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Locale.US keeps the number formatting the same on every device.
        return String.format(Locale.US, "[ID: %d, Type: %s, priority: %d, date from: %s, date to: %s]",
            id, alarmType, priority, validFrom, validTo)
    }

    /**
     * The write order here is the read order in CREATOR. Inserting, removing or moving one write
     * without the matching read shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        parcel.writeInt(id)
        if (code == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The constant is stored by name and read back with WarnType.valueOf. If no constant
            // has that name, the read throws.
            writeString(code.name)
        }
        writeInt(priority)
        // The Dates go in through writeSerializable, which also takes null, so no presence marker
        // is needed.
        writeSerializable(validFrom)
        writeSerializable(validTo)
        if (de == null) {
            writeInt(0)
        } else {
            writeInt(1)
            de.writeToParcel(parcel, flags)
        }
        if (fr == null) {
            writeInt(0)
        } else {
            writeInt(1)
            fr.writeToParcel(parcel, flags)
        }
        if (it == null) {
            writeInt(0)
        } else {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        }
        if (en == null) {
            writeInt(0)
        } else {
            writeInt(1)
            en.writeToParcel(parcel, flags)
        }
        // Read back with createStringArrayList, and the reader asserts the result is non-null.
        writeStringList(cantons)
        if (region == null) {
            writeInt(0)
        } else {
            writeInt(1)
            region.writeToParcel(parcel, flags)
        }
        // The POI ids are stored as a count followed by each int. The reader allocates a list of
        // that size and loops the same number of times.
        writeInt(pointOfInterestIds.size)
        for (pointOfInterestId in pointOfInterestIds) {
            writeInt(pointOfInterestId)
        }
        writeString(alarmTypeName)
        writeString(locationTitle)
        if (regions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // After the presence marker come the size and then each Region as a Serializable, so
            // every Region in the list must be serializable.
            writeInt(regions!!.size)
            for (region in regions!!) {
                writeSerializable(region)
            }
        }
        if (sponsor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            sponsor!!.writeToParcel(parcel, flags)
        }
        // sponsorText is non-null and written without a marker. The reader unwraps it with !!.
        writeString(sponsorText)
        if (sponsorZipID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The marker lets a null zip id be told apart from a stored 0.
            writeInt(sponsorZipID!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Compares every constructor field, the same set that hashCode mixes, so equal alarms give
        // equal hashes.
        if (this === other) return true
        if (other !is WOFireAlarm) return false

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

    companion object CREATOR : Parcelable.Creator<WOFireAlarm> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so the reads below run
         * in the same sequence as writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            WOFireAlarm(
                id = readInt(),
                code = if (readInt() == 0) null else WarnType.valueOf(readString()!!),
                priority = readInt(),
                validFrom = readSerializable() as Date?,
                validTo = readSerializable() as Date?,
                de = if (readInt() == 0) null else AlarmLanguageText.CREATOR.createFromParcel(this),
                fr = if (readInt() == 0) null else AlarmLanguageText.CREATOR.createFromParcel(this),
                it = if (readInt() == 0) null else AlarmLanguageText.CREATOR.createFromParcel(this),
                en = if (readInt() == 0) null else AlarmLanguageText.CREATOR.createFromParcel(this),
                cantons = createStringArrayList()!!,
                region = if (readInt() == 0) null else RegionMeteo.CREATOR.createFromParcel(this),
                pointOfInterestIds = run {
                    // The count comes before the ints, matching the writer.
                    val size = readInt()
                    val ids = ArrayList<Int>(size)
                    for (i in 0 until size) {
                        ids.add(readInt())
                    }
                    ids
                },
                alarmTypeName = readString(),
                locationTitle = readString(),
                regions = if (readInt() == 0) null else run {
                    val size = readInt()
                    val regionList = ArrayList<Region>(size)
                    for (i in 0 until size) {
                        // Each entry was written with writeSerializable, so the cast to Region
                        // only succeeds when the writer stored a Region there.
                        regionList.add(readSerializable() as Region)
                    }
                    regionList
                },
                sponsor = if (readInt() == 0) null else KGSponsor.CREATOR.createFromParcel(parcel),
                sponsorText = readString()!!,
                sponsorZipID = if (readInt() == 0) null else readInt()
            )
        }

        /**
         * Gives the empty array that Parcelable.Creator requires for typed arrays.
         */
        override fun newArray(size: Int): Array<WOFireAlarm?> {
            return arrayOfNulls(size)
        }
    }
}
