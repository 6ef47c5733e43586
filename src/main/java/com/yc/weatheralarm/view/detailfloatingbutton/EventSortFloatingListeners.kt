/*
 * Receives the five sort choices from EventSortFloatingLayout, one callback for each sortable menu
 * item.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

interface EventSortFloatingListeners {
    fun dateAscendingClick()
    fun dateDescendingClick()
    fun nearbyClick()
    fun alphabeticAscendingClick()
    fun alphabeticDescendingClick()
}
