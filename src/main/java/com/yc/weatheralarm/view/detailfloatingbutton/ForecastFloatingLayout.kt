/*
 * A BaseFloatingLayout for the forecast map with its own eight menu types and sortForForecastMap
 * as its fixed sorter. Unlike the flood layout, it reports each opening and closing to the
 * attached floatingButtonInterface.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet

class ForecastFloatingLayout @kotlin.jvm.JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseFloatingLayout(ctx, attrs, defStyleAttr) {

    /**
     * Same shape as the flood layout, but it shares the forecast map and has FLOOD where the flood
     * layout has STORM.
     */
    override fun getItemTypes(): List<FloatActionMenuItemType> {
        return mutableListOf<FloatActionMenuItemType>().apply {
            add(FloatActionMenuItemType.EMPTY_ITEM)
            add(FloatActionMenuItemType.SHARE_FORECAST_MAP)
            add(FloatActionMenuItemType.FAVORITE)
            add(FloatActionMenuItemType.PERSONAL_ALARMS)
            add(FloatActionMenuItemType.LIVECAMS_MAP_LIST)
            add(FloatActionMenuItemType.WATERS_MAP)
            add(FloatActionMenuItemType.FLOOD)
            add(FloatActionMenuItemType.PRECIPITATION)
        }.toList()
    }

    // The sorter is fixed for this layout; assignments are ignored.
    override var currentSorter: (ItemArrayList: ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
        get() = ArrayList<FloatActionMenuItem>::sortForForecastMap
        set(value) {}

    /**
     * The base work runs first, and opened() is sent afterwards only if an interface is attached.
     */
    override fun showButtons() {
        super.showButtons()
        floatingButtonInterface?.opened()
    }

    /**
     * closed() follows the base hide on every call, including hides where fromConfigurationChanged
     * is true.
     */
    override fun hideButtons(fromConfigurationChanged: Boolean) {
        super.hideButtons(fromConfigurationChanged)
        floatingButtonInterface?.closed()
    }

}
