/*
 * A floating-button layout for a water-detail screen. It supplies a fixed list of menu item types
 * to BaseFloatingLayout and pins the sorter to sortForWaterStation no matter what is assigned.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.view.detailfloatingbutton.FloatActionMenuItemType.*

import java.util.ArrayList

open class WaterDetailFragmentFloatingLayout : BaseFloatingLayout {

    constructor(ctx: Context) : this(ctx, null)

    @JvmOverloads
    constructor(ctx: Context, attributeSet: AttributeSet?, defStyle: Int = 0) : super(ctx, attributeSet, defStyle)

    // Always sorts for water stations; assigned sorters are ignored
    override var currentSorter: (ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
        get() = ArrayList<FloatActionMenuItem>::sortForWaterStation
        set(value) {}


    /**
     * The order starts with EMPTY_ITEM and then lists the seven water-related actions. toList
     * returns a read-only List, so callers cannot change this set.
     */
    override fun getItemTypes(): List<FloatActionMenuItemType> {
        return mutableListOf<FloatActionMenuItemType>().apply {
            add(EMPTY_ITEM)

            add(SHARE_WATER_POI)
            add(PERSONAL_ALARMS)
            add(FAVORITE)
            add(LIVECAMS_NEARBY)
            add(FLOOD)
            add(STORM)
            add(PRECIPITATION)
        }.toList()
    }
}
