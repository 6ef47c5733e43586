/*
 * Fills the favorite container of the location detail screen once a location item is available. It
 * shows the header, shows the detailed forecast for the day stored in the fragment arguments, and
 * posts an ad banner load to the header view. createViewCells is the entry point and does nothing
 * when the item is null or the fragment is being removed. The day to open is read fresh from the
 * arguments on each access, and the forecast's scroll target is handed to the fragment only for a
 * day other than today when no tutorial is due.
 */
package com.yc.weatheralarm.fragments.detail.location.helpers

import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.yc.weatheralarm.R
import com.yc.weatheralarm.fragments.detail.location.LocationDetailFragment
import com.yc.weatheralarm.helpers.AymoHelper
import com.yc.weatheralarm.helpers.ViewHolder
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.model.loadAdToView
import timber.log.Timber
import com.yc.weatheralarm.model.IAlarm
import org.joda.time.DateTime
import java.util.Date

class DetailViewsHelper(var locationDetailFragment: LocationDetailFragment) {

    private fun buildDetailedForecastCellView(convertView: View) {
        locationDetailFragment.idLocationFavoriteExtendedForecastStub
            ?.idDetailedForecastView
            ?.let { currentForecast ->
                currentForecast.showDetailedForecast(
                    locationDetailFragment.currentLocationItem,
                    dayToOpen,
                    locationDetailFragment.currentLocationItem?.poiInfo?.timeZone,
                    locationDetailFragment.currentLocationItem?.poiInfo?.isInternational ?: false
                )
                // Scroll to the forecast only when another day than today is opened and no tutorial is shown
                if (DateTime(dayToOpen).dayOfYear() != DateTime.now().dayOfYear()) {
                    // The tutorial check uses the current item's alarms, or an empty list when the
                    // item or its alarms are null.
                    if (!shouldShowTutorial(
                            locationDetailFragment,
                            locationDetailFragment.currentLocationItem?.alarms ?: emptyList()
                        )
                    ) {
                        locationDetailFragment.viewToScrollTo =
                            currentForecast.viewToScrollTo
                    }
                }

                currentForecast.setOnClickListener(null)

                // The content container is looked up inside the passed view and may be absent, in
                // which case only the forecast view loses its listener.
                val detailedForecastContentContainerInternal: LinearLayout? =
                    convertView.findViewById(R.id.idLocationDetailedForecastContentContainer)
                detailedForecastContentContainerInternal?.setOnClickListener(null)
            }
    }

    private fun createSpecificTypeViewCells() {
        // common views
        val container = locationDetailFragment.binding.idFavoriteContainer
        // Clearing this listener leaves taps on the location stub without an action.
        locationDetailFragment.idFavoriteLocationStub?.locationStubContainer?.setOnClickListener(null)
        locationDetailFragment.idFavoriteLocationStub?.itemLocationFavoriteHeader?.idLocationFavoriteHeader?.visibility = View.VISIBLE
        // favorite
        showForecastChart()
        // The banner is loaded once the header view has handled the posted task
        locationDetailFragment.idFavoriteLocationStub?.itemLocationFavoriteHeader?.idLocationFavoriteHeader?.post { loadAdMobBanner() }
    }

    /**
     * Read on each access from the parcelable stored under "bundle_detail_page_dto", so it is null
     * when the fragment has no arguments or no DTO.
     */
    private val dayToOpen: Date?
        get() {
            val detailsPageDTO: DetailPageDTO? =
                locationDetailFragment.arguments?.getParcelable("bundle_detail_page_dto")
            if (null != detailsPageDTO) {
                return detailsPageDTO.dayToOpen
            }
            return null
        }

    private fun loadAdMobBanner() {
        // A detached fragment or a disabled ad feature stops the banner before any view lookup.
        if (locationDetailFragment.activity == null) return
        if (!AymoHelper.isAymoEnabled()) return

        // International POIs use the adViewIWD slot and all other items use adView. A null current
        // item gives false for the check, so it goes to adView.
        val adContainerView: AdManagerAdView? =
            if (locationDetailFragment.currentLocationItem?.isInternationalPoi == true) {
                ViewHolder.get(
                    locationDetailFragment.binding.idFavoriteContainer,
                    R.id.adViewIWD
                ) as AdManagerAdView?

            } else {
                ViewHolder.get(
                    locationDetailFragment.binding.idFavoriteContainer,
                    R.id.adView
                ) as AdManagerAdView?
            }

        if (adContainerView == null) {
            Timber.w("AdManagerAdView not found, can't display Aymo Ad!")
            return
        }

        adContainerView.loadAdToView()
    }

    private fun removeDayToOpen() {
        // Overwriting the DTO with null makes later reads of dayToOpen return null.
        locationDetailFragment.arguments?.putParcelable("bundle_detail_page_dto", null)
    }

    private fun showForecastChart() {
        val container = locationDetailFragment.binding.idFavoriteContainer
        buildDetailedForecastCellView(container)
    }

    fun createViewCells(item: LocationItem?) {
        if (item == null || locationDetailFragment.isRemoving) {
            return
        }

        createSpecificTypeViewCells()
        // When the header is missing, the panorama title update below is skipped.
        locationDetailFragment.idFavoriteLocationStub?.itemLocationFavoriteHeader?.idLocationFavoriteHeader ?: return

        if (locationDetailFragment.panoramaHelper != null)
            // The big title is shown only when the panorama is known to be collapsed. A null
            // expansion state also passes false.
            locationDetailFragment.panoramaHelper?.setBigTitleVisibility(
                locationDetailFragment.panoramaHelper?.isPanoramaExpanded == false)
    }
}

/**
 * Delegates to the fragment so the forecast builder can pass it the alarm list.
 */
private fun shouldShowTutorial(fragment: LocationDetailFragment, alarmsList: List<IAlarm>) = fragment.shouldShowTutorial(alarmsList)

/** Sets or clears the click listener of the view. */
