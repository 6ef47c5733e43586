/*
 * Switches a country label between selected colours, white text on gray, and unselected ones,
 * textQuaternary on backgroundPrimary, always setting text and background together.
 */
@file:JvmName("LivecamCountriesListViewHolderKt")

package com.yc.weatheralarm.fragments.map

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.view.ExtendedTextView

internal fun ExtendedTextView.renderSelectedCountry(isSelected: Boolean) {
    if (isSelected) {
        setTextColor(context.getColor(R.color.white))
        setBackgroundColor(context.getColor(R.color.gray))
    } else {
        setTextColor(context.getColor(R.color.textQuaternary))
        setBackgroundColor(context.getColor(R.color.backgroundPrimary))
    }
}
