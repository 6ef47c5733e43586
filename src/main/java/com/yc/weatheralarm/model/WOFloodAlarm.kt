/*
 * Holds one flood warning read from JSON through the Gson field names, and presents it as an
 * IAlarm by deriving its level, type, language text, region name and title from the raw fields.
 * Priority drives both floodAlarmLevel and alarmLevel. waterBodyType drives floodType, which in
 * turn chooses between creek wording and water-body wording in regionName and title. Text lookups
 * read the current app language from InjectorUtils on every access, so results follow a language
 * change without rebuilding the object. To pass between Android components the object is flattened
 * by writeToParcel and rebuilt by Creator, which must read the same fields in the same order.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.db._model.FloodType
import com.yc.weatheralarm.db._model.NaturalHazardRegion
import com.yc.weatheralarm.db._model.RegionSource
import com.yc.weatheralarm.db._model.RiverSection
import com.yc.weatheralarm.sponsor.model.KGSponsor
import com.yc.weatheralarm.util.InjectorUtils

import com.google.gson.annotations.SerializedName
import timber.log.Timber
import com.yc.weatheralarm.util.CollectionUtils

import java.util.Date

/**
 * Represents a flood alarm.
 */
data class WOFloodAlarm(

    // Core fields
    @SerializedName("id") override var id: Int = 0,
    @SerializedName("valid_from") override var validFrom: Date? = null,
    @SerializedName("valid_to") override var validTo: Date? = null,
    @SerializedName("priority") override var priority: Int = 0,
    @SerializedName("water_body_type") var waterBodyType: String? = null,
    @SerializedName("water_body") val water_body: NaturalHazardRegion? = null,
    @SerializedName("natural_hazard_regions") val natural_hazard_regions: List<NaturalHazardRegion> = listOf(),
    @SerializedName("river_sections") var riverSections: List<RiverSection> = listOf(),
    @SerializedName("poi_ids") override var pointOfInterestIds: List<Int> = listOf(),
    @SerializedName("zip_values") var zips: List<Int> = listOf(),
    @SerializedName("cantons") override var cantons: List<String> = listOf(),

    // Language
    @SerializedName("de") val de: AlarmLanguageText? = null,
    @SerializedName("fr") val fr: AlarmLanguageText? = null,
    @SerializedName("it") val it: AlarmLanguageText? = null,
    @SerializedName("en") val en: AlarmLanguageText? = null,

    // Extra fields for sponsoring:
    override var sponsor: KGSponsor? = null, override var sponsorText: String = "", override var sponsorZipID: Int? = null, var floodName: String = ""

) : Parcelable, IAlarm {

    // Getter for the enum
    val floodAlarmLevel: FloodAlarmLevel
        get() {
            // The raw priority is used directly as the index into the enum constants, so a
            // negative priority, or one at or beyond the number of constants, throws, is logged
            // and falls through to NOT_TRACKED below.
            try {
                return FloodAlarmLevel.values()[priority]
            } catch (exception: Exception) {
                Timber.e(exception, "Error resolving FloodAlarmLevel for %d", priority)
            }
            return FloodAlarmLevel.NOT_TRACKED
        }

    // get the flood type if possible
    val floodType: FloodType?
        get() {
            try {
                // A null waterBodyType makes the !! throw, and an unknown name makes valueOf
                // throw; both are caught, so the getter returns null instead of failing. The value
                // is upper-cased first, so the JSON casing need not match the constant names.
                return FloodType.valueOf(waterBodyType!!.uppercase())
            } catch (exception: Exception) {
                Timber.e(exception, "Error resolving FloodType for %s", waterBodyType)
            }
            return null
        }

    // Get the AlarmLanguageText for the current app language, or empty if not supported
    override val languageText: AlarmLanguageText get() {
        // The when has no else branch, so it must cover every LanguageCode; adding a language
        // means adding a branch here.
        val text: AlarmLanguageText?
        text = when (InjectorUtils.getLanguageCode()) {
            // English shows the en text, falling back to the German text when en is missing.
            LanguageCode.DE -> {
                de
            }

            LanguageCode.EN -> {
                en ?: de
            }

            LanguageCode.FR -> {
                fr
            }

            LanguageCode.IT -> {
                it
            }
        }
        // When no text exists for the chosen language, an empty AlarmLanguageText is returned
        // instead of null, so callers never receive null from this getter.
        return text ?: AlarmLanguageText()
    }

    override val alarmType: AlarmType get() {
        return AlarmType.FLOOD
    }

    // AlarmLevel translated from priority. 4 and 5 both map to LEVEL_3
    override val alarmLevel: AlarmLevel get() {
        // Example: priority 2 gives LEVEL_1, 3 gives LEVEL_2, and 4 or 5 gives LEVEL_3; 0, 1, 6
        // and negative values all give NO_ALARM. This mapping is independent of floodAlarmLevel,
        // which indexes by the raw priority.
        return when (priority) {
            2 -> {
                AlarmLevel.LEVEL_1
            }
            3 -> {
                AlarmLevel.LEVEL_2
            }
            4, 5 -> AlarmLevel.LEVEL_3
            else -> AlarmLevel.NO_ALARM
        }
    }

    // Extract the natural hazard ID
    fun getNaturalHazardRegionIDs(): List<Int> {
        // Keeps the order of natural_hazard_regions and any duplicate IDs; an empty region list
        // yields an empty list, and toList returns a copy, so callers cannot change this list.
        val ids = ArrayList<Int>()
        for (item in natural_hazard_regions) {
            ids.add(item.bafuID)
        }
        return ids.toList()
    }

    // For a creek, the name comes from the alarm title or the flood name.
    override val regionName: String
        get() {
            // Reads floodType once into a local, because the getter parses again and may log on
            // every call.
            val floodType = floodType
            val region: String?
            region = if (floodType != null && floodType.isCreek()) {
                // A creek falls back to floodName when the title is null. Any other type, or an
                // unresolved one, uses the subtitle or an empty string, so a null floodType never
                // leads to floodName here.
                languageText.title ?: floodName
            } else {
                languageText.subtitle ?: ""
            }
            return region
        }

    // Flood alarms don't have region sources
    override val regionSourceList: List<RegionSource> get() {
        return emptyList()
    }

    override val title: String get() {
        val floodType = floodType

        // For a creek, use the "creek" title
        if (floodType != null && floodType.isCreek()) {
            return InjectorUtils.getAppContext().getString(R.string.Alarm_Flood_Creek_Title)
        }


        // Otherwise use the water body name, falling back to the flood name
        val name: String = water_body?.getName(InjectorUtils.getLanguageCode()) ?: return floodName

        // Reached only when the water body exists and returns a non-null name for the current
        // language; otherwise the elvis above has already returned floodName.
        return name
    }

    override val warnType: WarnType get() {
        return WarnType.FLOOD
    }

    // Floods use the hint as tip
    override val tip: String get() {
        // hint is overridden at the end of the class and delegates to the IAlarm implementation,
        // so tip and hint always return the same text.
        return hint
    }

    // Returns true if the objects are equal in all fields.
    override fun equals(other: Any?): Boolean {
        // Compares the same nineteen constructor fields that hashCode combines, so equal objects
        // always hash equally; lists compare by content and order. Keep both methods in step when
        // adding a field.
        if (this === other) return true
        if (other !is WOFloodAlarm) return false

        if (id != other.id) return false
        if (validFrom != other.validFrom) return false
        if (validTo != other.validTo) return false
        if (priority != other.priority) return false
        if (waterBodyType != other.waterBodyType) return false
        if (water_body != other.water_body) return false
        if (natural_hazard_regions != other.natural_hazard_regions) return false
        if (riverSections != other.riverSections) return false
        if (pointOfInterestIds != other.pointOfInterestIds) return false
        if (zips != other.zips) return false
        if (cantons != other.cantons) return false
        if (de != other.de) return false
        if (fr != other.fr) return false
        if (it != other.it) return false
        if (en != other.en) return false
        if (sponsor != other.sponsor) return false
        if (sponsorText != other.sponsorText) return false
        if (sponsorZipID != other.sponsorZipID) return false
        if (floodName != other.floodName) return false

        return true
    }

    // Returns hashcode based on all fields.
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds one field's hash, using 0 for
        // null. Example: with id 7 and a null validFrom, the first two steps give 31 * 7 + 0 =
        // 217.
        var result = id
        result = 31 * result + (validFrom?.hashCode() ?: 0)
        result = 31 * result + (validTo?.hashCode() ?: 0)
        result = 31 * result + priority
        result = 31 * result + (waterBodyType?.hashCode() ?: 0)
        result = 31 * result + (water_body?.hashCode() ?: 0)
        result = 31 * result + natural_hazard_regions.hashCode()
        result = 31 * result + riverSections.hashCode()
        result = 31 * result + pointOfInterestIds.hashCode()
        result = 31 * result + zips.hashCode()
        result = 31 * result + cantons.hashCode()
        result = 31 * result + (de?.hashCode() ?: 0)
        result = 31 * result + (fr?.hashCode() ?: 0)
        result = 31 * result + (it?.hashCode() ?: 0)
        result = 31 * result + (en?.hashCode() ?: 0)
        result = 31 * result + (sponsor?.hashCode() ?: 0)
        result = 31 * result + sponsorText.hashCode()
        result = 31 * result + (sponsorZipID?.hashCode() ?: 0)
        result = 31 * result + floodName.hashCode()
        return result
    }

    // toString including the flood type
    override fun toString(): String {
        // Wraps the inherited text. The flood type prints as null when waterBodyType cannot be
        // resolved, and each call runs the floodType lookup again, which logs on failure.
        return String.format(
            "{%s, flood type: %s}",
            super.toString(),
            floodType
        )
    }


    // Checks whether the given zip id is in the zip list
    fun isZipIdIncluded(zipId: Int): Boolean {
        // An empty zip list gives false without searching; otherwise this is a linear contains
        // check over zips.
        return if (CollectionUtils.isEmpty(zips)) {
            false
        } else zips.contains(zipId)
    }

    /**
     * Code for reading / writing from a Parcel
     */

    override fun describeContents(): Int {
        // 0 signals that no file descriptors are written into the parcel.
        return 0
    }

    /**
     * The write order here is the read order in Creator.createFromParcel; inserting, removing or
     * reordering a field on only one side corrupts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        // Core fields
        out.writeInt(id)
        // Dates are written as Serializable, which also carries null, so no presence flag is
        // needed.
        out.writeSerializable(validFrom)
        out.writeSerializable(validTo)
        out.writeInt(priority)

        // Flood fields
        out.writeString(waterBodyType)
        // Nullable objects use a presence int: 0 for null, or 1 followed by the object's own
        // parcel data.
        if (water_body == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            water_body.writeToParcel(out, flags)
        }
        // Lists are written as their size followed by each element, so the reader knows how many
        // items to read; an empty list writes only 0.
        out.writeInt(natural_hazard_regions.size)
        for (region in natural_hazard_regions) {
            region.writeToParcel(out, flags)
        }
        out.writeInt(riverSections.size)
        for (section in riverSections) {
            section.writeToParcel(out, flags)
        }
        out.writeInt(pointOfInterestIds.size)
        for (pointOfInterestId in pointOfInterestIds) {
            out.writeInt(pointOfInterestId)
        }
        out.writeInt(zips.size)
        for (zip in zips) {
            out.writeInt(zip)
        }
        out.writeStringList(cantons)

        // Language
        if (this.de == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.de.writeToParcel(out, flags)
        }
        if (this.fr == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.fr.writeToParcel(out, flags)
        }
        if (this.it == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.it.writeToParcel(out, flags)
        }
        if (this.en == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.en.writeToParcel(out, flags)
        }

        // Sponsor fields
        if (sponsor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // sponsor is a var, so Kotlin cannot smart-cast it after the null check and needs !!,
            // unlike the val fields above.
            sponsor!!.writeToParcel(out, flags)
        }
        out.writeString(sponsorText)
        if (sponsorZipID == null) {
            out.writeInt(0)
        } else {
            // The reader expects a non-zero int flag followed by the id as one more int.
            ParcelIntWriter.writeIntPair(out, 1, sponsorZipID)
        }

        // Flood name
        out.writeString(this.floodName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WOFloodAlarm> = Creator()
    }

    class Creator : Parcelable.Creator<WOFloodAlarm> {
        override fun createFromParcel(`in`: Parcel): WOFloodAlarm {

            // Core fields
            val id = `in`.readInt()
            // The cast is nullable because writeToParcel may have written a null Date.
            val validFrom = `in`.readSerializable() as Date?
            val validTo = `in`.readSerializable() as Date?
            val priority = `in`.readInt()

            // Water fields
            val waterBodyType = `in`.readString()
            val waterBody: NaturalHazardRegion?
            if (`in`.readInt() == 0) {
                waterBody = null
            } else {
                waterBody = NaturalHazardRegion.CREATOR.createFromParcel(`in`)
            }
            // Each count-prefixed list is rebuilt with that capacity and the same number of
            // element reads that were written.
            val naturalHazardRegionCount = `in`.readInt()
            val natural_hazard_regions: MutableList<NaturalHazardRegion> =
                ArrayList(naturalHazardRegionCount)
            for (i in 0 until naturalHazardRegionCount) {
                natural_hazard_regions.add(NaturalHazardRegion.CREATOR.createFromParcel(`in`))
            }
            val riverSectionCount = `in`.readInt()
            val riverSections: MutableList<RiverSection> =
                ArrayList(riverSectionCount)
            for (i in 0 until riverSectionCount) {
                riverSections.add(RiverSection.CREATOR.createFromParcel(`in`))
            }
            val pointOfInterestCount = `in`.readInt()
            val pointsOfInterests: MutableList<Int> = ArrayList(pointOfInterestCount)
            for (i in 0 until pointOfInterestCount) {
                pointsOfInterests.add(`in`.readInt())
            }
            val zipCount = `in`.readInt()
            val zips: MutableList<Int> = ArrayList(zipCount)
            for (i in 0 until zipCount) {
                zips.add(`in`.readInt())
            }
            // writeStringList was given a non-null list, so the list read back is non-null; the !!
            // throws only on a parcel that does not match.
            val cantons: MutableList<String> = `in`.createStringArrayList()!!


            // Language fields
            val de: AlarmLanguageText?
            if (`in`.readInt() == 0) {
                de = null
            } else {
                de = AlarmLanguageText.CREATOR.createFromParcel(`in`)
            }
            val fr: AlarmLanguageText?
            if (`in`.readInt() == 0) {
                fr = null
            } else {
                fr = AlarmLanguageText.CREATOR.createFromParcel(`in`)
            }
            val it: AlarmLanguageText?
            if (`in`.readInt() == 0) {
                it = null
            } else {
                it = AlarmLanguageText.CREATOR.createFromParcel(`in`)
            }
            val en: AlarmLanguageText?
            if (`in`.readInt() == 0) {
                en = null
            } else {
                en = AlarmLanguageText.CREATOR.createFromParcel(`in`)
            }

            // Sponsor fields
            val sponsor: KGSponsor?
            if (`in`.readInt() == 0) {
                sponsor = null
            } else {
                sponsor = KGSponsor.CREATOR.createFromParcel(`in`)
            }
            // sponsorText and floodName are non-null Strings on the writer side, so they read back
            // non-null.
            val sponsorText = `in`.readString()!!
            var sponsorZipID: Int? = null
            // Any non-zero flag means an id follows; 0 leaves sponsorZipID null.
            if (`in`.readInt() != 0) {
                sponsorZipID = `in`.readInt()
            }

            // Flood name
            val floodName = `in`.readString()!!

            // The arguments follow the constructor's parameter order by position, so any
            // reordering of the constructor must be matched here.
            return WOFloodAlarm(
                id,
                validFrom,
                validTo,
                priority,
                waterBodyType,
                waterBody,
                natural_hazard_regions,
                riverSections,
                pointsOfInterests,
                zips,
                cantons,
                de,
                fr,
                it,
                en,
                sponsor,
                sponsorText,
                sponsorZipID,
                floodName
            )
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<WOFloodAlarm?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This override only calls the IAlarm implementation; tip returns this same value.
     */
    override val hint: String get() {
        return super.hint
    }
}
