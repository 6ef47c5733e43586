/*
 * Lists each housing flag and assigns it to exactly one ResidencyTopic. ResidencyAttributes maps
 * every constant to a field, and topic lets callers clear flags per topic.
 */
package com.yc.weatheralarm.model.residency

import com.yc.weatheralarm.model.residency.ResidencyTopic.BLINDS
import com.yc.weatheralarm.model.residency.ResidencyTopic.OUTSIDE
import com.yc.weatheralarm.model.residency.ResidencyTopic.OWNERSHIP
import com.yc.weatheralarm.model.residency.ResidencyTopic.ROOF
import com.yc.weatheralarm.model.residency.ResidencyTopic.VARIOUS

enum class ResidencyTopicItem {
    OWNER_HOUSE,

    OWNER_FLAT,

    TENANT_FLAT,

    TENANT_HOUSE,

    /**
     * FLAT is a roof shape under ROOF, not the flat dwelling of OWNER_FLAT.
     */
    FLAT,

    STEEP,

    WINDOW_SHUTTER,

    ROLLER,

    FABRIC,

    OUTSIDE_BLINDS,

    OTHER_SHUTTERS,

    NO_SHUTTERS,

    ELECTRIC,

    GARAGE,

    CARPORT,

    OUTSIDE_PARKING,

    NO_CAR,

    SKYLIGHT,

    GARDEN,

    BALCONY,

    TERRACE,

    SOLAR_CELLS,

    SOLAR_PANELS,

    SMOKEDETECTORS,

    FIREBLANKETS,

    ESTINGUISHER,

    LIGHTNING_PROTECTION;


    /**
     * The when is exhaustive, so a new constant fails to compile until it is given a topic. Every
     * topic has at least one item. ESTINGUISHER and LIGHTNING_PROTECTION fall under
     * FIREPROTECTION, which clearFireProtectionForNonOwner relies on.
     */
    val topic: ResidencyTopic
        get() = when(this) {

            OWNER_HOUSE,
            OWNER_FLAT,
            TENANT_FLAT,
            TENANT_HOUSE -> OWNERSHIP

            FLAT,
            STEEP -> ROOF

            WINDOW_SHUTTER,
            ROLLER,
            FABRIC,
            OUTSIDE_BLINDS,
            OTHER_SHUTTERS,
            NO_SHUTTERS,
            ELECTRIC -> BLINDS

            GARAGE,
            CARPORT,
            OUTSIDE_PARKING,
            NO_CAR -> ResidencyTopic.CAR

            SKYLIGHT,
            GARDEN,
            BALCONY,
            TERRACE -> OUTSIDE

            SOLAR_CELLS,
            SOLAR_PANELS -> VARIOUS

            SMOKEDETECTORS,
            FIREBLANKETS,
            ESTINGUISHER,
            LIGHTNING_PROTECTION -> ResidencyTopic.FIREPROTECTION

        }
}
