/*
 * Holds a mutable housing profile as one nullable flag per ResidencyTopicItem and moves it between
 * Android components as a Parcelable. getTopicItemValue and setTopicItemValue form the single
 * mapping from enum constant to field. Clearing by topic, clearing fire protection and copyFields
 * all write through setTopicItemValue, so that mapping must stay in sync with the enum.
 * writeToParcel and CREATOR share a fixed field order that must match the constructor.
 * areAllAttributesEmpty compares against buildDefault, and adManagerHousingProfileParamList turns
 * the true flags into short string codes.
 */
package com.yc.weatheralarm.model.residency

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.model.residency.ResidencyTopicItem.*

/**
 * Housing profile of a residency: one flag per ResidencyTopicItem; null means no answer yet.
 */
data class ResidencyAttributes(
    var houseOwner: Boolean? = null,
    var flatOwner: Boolean? = null,
    var flatTenant: Boolean? = null,
    var houseTenant: Boolean? = null,
    var roofFlat: Boolean? = null,
    var roofSteep: Boolean? = null,
    var blindsWindowShutter: Boolean? = null,
    var blindsShutters: Boolean? = null,
    var blindsFabric: Boolean? = null,
    var blindsExternal: Boolean? = null,
    var blindsOtherShutters: Boolean? = null,
    var blindsNoShutters: Boolean? = null,
    var blinds_electric: Boolean? = null,
    var carGarage: Boolean? = null,
    var carPort: Boolean? = null,
    var carOpenAir: Boolean? = null,
    var carNone: Boolean? = null,
    var skylight: Boolean? = null,
    var garden: Boolean? = null,
    var balcony: Boolean? = null,
    var terrace: Boolean? = null,
    var solarCells: Boolean? = null,
    var solarPanels: Boolean? = null,
    var smokeDetector: Boolean? = null,
    var fireBlanket: Boolean? = null,
    var fireExtinguisher: Boolean? = null,
    var lightningShield: Boolean? = null
) : Parcelable {

    // Written in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each value with its type, so a null flag is written as null and read
        // back as null rather than false. A new field must be inserted here and in
        // createFromParcel at the same position.
        parcel.writeValue(houseOwner)
        parcel.writeValue(flatOwner)
        parcel.writeValue(flatTenant)
        parcel.writeValue(houseTenant)
        parcel.writeValue(roofFlat)
        parcel.writeValue(roofSteep)
        parcel.writeValue(blindsWindowShutter)
        parcel.writeValue(blindsShutters)
        parcel.writeValue(blindsFabric)
        parcel.writeValue(blindsExternal)
        parcel.writeValue(blindsOtherShutters)
        parcel.writeValue(blindsNoShutters)
        parcel.writeValue(blinds_electric)
        parcel.writeValue(carGarage)
        parcel.writeValue(carPort)
        parcel.writeValue(carOpenAir)
        parcel.writeValue(carNone)
        parcel.writeValue(skylight)
        parcel.writeValue(garden)
        parcel.writeValue(balcony)
        parcel.writeValue(terrace)
        parcel.writeValue(solarCells)
        parcel.writeValue(solarPanels)
        parcel.writeValue(smokeDetector)
        parcel.writeValue(fireBlanket)
        parcel.writeValue(fireExtinguisher)
        parcel.writeValue(lightningShield)
    }

    // Zero, because the parcel holds only booleans and nulls and no file descriptors.
    override fun describeContents(): Int = 0

    // buildDefault sets every flag to false, while the no-argument constructor leaves every flag
    // null. The two objects are not equal, so a freshly constructed instance is not empty by
    // areAllAttributesEmpty.
    companion object {
        /**
         * Attributes of a residency with no answers given: every flag false.
         */
        @JvmStatic
        fun buildDefault(): ResidencyAttributes = ResidencyAttributes(
            houseOwner = false,
            flatOwner = false,
            flatTenant = false,
            houseTenant = false,
            roofFlat = false,
            roofSteep = false,
            blindsWindowShutter = false,
            blindsShutters = false,
            blindsFabric = false,
            blindsExternal = false,
            blindsOtherShutters = false,
            blindsNoShutters = false,
            blinds_electric = false,
            carGarage = false,
            carPort = false,
            carOpenAir = false,
            carNone = false,
            skylight = false,
            garden = false,
            balcony = false,
            terrace = false,
            solarCells = false,
            solarPanels = false,
            smokeDetector = false,
            fireBlanket = false,
            fireExtinguisher = false,
            lightningShield = false
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ResidencyAttributes> =
            object : Parcelable.Creator<ResidencyAttributes> {
                // Reads are positional: the first readValue fills houseOwner, the second fills
                // flatOwner, and so on in constructor order. If this order drifts from
                // writeToParcel, values land in the wrong flags with no error, since every slot is
                // a Boolean?.
                override fun createFromParcel(parcel: Parcel): ResidencyAttributes = ResidencyAttributes(
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                )

                // Creates an array of nulls of the requested size for Parcel's array reading.
                override fun newArray(size: Int): Array<ResidencyAttributes?> = arrayOfNulls(size)
            }
    }
}


/**
 * Returns the raw flag for one item, including null. The when is exhaustive over the enum, so a
 * new ResidencyTopicItem does not compile until it is mapped here. Some pairings are not
 * name-for-name: FLAT reads roofFlat, ROLLER reads blindsShutters and ESTINGUISHER reads
 * fireExtinguisher.
 */
fun ResidencyAttributes.getTopicItemValue(
    topicItem: ResidencyTopicItem
): Boolean? = when(topicItem) {
    OWNER_HOUSE -> houseOwner
    OWNER_FLAT -> flatOwner
    TENANT_FLAT -> flatTenant
    TENANT_HOUSE -> houseTenant
    FLAT -> roofFlat
    STEEP -> roofSteep
    WINDOW_SHUTTER -> blindsWindowShutter
    ROLLER -> blindsShutters
    FABRIC -> blindsFabric
    OUTSIDE_BLINDS -> blindsExternal
    OTHER_SHUTTERS -> blindsOtherShutters
    NO_SHUTTERS -> blindsNoShutters
    ELECTRIC -> blinds_electric
    GARAGE -> carGarage
    CARPORT -> carPort
    OUTSIDE_PARKING -> carOpenAir
    NO_CAR -> carNone
    SKYLIGHT -> skylight
    GARDEN -> garden
    BALCONY -> balcony
    TERRACE -> terrace
    SOLAR_CELLS -> solarCells
    SOLAR_PANELS -> solarPanels
    SMOKEDETECTORS -> smokeDetector
    FIREBLANKETS -> fireBlanket
    ESTINGUISHER -> fireExtinguisher
    LIGHTNING_PROTECTION -> lightningShield
}


/**
 * Writes one flag. It must pair each constant with the same field as getTopicItemValue, or a value
 * set through one will not be seen through the other. Passing null returns the flag to unanswered.
 */
fun ResidencyAttributes.setTopicItemValue(
    topicItem: ResidencyTopicItem,
    value: Boolean?
) {
    when(topicItem) {
        OWNER_HOUSE -> houseOwner = value
        OWNER_FLAT -> flatOwner = value
        TENANT_FLAT -> flatTenant = value
        TENANT_HOUSE -> houseTenant = value
        FLAT -> roofFlat = value
        STEEP -> roofSteep = value
        WINDOW_SHUTTER -> blindsWindowShutter = value
        ROLLER -> blindsShutters = value
        FABRIC -> blindsFabric = value
        OUTSIDE_BLINDS -> blindsExternal = value
        OTHER_SHUTTERS -> blindsOtherShutters = value
        NO_SHUTTERS -> blindsNoShutters = value
        ELECTRIC -> blinds_electric = value
        GARAGE -> carGarage = value
        CARPORT -> carPort = value
        OUTSIDE_PARKING -> carOpenAir = value
        NO_CAR -> carNone = value
        SKYLIGHT -> skylight = value
        GARDEN -> garden = value
        BALCONY -> balcony = value
        TERRACE -> terrace = value
        SOLAR_CELLS -> solarCells = value
        SOLAR_PANELS -> solarPanels = value
        SMOKEDETECTORS -> smokeDetector = value
        FIREBLANKETS -> fireBlanket = value
        ESTINGUISHER -> fireExtinguisher = value
        LIGHTNING_PROTECTION -> lightningShield = value
    }
}


/**
 * Checks if ALL attributes are empty, i.e. equal to the default attributes
 */
fun ResidencyAttributes.areAllAttributesEmpty(): Boolean =
    this == ResidencyAttributes.buildDefault()


/**
 * Clears all attributes related to the given [ResidencyTopic] from this object
 */
fun ResidencyAttributes.clearAttributesForTopic(topic: ResidencyTopic) {

    // Scans every enum constant and keeps those whose topic matches. For CAR that is GARAGE,
    // CARPORT, OUTSIDE_PARKING and NO_CAR, and each is set to false.
    ResidencyTopicItem.values()
        .filter {
            it.topic == topic
        }
        .forEach {
            // Using false rather than null matches buildDefault, so clearing every topic makes
            // areAllAttributesEmpty return true, while any field left null keeps it false.
            this.setTopicItemValue(it, false)
        }

}


/**
 * Sets to false the extinguisher and lightning protection attributes
 * belonging to the given [ResidencyTopic]
 */
fun ResidencyAttributes.clearFireProtectionForNonOwner(topic: ResidencyTopic) {

    // Only FIREPROTECTION contains ESTINGUISHER and LIGHTNING_PROTECTION, so any other topic
    // leaves the object unchanged. With FIREPROTECTION, smokeDetector and fireBlanket keep their
    // values.
    ResidencyTopicItem.values()
        .filter {
            it.topic == topic
        }
        .filter {
            it in setOf(
                ESTINGUISHER,
                LIGHTNING_PROTECTION
            )
        }
        .forEach {
            this.setTopicItemValue(it, false)
        }
}


/**
 * Returns a copy of this ResidencyAttributes object with the given values applied
 * on top of this object values
 */
fun ResidencyAttributes.copyFields(
    topicItemValues: List<Pair<ResidencyTopicItem, Boolean?>>
): ResidencyAttributes =
    this.copy()
        .apply {
            // Pairs apply in list order, so a repeated item keeps its last value: [(GARDEN, true),
            // (GARDEN, false)] leaves garden false. The receiver is not changed because the
            // Boolean? values are written into the copy, and an empty list yields an equal copy.
            topicItemValues.forEach {
                setTopicItemValue(it.first, it.second)
            }
        }


/**
 * Builds a new list on each read, adding a code only for flags that are exactly true; false and
 * null are both skipped. Roof, blinds and car flags never contribute. Example: houseOwner = true,
 * garden = true, balcony = null gives ["ho", "ga"], in the order of the checks below.
 */
val ResidencyAttributes.adManagerHousingProfileParamList: List<String>
    get() = mutableListOf<String>()
        .apply {
            if (houseOwner == true) add("ho")
            if (flatOwner == true) add("co")
            if (flatTenant == true) add("tf")
            if (houseTenant == true) add("th")
            if (skylight == true) add("rw") // Skylight
            if (garden == true) add("ga")
            if (balcony == true) add("blcny")
            if (terrace == true) add("ter")
            if (solarCells == true) add("sc")
            if (solarPanels == true) add("sp")
            if (smokeDetector == true) add("sd")
            if (fireBlanket == true) add("fb")
            if (fireExtinguisher == true) add("fe")
            if (lightningShield == true) add("lps")
        }
