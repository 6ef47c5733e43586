/*
 * Single-method callback for a slider header tap, carrying that header's SliderType.
 */
package com.yc.weatheralarm.view.personal_alarms

import com.yc.weatheralarm.helpers.SliderType

public fun interface OnSliderArrowListener {
    fun onArrowAction(type: SliderType)
}
