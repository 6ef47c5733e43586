/*
 * Callbacks the water list sort menu invokes after storing the chosen sort option, one per option.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

interface WaterListSortFloatingListeners {
    fun temperatureDescendingClick()

    fun temperatureAscendingClick()

    fun dischargeDescendingClick()

    fun dischargeAscendingClick()

    fun nearbyClick()

    fun alphabeticAscendingClick()

    fun alphabeticDescendingClick()
}
