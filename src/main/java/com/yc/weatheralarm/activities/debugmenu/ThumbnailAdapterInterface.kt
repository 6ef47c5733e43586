package com.yc.weatheralarm.activities.debugmenu

/**
 * Interface class used to communicate user interaction clicks from the [ThumbnailDebugAdapter].
 */
interface ThumbnailAdapterInterface {
    /**
     * Invoked when a list item was clicked.
     */
    fun thumbnailItemClicked(debugLocationItem: DebugLocationItem)
}
