package com.yc.weatheralarm.activities.debugmenu

/**
 * Interface class used to communicate user interaction clicks from the [FullDebugAdapter].
 */
interface FullAdapterInterface {
    /**
     * Invoked when a list item was clicked.
     */
    fun fullItemClicked(debugLocationItem: DebugLocationItem)
}
