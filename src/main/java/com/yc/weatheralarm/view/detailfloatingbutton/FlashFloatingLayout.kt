/*
 * Sets up the lightning map's floating action menu with seven fixed item types and a fixed sorter.
 * It also tells floatingButtonInterface when the menu opens or closes, after the base class has
 * shown or hidden the buttons.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet

class FlashFloatingLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseFloatingLayout(ctx, attrs, defStyleAttr) {
    override fun getItemTypes(): List<FloatActionMenuItemType> = listOf(
            FloatActionMenuItemType.EMPTY_ITEM,
            FloatActionMenuItemType.SHARE_LIGHTNING,
            FloatActionMenuItemType.FAVORITE,
            FloatActionMenuItemType.PERSONAL_ALARMS,
            FloatActionMenuItemType.LIVECAMS_MAP_LIST,
            FloatActionMenuItemType.PRECIPITATION,
            FloatActionMenuItemType.STORM,
        )

    /**
     * Assignments are ignored, and the getter always returns sortForFlashMap.
     */
    override var currentSorter: (ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
        get() = ArrayList<FloatActionMenuItem>::sortForFlashMap
        set(value) {}

    override fun hideButtons(fromConfigurationChanged: Boolean) {
        super.hideButtons(fromConfigurationChanged)
        // The listener is called after super has run. The safe call skips it when no listener is
        // set.
        floatingButtonInterface?.closed()
    }

    override fun showButtons() {
        super.showButtons()
        floatingButtonInterface?.opened()
    }
}
