/*
 * An immutable description of one alarm slider: its range and step, unit text and where the unit
 * is placed, title, icon and optional texts as resource ids, and flags for editing and decimals.
 */
package com.yc.weatheralarm.helpers

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class SliderData(
        val sliderStepValue: Float,
        val sliderUnit: String,
        @StringRes val title: Int,
        @DrawableRes val alarmIcon: Int,
        @StringRes val text: Int?,
        val sliderStartValue: Float,
        val sliderEndValue: Float,
        @StringRes val sliderInfoText: Int? = null,
        val isSliderEditable: Boolean = true,
        val showUnitFirst: Boolean = true,
        val showDecimals: Boolean = true
)
