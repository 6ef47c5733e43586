package com.yc.weatheralarm.activities.debugmenu

/**
 * Interface class used to communicate user interaction clicks from the [PreviewDebugAdapter].
 */
interface PreviewAdapterInterface {
    /**
     * Invoked when a list item was clicked.
     */
    fun previewItemClicked(debugLocationItem: DebugLocationItem)
}
