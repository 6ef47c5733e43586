package com.yc.weatheralarm.model.residency

import com.yc.weatheralarm.model.residency.ResidencyTopicItem.*

fun ResidencyAttributes.getTopicItemValue(
    topicItem: ResidencyTopicItem
): Boolean? = when(topicItem) {
    // Items map one to one onto fields; null means the item has no value yet, which is distinct
    // from false.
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
 * Must cover the same item-to-field pairs as getTopicItemValue, or a value written here reads back
 * from a different field.
 */
fun ResidencyAttributes.setTopicItemValue(
    topicItem: ResidencyTopicItem,
    value: Boolean?
) {
    // The when is exhaustive over the enum, so adding an item fails to compile until a field is
    // mapped here.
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

    // Clearing writes false rather than null, so a cleared item differs from one never answered
    // and the result no longer equals the default attributes.
    ResidencyTopicItem.values()
        .filter {
            it.topic == topic
        }
        .forEach {
            this.setTopicItemValue(it, false)
        }

}


/**
 * Sets to false the extinguisher and lightning protection attributes
 * belonging to the given [ResidencyTopic]
 */
fun ResidencyAttributes.clearFireProtectionForNonOwner(topic: ResidencyTopic) {

    // Only the extinguisher and lightning protection items in the given topic are cleared. For any
    // topic other than FIREPROTECTION nothing matches and nothing changes.
    ResidencyTopicItem.values()
        .filter {
            it.topic == topic
        }
        .filter {
            // The set is built again for each item checked.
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
            // Pairs apply in list order, so a later pair for the same item overrides an earlier
            // one. An empty list gives an unchanged copy.
            topicItemValues.forEach {
                setTopicItemValue(it.first, it.second)
            }
        }


/**
 * Only items set to true add a code; false and null are both left out. Roof, blinds and car items
 * never add a code. Example: houseOwner and garden true, all else false gives ["ho", "ga"].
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
