/*
 * Callback interface reporting that a map frame slider animation has finished.
 */
package com.yc.weatheralarm.view.map

public fun interface MapFrameSliderInterface {
    fun animationEnded()
}
