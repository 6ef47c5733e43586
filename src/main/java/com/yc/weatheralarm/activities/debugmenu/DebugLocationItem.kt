package com.yc.weatheralarm.activities.debugmenu

/**
 * Class that describes an item in the location list view.
 *
 * @property [label] The text displayed to the user in the list item.
 * @property [lat] The latitude of the debug location.
 * @property [lng] The longitude of the debug location.
 * @property [isSelected] Flag indicating if the item is currently selected or not.
 */
data class DebugLocationItem(
    val label: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    var isSelected: Boolean = false
)
