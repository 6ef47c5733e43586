/*
 * Supplies BaseFloatingLayout with the storm screen's fixed list of menu item types and a sorter
 * that cannot be replaced.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet

class StormFloatingLayout @JvmOverloads constructor (
	ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
	) : BaseFloatingLayout(ctx, attrs, defStyleAttr)
{
	override fun getItemTypes(): List<FloatActionMenuItemType> {
			// Builds eight entries in display order, with EMPTY_ITEM first; toList hands back a
			// read-only copy.
			val items = arrayListOf<FloatActionMenuItemType>()
			
			items.add(FloatActionMenuItemType.EMPTY_ITEM)
			items.add(FloatActionMenuItemType.SHARE_STORM)
			items.add(FloatActionMenuItemType.FAVORITE)
			items.add(FloatActionMenuItemType.LIVECAMS_MAP_LIST)
			items.add(FloatActionMenuItemType.LIGHTING)
			items.add(FloatActionMenuItemType.PREVENTION_TIPS)
			items.add(FloatActionMenuItemType.FLOOD)
			items.add(FloatActionMenuItemType.PRECIPITATION)
			
			return items.toList()
		}
	// The storm sorter is fixed; assignments are ignored.
	override var currentSorter: (ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
		get() = ArrayList<FloatActionMenuItem>::sortForStormStation
		set(value) {}
}
