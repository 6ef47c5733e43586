/*
 * Drives the floating action menu of a point-of-interest detail screen on top of
 * BaseFloatingLayout. The flags isExpanded, isInternationalPoi, isInternationalAndHasForecastData
 * and shouldShowLivecamShareBtn decide both the item types getItemTypes returns and the sorter
 * currentSorter yields. Each setter that changes them calls setupItems2 to rebuild the menu. A
 * PANORAMA_INFO click swaps the item list for the idPanoramaInfo panel and sets panoramaInfoShown.
 * The hide methods and the FAB action check that flag first, so they can restore the list and the
 * FAB icon.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.yc.weatheralarm.R
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

open class PoiDetailFragmentFloatingLayout @JvmOverloads constructor(
    ctx: Context,
    att: AttributeSet? = null,
    defStyle: Int = 0
) : BaseFloatingLayout(ctx, att, defStyle), PanoramaInfoClickInterface
{

   var oldList: List<FloatActionMenuItem> = arrayListOf()
   // True while the panorama is extended; selects the expanded item set and the expanded sorter.
   var isExpanded = false
   var isInternationalPoi = false
   // Set by a PANORAMA_INFO click and cleared by the first later hide or FAB action, each of which
   // then restores the list view.
   var panoramaInfoShown = false
   // Only updated for international POIs while collapsed; decides whether SHARE_POI is offered.
   var isInternationalAndHasForecastData = false
   // Only read in the collapsed branches of getItemTypes; the expanded set always has
   // SHARE_LIVECAM.
   var shouldShowLivecamShareBtn = false

   override fun backgroundClicked() {
      hideButtons()
   }

   // Changes only the icon of the SET_ALARMS entry in originalList. It uses the active icon when
   // the item has an alarm subscription, and the deactivated icon when the item is null or has
   // none. It does nothing when no such entry exists, and it makes no refresh call itself.
   @Suppress("unused")
   fun changeAlarmStatus(item: WOFavoriteItem?)
   {
      val id = R.drawable.ic_alarm_settings_deactivated_normal
      if (item != null) {
         if (item.hasAlarmSubscription()) {
            customAdapter.originalList.find { floatActionMenuItem -> floatActionMenuItem.type == FloatActionMenuItemType.SET_ALARMS }
                    ?.also {
                        it.imageSrcID = R.drawable.ic_alarm_settings_normal
                    }
         }
         else {
            customAdapter.originalList.find { floatActionMenuItem -> floatActionMenuItem.type == FloatActionMenuItemType.SET_ALARMS }
                     ?.also {
                         it.imageSrcID = id
                     }
         }
      }
      else {
         customAdapter.originalList.find { floatActionMenuItem -> floatActionMenuItem.type == FloatActionMenuItemType.SET_ALARMS }
                  ?.also {
                      it.imageSrcID = id
                  }
      }
   }

   // The panel icon is taken from the currently selected item's selected image, falling back to
   // the panorama info icon when nothing is selected.
   override fun clickCallback(type: FloatActionMenuItemType?) {
      if (type == FloatActionMenuItemType.PANORAMA_INFO) {
         panoramaInfoShown = true
         binding.idPanoramaInfo.visibility = View.VISIBLE
         binding.listView.visibility = View.GONE
         val id = customAdapter.items.find { floatActionMenuItem -> floatActionMenuItem.isSelected}?.imageSrcIDSelected ?: R.drawable.ic_fab_panorama_info
         binding.idPoiFabButton.setImageResource(id)
         floatingButtonInterface?.panoramaInfo()
      }
      else {
         super.clickCallback(type)
      }
   }

   // Always ends with base hideButtons(false); when the panel is open it first restores the list
   // and the FAB icon.
   fun closePanoramaInfoAndHideButtons() {
      if (panoramaInfoShown) {
         panoramaInfoShown = false
         binding.idPanoramaInfo.visibility = View.GONE
         binding.listView.visibility = View.VISIBLE
         val id = customAdapter.items.find { floatActionMenuItem -> floatActionMenuItem.isSelected}?.imageSrcIDSelected ?: R.drawable.ic_fab_selected
         binding.idPoiFabButton.setImageResource(id)
         super.hideButtons(false)
      }
      else {
         super.hideButtons(false)
      }

   }

   // With the panel open and fromConfigurationChanged false, only the panel is closed and the item
   // list stays shown; with true the base hide also runs.
   override fun hideButtons(fromConfigurationChanged: Boolean) {
      if (panoramaInfoShown) {
         panoramaInfoShown = false
         binding.idPanoramaInfo.visibility = View.GONE
         binding.listView.visibility = View.VISIBLE
         val id = customAdapter.items.find { floatActionMenuItem -> floatActionMenuItem.isSelected}?.imageSrcIDSelected ?: R.drawable.ic_fab_selected
         binding.idPoiFabButton.setImageResource(id)
         if (fromConfigurationChanged) super.hideButtons(fromConfigurationChanged)
      }
      else {
         super.hideButtons(fromConfigurationChanged)
      }
   }

   // A FAB tap while the panel is open only returns to the item list; the base FAB action runs
   // only otherwise.
   override fun onFabBtnAction() {
      if (panoramaInfoShown) {
         panoramaInfoShown = false
         binding.idPanoramaInfo.visibility = View.GONE
         binding.listView.visibility = View.VISIBLE
         val id = customAdapter.items.find { floatActionMenuItem -> floatActionMenuItem.isSelected}?.imageSrcIDSelected ?: R.drawable.ic_fab_selected
         binding.idPoiFabButton.setImageResource(id)
      }
      else {
         super.onFabBtnAction()
      }

   }

   // isInternationalPoi is always stored, but the menu is rebuilt only for an international city
   // that is not expanded. For example, (true, false) while collapsed rebuilds without SHARE_POI,
   // and (false, _) only records the flag.
   fun setButtonsForInternationalCity(isInternationalCity: Boolean, hasForecastData: Boolean = true) {
      isInternationalPoi = isInternationalCity
      if (isInternationalCity) {
         if (isExpanded) return
         isInternationalAndHasForecastData = hasForecastData
         setupItems2()
      }
   }

   // The guard skips a rebuild when the state is already collapsed.
   fun setButtonsForPanoramaCollapsed() {
      if (!isExpanded) return
      isExpanded = false
      setupItems2()
   }

   // The guard skips a rebuild when the state is already extended.
   fun setButtonsForPanoramaExtended() {
      if (isExpanded) return
      isExpanded = true
      setupItems2()
   }

   // The sorter follows the current panorama/poi state; assigned values are ignored
   override var currentSorter: (ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>
      get() = if (isExpanded) ArrayList<FloatActionMenuItem>::sortForPoiDetailPageExpanded
              else if (isInternationalPoi) ArrayList<FloatActionMenuItem>::sortForPoiDetailPageCollapsedInternational
              else ArrayList<FloatActionMenuItem>::sortForPoiDetailPageCollapsed
      set(value) {}

   // EMPTY_ITEM is always included. An expanded international POI yields EMPTY_ITEM,
   // SHARE_LIVECAM, LIVECAMS_MAP and PANORAMA_INFO. A collapsed domestic POI without the livecam
   // share flag yields seven types.
   override fun getItemTypes(): List<FloatActionMenuItemType> {
      val list = arrayListOf<FloatActionMenuItemType>()
      list.add(FloatActionMenuItemType.EMPTY_ITEM)
      if (isExpanded) {
         list.add(FloatActionMenuItemType.SHARE_LIVECAM)
         if (isInternationalPoi) list.add(FloatActionMenuItemType.LIVECAMS_MAP)
         else list.add(FloatActionMenuItemType.LIVECAMS_NEARBY)
         list.add(FloatActionMenuItemType.PANORAMA_INFO)
      }
      else {
         if (isInternationalPoi) {
            if (isInternationalAndHasForecastData) list.add(FloatActionMenuItemType.SHARE_POI)
            list.add(FloatActionMenuItemType.LIVECAMS_MAP)
            list.add(FloatActionMenuItemType.PERSONAL_ALARMS)
            list.add(FloatActionMenuItemType.FAVORITE)
            if (shouldShowLivecamShareBtn) {
               list.add(FloatActionMenuItemType.SHARE_LIVECAM)
            }
         }
         else {
            // The two domestic branches differ only by SHARE_LIVECAM.
            if (shouldShowLivecamShareBtn) {
               list.add(FloatActionMenuItemType.SHARE_POI)
               list.add(FloatActionMenuItemType.SET_ALARMS)
               list.add(FloatActionMenuItemType.FAVORITE)
               list.add(FloatActionMenuItemType.LIVECAMS_NEARBY)
               list.add(FloatActionMenuItemType.SHARE_LIVECAM)
               list.add(FloatActionMenuItemType.STORM)
               list.add(FloatActionMenuItemType.PRECIPITATION)
            }
            else {
               list.add(FloatActionMenuItemType.SHARE_POI)
               list.add(FloatActionMenuItemType.SET_ALARMS)
               list.add(FloatActionMenuItemType.FAVORITE)
               list.add(FloatActionMenuItemType.LIVECAMS_NEARBY)
               list.add(FloatActionMenuItemType.STORM)
               list.add(FloatActionMenuItemType.PRECIPITATION)
            }
         }
      }
      return list.toList()
   }

   // Passes this layout as the panel's PanoramaInfoClickInterface.
   fun setPanoramaInfoData(livecam: Livecam) {
      binding.idPanoramaInfo.setData(livecam, this)
   }

   // Rebuilds on every call, even when the value is unchanged and while expanded.
   fun setShowLivecamShareBtnVisibility(isVisible: Boolean) {
      shouldShowLivecamShareBtn = isVisible
      setupItems2()
   }}
