/*
 * One floating-menu entry: resource ids, an optional selected-state image, its type, and mutable
 * visibility and selection flags.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

data class FloatActionMenuItem(
    var stringID: Int?,
    var imageSrcID: Int?,
    var imageSrcIDSelected: Int? = null,
    val type: FloatActionMenuItemType? = null,
    var shouldShow: Boolean = true,
    var isSelected: Boolean = false
)
