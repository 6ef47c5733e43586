/*
 * Floating sort menu for the water station list, with a fixed sorting function for its items. A
 * tapped item first hides the menu. For every option except nearby, the chosen
 * WaterStationsSortType name is saved under "water_list_sort_option" and the matching
 * WaterListSortFloatingListeners method is called. Nearby does the same only once location
 * permission is granted. updateSelectedButton maps a stored sort type back onto the menu, so the
 * highlighted item and the button icon match the active order.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.activities.map.WaterStationsMapActivity
import com.yc.weatheralarm.fragments.map.WaterStationsSortType
import com.yc.weatheralarm.helpers.LocationUtilsKt
import com.yc.weatheralarm.util.LocationUtils
import app.ui.PreferenceHelper

class WaterListSortFloatingLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFloatingLayout(ctx, attrs, defStyleAttr) {
    /**
     * Receives one callback per sort option; when it is null, the preference is still saved but
     * nobody is notified.
     */
    var livecamSortFloatingListeners: WaterListSortFloatingListeners? = null

    // The sorter is fixed; assigned values are ignored.
    override var currentSorter: ((ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>)
        get() = ArrayList<FloatActionMenuItem>::sortForWaterMapList
        set(value) {}

    /**
     * Closing the menu runs the base behaviour first, then notifies floatingButtonInterface if one
     * is set.
     */
    override fun hideButtons(triggeredByConfigurationChange: Boolean) {
        super.hideButtons(triggeredByConfigurationChange)

        floatingButtonInterface?.closed()
    }

    /**
     * Opening the menu follows the same order: the base behaviour first, then the opened()
     * notification.
     */
    override fun showButtons() {
        super.showButtons()

        floatingButtonInterface?.opened()
    }

    /**
     * Returns an EMPTY_ITEM followed by the seven sort options that clickCallback handles;
     * EMPTY_ITEM falls through to its empty branch.
     */
    override fun getItemTypes(): List<FloatActionMenuItemType> {
        val temp = ArrayList<FloatActionMenuItemType>()
        temp.add(FloatActionMenuItemType.EMPTY_ITEM)
        temp.add(FloatActionMenuItemType.TEMP_DSC)
        temp.add(FloatActionMenuItemType.TEMP_ASC)
        temp.add(FloatActionMenuItemType.DISCHARGE_DSC)
        temp.add(FloatActionMenuItemType.DISCHARGE_ASC)
        temp.add(FloatActionMenuItemType.NEARBY)
        temp.add(FloatActionMenuItemType.ALPH_DSC)
        temp.add(FloatActionMenuItemType.ALPH_ASC)

        return temp.toList()
    }

    /**
     * Selects exactly one item: the matching entry is marked selected and the others are cleared.
     * If the match has an image, that image becomes the main button's icon. With no matching type,
     * every item ends up deselected and the icon stays as it was.
     */
    fun selectButton(type: FloatActionMenuItemType) {
        val list = ArrayList<FloatActionMenuItem>(customAdapter.originalList.size)

        customAdapter.originalList.forEach {
            if (it.type == type) {
                it.isSelected = true
                it.imageSrcID?.let { id ->
                    binding.idPoiFabButton.setImageResource(id)
                }
            } else
                it.isSelected = false

            list.add(it)
        }

        // The adapter refresh is posted to run animationDuration milliseconds later; any exception
        // thrown while posting is swallowed.
        try {
            binding.listView.postDelayed({
                customAdapter.notifyDataSetChanged()
            }, animationDuration)
        } catch (_: Exception) {
        }
    }

    /**
     * Each WaterStationsSortType listed here maps to the menu item of the same order, for example
     * ALPHABETIC_ASC to ALPH_ASC. Any other value leaves the selection unchanged.
     */
    fun updateSelectedButton(type: WaterStationsSortType) {
        when (type) {
            WaterStationsSortType.TEMP_DSC -> selectButton(FloatActionMenuItemType.TEMP_DSC)
            WaterStationsSortType.TEMP_ASC -> selectButton(FloatActionMenuItemType.TEMP_ASC)
            WaterStationsSortType.DISCHARGE_DSC -> selectButton(FloatActionMenuItemType.DISCHARGE_DSC)
            WaterStationsSortType.DISCHARGE_ASC -> selectButton(FloatActionMenuItemType.DISCHARGE_ASC)
            WaterStationsSortType.NEARBY -> selectButton(FloatActionMenuItemType.NEARBY)
            WaterStationsSortType.ALPHABETIC_DSC -> selectButton(FloatActionMenuItemType.ALPH_DSC)
            WaterStationsSortType.ALPHABETIC_ASC -> selectButton(FloatActionMenuItemType.ALPH_ASC)
            else -> {}
        }
    }

    override fun clickCallback(itemType: FloatActionMenuItemType?) {
        // The menu is hidden before any branch runs, so it also closes for EMPTY_ITEM, a null
        // item, and the early returns in the nearby branch.
        hideButtons()
        when (itemType) {
            FloatActionMenuItemType.TEMP_DSC                  -> {
                PreferenceHelper.saveString(
                    context,
                    "water_list_sort_option",
                    WaterStationsSortType.TEMP_DSC.name
                )
                livecamSortFloatingListeners?.temperatureDescendingClick()
            }

            FloatActionMenuItemType.TEMP_ASC     -> {
                PreferenceHelper.saveString(
                    context,
                    "water_list_sort_option",
                    WaterStationsSortType.TEMP_ASC.name
                )
                livecamSortFloatingListeners?.temperatureAscendingClick()
            }

            FloatActionMenuItemType.DISCHARGE_DSC -> {
                PreferenceHelper.saveString(
                    context,
                    "water_list_sort_option",
                    WaterStationsSortType.DISCHARGE_DSC.name
                )
                livecamSortFloatingListeners?.dischargeDescendingClick()
            }

            FloatActionMenuItemType.DISCHARGE_ASC     -> {
                PreferenceHelper.saveString(
                    context,
                    "water_list_sort_option",
                    WaterStationsSortType.DISCHARGE_ASC.name
                )
                livecamSortFloatingListeners?.dischargeAscendingClick()
            }

            FloatActionMenuItemType.NEARBY     -> {
                // The context is cast to WaterStationsMapActivity, so this throws a
                // ClassCastException when the layout is hosted in another activity.
                val isCheckingLocationPermission = LocationUtilsKt.checkAndRequestLocationPermission(context as WaterStationsMapActivity)
                // If this check returns false, the nearby sort is neither saved nor reported.
                if (!isCheckingLocationPermission)
                    return
                // Without system permission, the activity marks the proximity sort as pending and
                // is asked to allow location access; the preference is left unchanged.
                if (!LocationUtils.isSystemLocationPermissionGranted(context)) {
                    (context as WaterStationsMapActivity).setProximitySortPending(true)
                    (context as LocationAwareActivity).allowLocationAccess()
                    return
                }

                if (LocationUtils.isSystemLocationPermissionGranted(context)) {
                    PreferenceHelper.saveString(
                        context,
                        "water_list_sort_option",
                        WaterStationsSortType.NEARBY.name
                    )
                    livecamSortFloatingListeners?.nearbyClick()
                }
            }

            FloatActionMenuItemType.ALPH_ASC     -> {
                PreferenceHelper.saveString(context, "water_list_sort_option", WaterStationsSortType.ALPHABETIC_ASC.name)
                livecamSortFloatingListeners?.alphabeticAscendingClick()
            }

            FloatActionMenuItemType.ALPH_DSC     -> {
                PreferenceHelper.saveString(context, "water_list_sort_option", WaterStationsSortType.ALPHABETIC_DSC.name)
                livecamSortFloatingListeners?.alphabeticDescendingClick()
            }

            else       -> {
            }
        }
    }
}
