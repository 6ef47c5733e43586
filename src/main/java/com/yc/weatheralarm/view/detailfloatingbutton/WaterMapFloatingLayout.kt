/*
 * Floating action menu for the water map. After the base layout opens or closes, it notifies
 * floatingButtonInterface, if one is set. Its items are always ordered by sortForWaterMap, because
 * currentSorter ignores any value assigned to it.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet

class WaterMapFloatingLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFloatingLayout(ctx, attrs, defStyleAttr) {

    // The sorter is fixed; assigned values are ignored.
    override var currentSorter: ((ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>)
        get() = ArrayList<FloatActionMenuItem>::sortForWaterMap
        set(value) {}

    override fun hideButtons(triggeredByConfigurationChange: Boolean) {
        super.hideButtons(triggeredByConfigurationChange)

        floatingButtonInterface?.closed()
    }

    override fun showButtons() {
        super.showButtons()

        floatingButtonInterface?.opened()
    }

    /**
     * Returns an EMPTY_ITEM followed by seven action entries: share, favorite, personal alarms,
     * search, forecast map, flood and storm.
     */
    override fun getItemTypes(): List<FloatActionMenuItemType> {
        val temp = ArrayList<FloatActionMenuItemType>()
        temp.add(FloatActionMenuItemType.EMPTY_ITEM)
        temp.add(FloatActionMenuItemType.SHARE_WATER_MAP)
        temp.add(FloatActionMenuItemType.FAVORITE)
        temp.add(FloatActionMenuItemType.PERSONAL_ALARMS)
        temp.add(FloatActionMenuItemType.SEARCH)
        temp.add(FloatActionMenuItemType.FORECAST_MAP)
        temp.add(FloatActionMenuItemType.FLOOD)
        temp.add(FloatActionMenuItemType.STORM)

        return temp.toList()
    }
}
