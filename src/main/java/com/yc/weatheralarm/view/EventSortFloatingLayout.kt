/*
 * Configures a floating menu of event sort options on top of BaseFloatingLayout and connects it to
 * a listener and to the current sort type. setupItems fills the base class's items list, and
 * clickCallback turns a tapped entry into one listener call. updateSelectedButton maps an
 * EventSortType onto a menu type, and selectButton highlights the matching entry. Selection state
 * lives on the items in customAdapter.originalList, and the main button's image follows the
 * selected item.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.search.EventSortType
import com.yc.weatheralarm.view.detailfloatingbutton.BaseFloatingLayout
import com.yc.weatheralarm.view.detailfloatingbutton.FloatActionMenuItem
import com.yc.weatheralarm.view.detailfloatingbutton.FloatActionMenuItemType

class EventSortFloatingLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : BaseFloatingLayout(context, attributeSet, defStyleAttr) {

    /**
     * While this is null, taps still close the menu, but nothing is notified of the chosen order.
     */
    var eventSortFloatingListeners: EventSortFloatingListeners ?= null

    /**
     * Buttons are hidden before dispatch for every type, so the menu closes even when a null or
     * unhandled type leads to no listener call.
     */
    override fun clickCallback(type: FloatActionMenuItemType?) {
        hideButtons()
        when (type) {
            FloatActionMenuItemType.DATE_ASC -> {
                eventSortFloatingListeners?.dateAscendingClick()
            }
            FloatActionMenuItemType.DATE_DSC -> {
                eventSortFloatingListeners?.dateDescendingClick()

            }
            FloatActionMenuItemType.NEARBY -> {
                eventSortFloatingListeners?.nearbyClick()
            }
            FloatActionMenuItemType.ALPH_ASC -> {
                eventSortFloatingListeners?.alphabeticAscendingClick()
            }
            FloatActionMenuItemType.ALPH_DSC -> {
                eventSortFloatingListeners?.alphabeticDescendingClick()
            }
            else -> {}
        }
    }


    /**
     * Items whose type matches are marked selected and all others are cleared, so a type absent
     * from the list leaves none selected. If several items match, the last one with a non-null
     * imageSrcID sets the button image.
     */
    fun selectButton(type: FloatActionMenuItemType) {
        val selectedItems = ArrayList<FloatActionMenuItem>(customAdapter.originalList.count())
        for (item in customAdapter.originalList) {
            if (item.type == type) {
                item.isSelected = true

                item.imageSrcID?.let {
                    // The stored id is converted to Int here because setImageResource takes an Int
                    // resource id.
                    binding.idPoiFabButton.setImageResource(it.toInt())
                }
            } else {
                item.isSelected = false
            }
            selectedItems.add(item)
        }
    }

    /**
     * Clearing first keeps repeated calls from duplicating entries. The list starts with an entry
     * built from two nulls, then five sort entries. Each of the five carries a label, a normal
     * drawable, a selected drawable and its type.
     */
    override fun setupItems() {
        items.removeAll(items)
        items.addAll(arrayOf(
            FloatActionMenuItem(null, null),
            FloatActionMenuItem(R.string.Event_Menu_Date_Ascending, R.drawable.ic_numeric_ascending_normal, R.drawable.ic_numeric_ascending_selected, FloatActionMenuItemType.DATE_ASC),
            FloatActionMenuItem(R.string.Event_Menu_Date_Descending, R.drawable.ic_numeric_descending_normal, R.drawable.ic_numeric_descending_selected, FloatActionMenuItemType.DATE_DSC),
            FloatActionMenuItem(R.string.Event_Menu_Location_Proximity, R.drawable.ic_location_ascending_normal, R.drawable.ic_location_ascending_selected, FloatActionMenuItemType.NEARBY),
            FloatActionMenuItem(R.string.Event_Menu_Alphabetically_Ascending, R.drawable.ic_alphabetically_ascending_normal, R.drawable.ic_alphabetically_ascending_selected, FloatActionMenuItemType.ALPH_ASC),
            FloatActionMenuItem(R.string.Event_Menu_Alphabetically_Descending, R.drawable.ic_alphabetically_descending_normal, R.drawable.ic_alphabetically_descendent_selected, FloatActionMenuItemType.ALPH_DSC)
        ).asList())
    }

    /**
     * Each handled sort type maps one to one onto a menu type, for example PROXIMITY to NEARBY.
     * Sort types without a case here change nothing and leave the previous highlight in place.
     */
    fun updateSelectedButton(type: EventSortType) {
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
