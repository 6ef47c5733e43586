/*
 * Callback through which PanoramaInfoLayout reports a click on its background.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

interface PanoramaInfoClickInterface {
    fun backgroundClicked(): Unit
}
