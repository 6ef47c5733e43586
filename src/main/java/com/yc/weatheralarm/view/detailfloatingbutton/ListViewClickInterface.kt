/*
 * Receives the menu type of a tapped row, or null for a background tap.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

interface ListViewClickInterface {
    fun clickCallback(type: FloatActionMenuItemType?)
}
