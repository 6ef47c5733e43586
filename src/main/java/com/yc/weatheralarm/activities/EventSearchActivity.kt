/*
 * Event search screen built on the shared search screen. It swaps in an event-specific view model,
 * shows a floating sort menu, and turns that menu's button clicks into sort calls on the model.
 * Sorting by proximity may need location access first, so proximitySortPending links the
 * permission request to the next location fix, which runs the deferred sort; a denial clears the
 * flag instead.
 */
package com.yc.weatheralarm.activities

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.yc.weatheralarm.activities.search.EventSearchViewModel
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.LocationUtilsKt
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.view.detailfloatingbutton.EventSortFloatingListeners

/** The sort menu of the base screen, which keeps its field private. */
private val LocationSearchActivity.eventFloatingLayout get() = getEventFloatingLayout()

class EventSearchActivity : SearchActivity(), EventSortFloatingListeners {
    // True only between a nearby click that had to request access and either the next location fix
    // or a denial.
    var proximitySortPending = false

    // Casts the base screen's model, so it relies on initialiseViewModel having stored an
    // EventSearchViewModel first.
    val eventViewModel: EventSearchViewModel
        get() = super.viewModel as EventSearchViewModel

    override fun initialiseViewModel() {
        super.viewModel = ViewModelProvider(this)[EventSearchViewModel::class.java]
    }

    @Override
    override fun initUI() {
        super.initUI()
        eventFloatingLayout?.visibility = View.VISIBLE
        eventFloatingLayout?.eventSortFloatingListeners = this
        eventFloatingLayout?.setListTopMargin(getToolbarHeight())
        // The highlighted menu button follows the model's sort type, so the menu shows the sort in
        // effect after each change.
        eventViewModel.sortType.observe(this) { sortType ->
            eventFloatingLayout?.updateSelectedButton(sortType!!)
        }

        setOnLocationDeniedCallback2(object : LocationAwareActivity.OnLocationDeniedListener {
            override fun onLocationDenied() {
                proximitySortPending = false
            }
        })

        searchView?.queryHint = getString(R.string.Event_Search_Placeholder)
    }

    // Locations passed here are ignored; this screen reacts to fixes through onLocationChanged.
    override fun setLocation(location: Location?) {}
    override fun onBackPressed() {
        // An open sort menu is closed first, so back only leaves the screen once the menu is
        // closed.
        if (eventFloatingLayout?.isOpen == true) {
            eventFloatingLayout?.hideButtons()
        } else {
            super.onBackPressed()
        }
    }

    override fun onLocationChanged(location: Location) {
        super.onLocationChanged(location)
        // Distances are recomputed on every fix before any pending proximity sort runs, so that
        // sort works on the new distances.
        eventViewModel.updateSearchResultsDistance()
        if (proximitySortPending) {
            proximitySortPending = false
            eventViewModel.sortByProximity()
        }
    }

    override fun alphabeticAscendingClick() {
        eventViewModel.sortAlphabetically(true)
    }

    override fun alphabeticDescendingClick() {
        eventViewModel.sortAlphabetically(false)
    }

    override fun dateAscendingClick() {
        eventViewModel.sortByDate(true)
    }

    override fun dateDescendingClick() {
        eventViewModel.sortByDate(false)
    }

    override fun nearbyClick() {
        // Nothing happens when this check returns false; otherwise a missing system permission
        // defers the sort until access is granted and a fix arrives.
        if (LocationUtilsKt.checkAndRequestLocationPermission(this@EventSearchActivity)) {
            if (!LocationUtils.isSystemLocationPermissionGranted(this@EventSearchActivity)) {
                proximitySortPending = true
                allowLocationAccess()
            } else {
                if (LocationUtils.isSystemLocationPermissionGranted(this@EventSearchActivity)) {
                    eventViewModel.sortByProximity()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun startEventForResult(ctx: Activity) {
            val intent = Intent(ctx, EventSearchActivity::class.java)
            intent.action = Intent.ACTION_SEARCH
            // The outcome comes back to ctx's onActivityResult under request code 11.
            ctx.startActivityForResult(intent, 11)
        }

    }
}
