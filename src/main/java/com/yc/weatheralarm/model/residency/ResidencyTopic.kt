/*
 * Ordered topics that group residency flags. Declaration order drives next(), which advances by
 * ordinal.
 */
package com.yc.weatheralarm.model.residency

enum class ResidencyTopic {
    OWNERSHIP,
    ROOF,
    BLINDS,
    CAR,
    OUTSIDE,
    VARIOUS,
    FIREPROTECTION;

    private fun isLastTopic(): Boolean = this == FIREPROTECTION

    fun isOptional(): Boolean =
        this in listOf(
            OUTSIDE,
            VARIOUS,
            FIREPROTECTION
        )

    fun isMultipleSelectAllowed(): Boolean =
        this in listOf(
            OUTSIDE,
            ROOF,
            FIREPROTECTION,
            VARIOUS,
            CAR,
            BLINDS
        )

    /**
     * On FIREPROTECTION this returns itself, so callers cannot step past the end. Reordering the
     * constants changes the sequence.
     */
    fun next(): ResidencyTopic =
        if (isLastTopic()) this else values()[this.ordinal + 1]

    companion object {
        fun first(): ResidencyTopic = OWNERSHIP
    }
}
