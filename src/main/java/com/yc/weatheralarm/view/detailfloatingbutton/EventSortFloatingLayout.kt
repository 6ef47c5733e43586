/*
 * Drives a floating sort menu on top of the base layout, offering an empty item plus five sort
 * choices. A tapped choice first collapses the buttons, then goes to an optional
 * EventSortFloatingListeners. Given the current EventSortType, it marks the matching item selected
 * and shows that item's icon on the main button. It also refreshes the list after the animation
 * delay. With no listener set, a tap only hides the buttons.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet
import com.yc.weatheralarm.activities.search.EventSortType

class EventSortFloatingLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFloatingLayout(ctx, attrs, defStyleAttr) {

    /**
     * Fixed to sortForEventList, and any assigned value is ignored.
     */
    override var currentSorter: (poiList: ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
        get() = ArrayList<FloatActionMenuItem>::sortForEventList
        set(value) {}

    /**
     * Null by default. Taps are dispatched only when a listener has been assigned here.
     */
    var eventSortFloatingListeners: EventSortFloatingListeners? = null

    override fun getItemTypes(): List<FloatActionMenuItemType> {
            val itemList: ArrayList<FloatActionMenuItemType> = ArrayList()
            itemList.apply {
                add(FloatActionMenuItemType.EMPTY_ITEM)
                add(FloatActionMenuItemType.ALPH_DSC)
                add(FloatActionMenuItemType.ALPH_ASC)
                add(FloatActionMenuItemType.NEARBY)
                add(FloatActionMenuItemType.DATE_DSC)
                add(FloatActionMenuItemType.DATE_ASC)
            }
            return itemList.toList()
        }

    /**
     * Buttons are hidden before dispatch. A null type, EMPTY_ITEM or any other unlisted type
     * reaches the empty branch and does nothing more.
     */
    override fun clickCallback(type: FloatActionMenuItemType?) {
        hideButtons()
        when (type) {
            FloatActionMenuItemType.DATE_ASC -> eventSortFloatingListeners?.dateAscendingClick()
            FloatActionMenuItemType.DATE_DSC -> eventSortFloatingListeners?.dateDescendingClick()
            FloatActionMenuItemType.NEARBY -> eventSortFloatingListeners?.nearbyClick()
            FloatActionMenuItemType.ALPH_ASC -> eventSortFloatingListeners?.alphabeticAscendingClick()
            FloatActionMenuItemType.ALPH_DSC -> eventSortFloatingListeners?.alphabeticDescendingClick()
            else -> {}
        }
    }

    /**
     * Every adapter item whose type equals the argument is selected, and all others are cleared.
     * If nothing matches, all items end up unselected and the main button keeps its current icon.
     */
    fun selectButton(type: FloatActionMenuItemType) {
        val rootList = customAdapter.originalList
        val newList = arrayListOf<FloatActionMenuItem>()

        for (item in rootList) {
            if (item.type == type) {
                item.isSelected = true
                // When imageSrcID is null, no image is set for this item.
                item.imageSrcID?.toInt()?.let {
                    binding.idPoiFabButton.setImageResource(
                        it
                    )
                }
            } else {
                item.isSelected = false
            }
            newList.add(item)
        }
        try {
            // The adapter refresh is posted animationDuration later, and any exception thrown
            // while posting is swallowed.
            binding.listView.postDelayed({ customAdapter.notifyDataSetChanged() }, animationDuration)
        } catch (e: Exception) {

        }
    }

    /**
     * Marks the menu item matching the given sort type as selected.
     */
    fun updateSelectedButton(type: EventSortType) {
        // DATE_DESC and ALPHABETICAL_DESC map to the DSC item names. Any other sort type leaves
        // the selection unchanged.
        when (type) {
            EventSortType.DATE_ASC -> selectButton(FloatActionMenuItemType.DATE_ASC)
            EventSortType.DATE_DESC -> selectButton(FloatActionMenuItemType.DATE_DSC)
            EventSortType.ALPHABETICAL_ASC -> selectButton(FloatActionMenuItemType.ALPH_ASC)
            EventSortType.ALPHABETICAL_DESC -> selectButton(FloatActionMenuItemType.ALPH_DSC)
            EventSortType.PROXIMITY -> selectButton(FloatActionMenuItemType.NEARBY)
            else -> {}
        }
    }

}
