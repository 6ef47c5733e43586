package com.yc.weatheralarm.activities.debugmenu

/**
 * Interface class used to communicate user interaction clicks from the [LocationDebugAdapter].
 */
interface DebugLocationAdapterInterface {
    /**
     * Invoked when a list item was clicked.
     */
    fun itemClicked(debugLocationItem: DebugLocationItem)
}
