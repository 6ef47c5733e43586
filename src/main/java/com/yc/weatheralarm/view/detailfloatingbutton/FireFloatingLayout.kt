/*
 * Sets up the fire map's floating action menu with six fixed item types, the first of which is an
 * empty slot, and ties its sorter to sortForFireMap.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet

class FireFloatingLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseFloatingLayout(ctx, attrs, defStyleAttr) {
    override fun getItemTypes(): List<FloatActionMenuItemType> = listOf(
            FloatActionMenuItemType.EMPTY_ITEM,
            FloatActionMenuItemType.SHARE_FIRE,
            FloatActionMenuItemType.FAVORITE,
            FloatActionMenuItemType.PERSONAL_ALARMS,
            FloatActionMenuItemType.PRECIPITATION,
            FloatActionMenuItemType.STORM,
        )

    /**
     * The setter ignores the value it is given, so reading this always returns the sortForFireMap
     * reference.
     */
    override var currentSorter: (ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
        get() = ArrayList<FloatActionMenuItem>::sortForFireMap
        set(value) {}
}
