/*
 * Receives slider value updates with their type and component, plus weather-condition activation
 * changes.
 */
package com.yc.weatheralarm.view.personal_alarms

import com.yc.weatheralarm.helpers.SliderType

interface OnSliderUpdatedCallback {
    fun onSliderUpdated(type: SliderType, values: List<Float>, slider: CriteriaSliderComponent)
    fun onWeatherConditionChecked(type: SliderType, isActivated: Boolean)
}
