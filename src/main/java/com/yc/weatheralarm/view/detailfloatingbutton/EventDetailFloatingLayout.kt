/*
 * Supplies a floating menu base layout with five item types, from an empty item to precipitation,
 * and a fixed sorter, sortForEventDetails, that decides how they are ordered.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet

class EventDetailFloatingLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFloatingLayout(ctx, attrs, defStyleAttr) {

    /**
     * The getter always returns sortForEventDetails and the setter discards its argument, so
     * assigning a different sorter has no effect.
     */
    override var currentSorter: (poiList: ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
        get() = ArrayList<FloatActionMenuItem>::sortForEventDetails
        set(value) {}

    /**
     * Builds a fresh read-only list on each call, with EMPTY_ITEM added first.
     */
    override fun getItemTypes(): List<FloatActionMenuItemType> {
            val itemList: ArrayList<FloatActionMenuItemType> = ArrayList()
            itemList.apply {
                add(FloatActionMenuItemType.EMPTY_ITEM)
                add(FloatActionMenuItemType.SHARE_EVENT)
                add(FloatActionMenuItemType.FAVORITE)
                add(FloatActionMenuItemType.STORM)
                add(FloatActionMenuItemType.PRECIPITATION)
            }
            return itemList.toList()
        }
}
