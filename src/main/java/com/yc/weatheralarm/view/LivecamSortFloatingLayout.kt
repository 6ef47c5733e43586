/*
 * Drives a floating menu of livecam sort choices on top of BaseFloatingLayout. setupItems fills
 * the entries. clickCallback hides the menu, hands the chosen LivecamSortType name and a fixed key
 * to h_2.p, then calls the matching listener method. updateSelectedButton maps a sort type back to
 * a menu type so that selectButton can mark that entry and show its icon on the main button.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.activities.map.LiveCamMapActivity
import com.yc.weatheralarm.fragments.map.LivecamSortType
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.view.detailfloatingbutton.BaseFloatingLayout
import com.yc.weatheralarm.view.detailfloatingbutton.FloatActionMenuItem
import com.yc.weatheralarm.view.detailfloatingbutton.FloatActionMenuItemType
import xd.h_2

/**
 * Every branch of clickCallback passes this same key with the chosen LivecamSortType name, such as
 * "ALTITUDE_ASC", so each new choice goes under one key.
 */
private const val LIVECAM_LIST_SORT_OPTION_KEY = "livecam_list_sort_option"

class LivecamSortFloatingLayout @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseFloatingLayout(ctx, attrs, defStyle) {
    /**
     * When this is null, a click still hides the menu and reaches h_2.p, but no sort callback
     * fires.
     */
    var livecamSortFloatingListeners : LivecamSortFloatingListeners? = null


    /**
     * The menu is hidden before any choice is acted on. A null type, or any type not listed below,
     * only hides it. Each handled branch calls h_2.p before its listener method.
     */
    override fun clickCallback(type: FloatActionMenuItemType?) {
        hideButtons()
        when (type) {
            FloatActionMenuItemType.ALT_ASC -> {
                h_2.p(context, LIVECAM_LIST_SORT_OPTION_KEY, LivecamSortType.ALTITUDE_ASC.name)
                livecamSortFloatingListeners?.altAscendingClick()
            }
            FloatActionMenuItemType.ALT_DSC -> {
                h_2.p(context, LIVECAM_LIST_SORT_OPTION_KEY, LivecamSortType.ALTITUDE_DESC.name)
                livecamSortFloatingListeners?.altDescendingClick()
            }
            FloatActionMenuItemType.NEARBY ->{
                // Without permission, nothing is handed to h_2.p and nearbyClick is not called.
                // The host context must be a LiveCamMapActivity that is also a
                // LocationAwareActivity, or the casts below throw ClassCastException.
                if (LocationUtils.isSystemLocationPermissionGranted(context)){
                    h_2.p(context, LIVECAM_LIST_SORT_OPTION_KEY, LivecamSortType.PROXIMITY.name)
                    livecamSortFloatingListeners?.nearbyClick()
                } else {
                    // Remember the request and ask for location access first
                    (context as LiveCamMapActivity).setProximitySortPending(true)
                    (context as LocationAwareActivity).allowLocationAccess()
                }
            }
            FloatActionMenuItemType.ALPH_ASC ->  {
                h_2.p(context, LIVECAM_LIST_SORT_OPTION_KEY, LivecamSortType.ALPHABETICAL_ASC.name)
                livecamSortFloatingListeners?.alphabeticAscendingClick()
            }
            FloatActionMenuItemType.ALPH_DSC -> {
                h_2.p(context, LIVECAM_LIST_SORT_OPTION_KEY, LivecamSortType.ALPHABETICAL_DESC.name)
                livecamSortFloatingListeners?.alphabeticDescendingClick()
            }
            FloatActionMenuItemType.LATEST_IMAGES -> {
                h_2.p(context, LIVECAM_LIST_SORT_OPTION_KEY, LivecamSortType.TIMESTAMP.name)
                livecamSortFloatingListeners?.latestImageClick()
            }
            FloatActionMenuItemType.PUBLISHED_AT -> {
                h_2.p(context, LIVECAM_LIST_SORT_OPTION_KEY, LivecamSortType.PUBLISHED_AT_DESC.name)
                livecamSortFloatingListeners?.latestPublishedAt()
            }

            else -> {}
        }
    }

    /**
     * floatingButtonInterface hears closed after the base class has hidden the buttons, whatever
     * the animate flag.
     */
    override fun hideButtons(animate: Boolean) {
        super.hideButtons(animate)
        floatingButtonInterface?.closed()

    }

    /**
     * Mutates the items of customAdapter.originalList in place through apply. Each item whose type
     * equals the argument becomes selected and, if it has an imageSrcID, sets that icon on
     * idPoiFabButton; every other item is cleared. For example, selectButton(ALT_DSC) leaves only
     * the altitude-descending entry selected.
     */
    fun selectButton(type : FloatActionMenuItemType){
        val itemsCopy = customAdapter.originalList.map { item ->
            item.apply {
                if (this.type == type) {
                    selected = true
                    imageSrcID?.let {
                        binding.idPoiFabButton.setImageResource(it)
                    }
                } else {
                    selected = false
                }
            }
        }
    }


    override fun setupItems() {
        items.apply {
            // Removing all of items first makes a repeated call replace the entries instead of
            // appending duplicates.
            removeAll(items)
            // The first entry is built from two nulls and given no explicit type. The seven sort
            // entries each pair a string, a normal drawable and a selected drawable with the type
            // that clickCallback and updateSelectedButton switch on.
            addAll(
                listOf(
                    FloatActionMenuItem(null, null),
                    FloatActionMenuItem(R.string.Livecam_Menu_Altitude_Ascending, R.drawable.ic_numeric_ascending_normal, R.drawable.ic_numeric_ascending_selected, FloatActionMenuItemType.ALT_ASC),
                    FloatActionMenuItem(R.string.Livecam_Menu_Altitude_Descending, R.drawable.ic_numeric_descending_normal, R.drawable.ic_numeric_descending_selected, FloatActionMenuItemType.ALT_DSC),
                    FloatActionMenuItem(R.string.Event_Menu_Location_Proximity, R.drawable.ic_location_ascending_normal, R.drawable.ic_location_ascending_selected, FloatActionMenuItemType.NEARBY),
                    FloatActionMenuItem(R.string.Livecam_Menu_PublishedAt, R.drawable.ic_published_at_normal, R.drawable.ic_published_at_selected, FloatActionMenuItemType.PUBLISHED_AT),
                    FloatActionMenuItem(R.string.Livecam_Menu_Timestamp_Descending, R.drawable.ic_numeric_descending_normal, R.drawable.ic_numeric_descending_selected, FloatActionMenuItemType.LATEST_IMAGES),

                    FloatActionMenuItem(R.string.Event_Menu_Alphabetically_Ascending, R.drawable.ic_alphabetically_ascending_normal, R.drawable.ic_alphabetically_ascending_selected, FloatActionMenuItemType.ALPH_ASC),
                    FloatActionMenuItem(R.string.Event_Menu_Alphabetically_Descending, R.drawable.ic_alphabetically_descending_normal, R.drawable.ic_alphabetically_descendent_selected, FloatActionMenuItemType.ALPH_DSC)
                )
            )
        }
    }

    override fun showButtons() {
        super.showButtons()
        floatingButtonInterface?.opened()
    }

    /**
     * Reverses the mapping used in clickCallback: for example, TIMESTAMP selects LATEST_IMAGES and
     * PUBLISHED_AT_DESC selects PUBLISHED_AT. Any other sort type leaves the current selection
     * untouched.
     */
    fun updateSelectedButton(type : LivecamSortType){
        when (type){
            LivecamSortType.ALTITUDE_ASC -> selectButton(FloatActionMenuItemType.ALT_ASC)
            LivecamSortType.ALTITUDE_DESC -> selectButton(FloatActionMenuItemType.ALT_DSC)
            LivecamSortType.PROXIMITY ->  selectButton(FloatActionMenuItemType.NEARBY)
            LivecamSortType.TIMESTAMP ->  selectButton(FloatActionMenuItemType.LATEST_IMAGES)
            LivecamSortType.ALPHABETICAL_ASC ->  selectButton(FloatActionMenuItemType.ALPH_ASC)
            LivecamSortType.ALPHABETICAL_DESC -> selectButton(FloatActionMenuItemType.ALPH_DSC)
            LivecamSortType.PUBLISHED_AT_DESC -> selectButton(FloatActionMenuItemType.PUBLISHED_AT)
            else -> {}
        }
    }

}
