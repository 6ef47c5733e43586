/*
 * Runs a floating sort menu for a livecam list. On each menu tap it closes the menu, stores the
 * chosen sort under the "livecam_list_sort_option" preference, and then notifies
 * livecamSortFloatingListeners. Menu entries come from getItemTypes in a fixed order. selectButton
 * marks one entry selected in the adapter's full list, shows that entry's icon on the floating
 * button, and refreshes the rows once the animation delay has passed. updateSelectedButton maps a
 * LivecamSortType to its menu type, so a stored sort can be shown as the selected entry. Opening
 * and closing the menu are reported to floatingButtonInterface.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet

import app.ui.PreferenceHelper

import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.activities.map.LiveCamMapActivity
import com.yc.weatheralarm.fragments.map.LivecamSortType
import com.yc.weatheralarm.helpers.LocationUtilsKt
import com.yc.weatheralarm.util.LocationUtils

class LivecamSortFloatingLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFloatingLayout(ctx, attrs, defStyleAttr) {

    // The sorter is fixed for this layout; assigned values are ignored.
    override var currentSorter: (ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
        get() = ArrayList<FloatActionMenuItem>::sortForLivecamMapList
        set(value) {}

    /**
     * When this is null, a choice is still saved to preferences but nobody else is told about it.
     */
    var livecamSortFloatingListeners: LivecamSortFloatingListeners? = null

    override fun clickCallback(type: FloatActionMenuItemType?) {
        // The menu closes for every tap, including a null type or EMPTY_ITEM, which then fall
        // through to the empty else branch.
        hideButtons()

        when (type) {
            FloatActionMenuItemType.ALT_ASC -> {
                PreferenceHelper.putString(context, "livecam_list_sort_option", "ALTITUDE_ASC")
                livecamSortFloatingListeners?.altAscendingClick()
            }
            FloatActionMenuItemType.ALT_DSC -> {
                PreferenceHelper.putString(context, "livecam_list_sort_option", "ALTITUDE_DESC")
                livecamSortFloatingListeners?.altDescendingClick()
            }
            FloatActionMenuItemType.NEARBY -> {
                // The context must be a LiveCamMapActivity, or the cast throws. The preference and
                // nearbyClick run only once system location permission is granted. Without that
                // permission, the activity marks proximity sorting as pending and asks for
                // location access instead.
                if (LocationUtilsKt.checkAndRequestLocationPermission(context as LiveCamMapActivity)) {
                    if(!LocationUtils.isSystemLocationPermissionGranted(context)) {
                        (context as LiveCamMapActivity).setProximitySortPending(true)
                        (context as LocationAwareActivity).allowLocationAccess()
                    }else if(LocationUtils.isSystemLocationPermissionGranted(context)){
                        PreferenceHelper.putString(context, "livecam_list_sort_option", "PROXIMITY")
                        livecamSortFloatingListeners?.nearbyClick()
                    }
                }
            }
            FloatActionMenuItemType.ALPH_ASC -> {
                PreferenceHelper.putString(context, "livecam_list_sort_option", "ALPHABETICAL_ASC")
                livecamSortFloatingListeners?.alphabeticAscendingClick()
            }
            FloatActionMenuItemType.ALPH_DSC -> {
                PreferenceHelper.putString(context, "livecam_list_sort_option", "ALPHABETICAL_DESC")
                livecamSortFloatingListeners?.alphabeticDescendingClick()
            }
            FloatActionMenuItemType.LATEST_IMAGES -> {
                PreferenceHelper.putString(context, "livecam_list_sort_option", "TIMESTAMP")
                livecamSortFloatingListeners?.latestImageClick()
            }
            FloatActionMenuItemType.PUBLISHED_AT -> {
                PreferenceHelper.putString(context, "livecam_list_sort_option", "PUBLISHED_AT_DESC")
                livecamSortFloatingListeners?.latestPublishedAt()
            }
            else -> {}
        }
    }

    /**
     * Entries are listed in this order, starting with EMPTY_ITEM, and the result is returned as a
     * read-only copy.
     */
    override fun getItemTypes(): List<FloatActionMenuItemType> = ArrayList<FloatActionMenuItemType>().also {
        it.also {
            it.add(FloatActionMenuItemType.EMPTY_ITEM)
            it.add(FloatActionMenuItemType.ALPH_DSC)
            it.add(FloatActionMenuItemType.ALPH_ASC)
            it.add(FloatActionMenuItemType.LATEST_IMAGES)
            it.add(FloatActionMenuItemType.NEARBY)
            it.add(FloatActionMenuItemType.PUBLISHED_AT)
            it.add(FloatActionMenuItemType.ALT_DSC)
            it.add(FloatActionMenuItemType.ALT_ASC)
        }
    }.toList()

    /**
     * Adds a closed notification on top of the base close behaviour.
     */
    override fun hideButtons(fromConfigurationChanged: Boolean) {
        super.hideButtons(fromConfigurationChanged)
        floatingButtonInterface?.closed()
    }

    /**
     * Only the entry whose type matches is selected, and all others are cleared, in place in
     * originalList. If no entry matches, every entry ends up unselected and the floating button
     * icon stays as it was.
     */
    fun selectButton(type: FloatActionMenuItemType) {
        customAdapter.originalList.let { oldList ->
            val tempList = ArrayList<FloatActionMenuItem>(oldList.size)
            oldList.forEach { poiCategoryMenuItem: FloatActionMenuItem ->
                if (poiCategoryMenuItem.type == type) {
                    poiCategoryMenuItem.isSelected = true
                    if (poiCategoryMenuItem.imageSrcID != null) {
                        // The button takes the entry's normal icon, not its selected one.
                        binding.idPoiFabButton.setImageResource(poiCategoryMenuItem.imageSrcID!!)
                    }
                } else {
                    poiCategoryMenuItem.isSelected = false
                }
                tempList.add(poiCategoryMenuItem)
            }
            try {
                // The row refresh waits for animationDuration so it lands after the menu
                // animation; any exception from posting is swallowed.
                binding.listView.postDelayed({
                    customAdapter.notifyDataSetChanged()
                }, animationDuration)
            } catch (e: Exception) { }
        }
    }

    override fun showButtons() {
        super.showButtons()
        floatingButtonInterface?.opened()
    }

    /**
     * Sort types with no menu counterpart fall into the else branch and leave the current
     * selection unchanged.
     */
    fun updateSelectedButton(type: LivecamSortType) {
        when (type) {
            LivecamSortType.ALTITUDE_ASC -> selectButton(FloatActionMenuItemType.ALT_ASC)
            LivecamSortType.ALTITUDE_DESC -> selectButton(FloatActionMenuItemType.ALT_DSC)
            LivecamSortType.PROXIMITY -> selectButton(FloatActionMenuItemType.NEARBY)
            LivecamSortType.TIMESTAMP -> selectButton(FloatActionMenuItemType.LATEST_IMAGES)
            LivecamSortType.ALPHABETICAL_ASC -> selectButton(FloatActionMenuItemType.ALPH_ASC)
            LivecamSortType.ALPHABETICAL_DESC -> selectButton(FloatActionMenuItemType.ALPH_DSC)
            LivecamSortType.PUBLISHED_AT_DESC -> selectButton(FloatActionMenuItemType.PUBLISHED_AT)
            else -> {}
        }
    }
}
