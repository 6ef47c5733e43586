/*
 * Immutable row record for one threshold level or section header.
 */
package com.yc.weatheralarm.helpers

data class AlarmThreshold(
        val titleResId: Int,
        val textResId: Int,
        val bgColorResId: Int,
        val animationResId: Int,
        val isTitle: Boolean = false
)
