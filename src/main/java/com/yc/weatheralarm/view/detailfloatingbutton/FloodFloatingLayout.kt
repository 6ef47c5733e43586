/*
 * A BaseFloatingLayout for the flood map that supplies its own eight menu types and pins its
 * sorter to sortForFloodMap.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet

class FloodFloatingLayout @kotlin.jvm.JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseFloatingLayout(ctx, attrs, defStyleAttr) {

    /**
     * The entries are built in a mutable list and handed back as a read-only copy through toList,
     * so callers can't alter this layout's set. The order is EMPTY_ITEM, the flood share entry,
     * favorite, personal alarms, then four map shortcuts. FLOOD is not among them, though the
     * forecast layout lists it.
     */
    override fun getItemTypes(): List<FloatActionMenuItemType> {
        return mutableListOf<FloatActionMenuItemType>().apply {
            add(FloatActionMenuItemType.EMPTY_ITEM)
            add(FloatActionMenuItemType.SHARE_FLOOD_MAP)
            add(FloatActionMenuItemType.FAVORITE)
            add(FloatActionMenuItemType.PERSONAL_ALARMS)
            add(FloatActionMenuItemType.LIVECAMS_MAP_LIST)
            add(FloatActionMenuItemType.WATERS_MAP)
            add(FloatActionMenuItemType.PRECIPITATION)
            add(FloatActionMenuItemType.STORM)
        }.toList()
    }

    // The sorter is fixed for this layout; assignments are ignored.
    override var currentSorter: (ItemArrayList: ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
        get() = ArrayList<FloatActionMenuItem>::sortForFloodMap
        set(value) {}
}
