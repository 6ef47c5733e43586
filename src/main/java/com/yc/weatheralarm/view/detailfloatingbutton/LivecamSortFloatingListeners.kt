/*
 * Receives one callback per livecam sort choice, called after the choice is saved to preferences.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

interface LivecamSortFloatingListeners {
    fun alphabeticAscendingClick()
    fun alphabeticDescendingClick()
    fun nearbyClick()
    fun latestImageClick()
    fun altDescendingClick()
    fun altAscendingClick()
    fun latestPublishedAt()
}
