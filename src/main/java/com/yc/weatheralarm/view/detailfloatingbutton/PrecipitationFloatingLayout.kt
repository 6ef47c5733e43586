/*
 * Drives the floating action menu of a precipitation station with a fixed item set and a fixed
 * sorter. After the base class shows or hides the buttons, it reports opened or closed to
 * floatingButtonInterface.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet

class PrecipitationFloatingLayout @JvmOverloads constructor(
    ctx: Context,
    att: AttributeSet? = null,
    defStyle: Int = 0
) : BaseFloatingLayout(ctx, att, defStyle)
{

   // Always sorts for the precipitation station; assigned values are ignored
   override var currentSorter: (ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
      get() = ArrayList<FloatActionMenuItem>::sortForPrecipitationStation
      set(value) {}

   /**
    * Depends on no state, so every rebuild gives the same eight types, EMPTY_ITEM included.
    */
   override fun getItemTypes(): List<FloatActionMenuItemType> {
      val list = arrayListOf<FloatActionMenuItemType>()
      list.add(FloatActionMenuItemType.EMPTY_ITEM)
      list.add(FloatActionMenuItemType.SHARE_PRECIPITATION)
      list.add(FloatActionMenuItemType.FAVORITE)
      list.add(FloatActionMenuItemType.PERSONAL_ALARMS)
      list.add(FloatActionMenuItemType.LIVECAMS_MAP_LIST)
      list.add(FloatActionMenuItemType.LIGHTING)
      list.add(FloatActionMenuItemType.FLOOD)
      list.add(FloatActionMenuItemType.STORM)
      return list.toList()   }

   /**
    * closed is sent after the base hide on every call, configuration changes included.
    */
   override fun hideButtons(fromConfigurationChanged: Boolean) {
      super.hideButtons(fromConfigurationChanged)
      floatingButtonInterface?.closed()
   }

   /**
    * opened is sent only after the base show has run.
    */
   override fun showButtons() {
      super.showButtons()
      floatingButtonInterface?.opened()
   }

}
