/*
 * Sets up the floating action menu for the livecam map screen on top of BaseFloatingLayout. It
 * fixes the sorter, lists which menu item types are offered, and adds a listener notification
 * after the base class hides or shows the buttons. Each of these notifications runs after the base
 * behaviour and is skipped when no floatingButtonInterface is set.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet

class LviecamMapFloatingLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFloatingLayout(ctx, attrs, defStyleAttr) {

    // The sorter is fixed for this layout; assigned values are ignored.
    override var currentSorter: (ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
        get() = ArrayList<FloatActionMenuItem>::sortForLivecamMap
        set(value) {}

    override fun hideButtons(fromConfigurationChanged: Boolean) {
        super.hideButtons(fromConfigurationChanged)
        floatingButtonInterface?.closed()
    }

    override fun showButtons() {
        super.showButtons()
        floatingButtonInterface?.opened()
    }


    /**
     * The types are added in this order with EMPTY_ITEM first. toList copies the built list into a
     * read-only List.
     */
    override fun getItemTypes(): List<FloatActionMenuItemType> {
        return buildList {
            add(FloatActionMenuItemType.EMPTY_ITEM)
            add(FloatActionMenuItemType.SHARE_LIVECAM_MAP)
            add(FloatActionMenuItemType.FAVORITE)
            add(FloatActionMenuItemType.SEARCH)
            add(FloatActionMenuItemType.FORECAST_MAP)
            add(FloatActionMenuItemType.PRECIPITATION)
            add(FloatActionMenuItemType.STORM)
        }.toList()
    }

}
