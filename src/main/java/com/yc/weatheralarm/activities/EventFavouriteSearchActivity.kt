/*
 * Provides an event search screen that adds the chosen result to favourites, reusing the
 * SearchActivity flow with an EventSearchViewModel. The display flags are fixed by constant
 * getters, and their setters ignore writes. Selecting a result that is already a favourite only
 * shows a toast. Otherwise the result is added through the view model in a lifecycle-bound
 * coroutine, and the screen then closes. The back button first collapses an open floating button
 * layout before it leaves the screen.
 */
package com.yc.weatheralarm.activities

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.yc.weatheralarm.activities.search.EventSearchViewModel
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.helper.SearchResult
import kotlinx.coroutines.launch

class EventFavouriteSearchActivity : SearchActivity() {

    companion object {
        /**
         * This launches with ACTION_SEARCH through plain startActivity, so the caller gets no
         * result back.
         */
        @JvmStatic
        fun startEventForResult(ctx: Activity) {
            val intent = Intent(ctx, EventFavouriteSearchActivity::class.java)
            intent.action = Intent.ACTION_SEARCH
            ctx.startActivity(intent)
        }
    }

    var proximitySortPending = false

    /**
     * The cast throws if viewModel is still null or is not the type set in initialiseViewModel.
     */
    fun getViewModel(): EventSearchViewModel {
        return viewModel as EventSearchViewModel
    }

    /**
     * Because the setters discard values, the base class cannot change these flags; stars appear
     * only on favourites and distance is always shown.
     */
    override var showStarOnlyForFavourite: Boolean
        get() {
            return true
        }
        set(value) {

        }

    override var showDistance: Boolean
        get() {
            return true
        }
        set(value) {

        }

    override var showStar: Boolean
        get() {
            return false
        }
        set(value) {

        }

    override fun initUI() {
        super.initUI()
        getEventFloatingLayout()?.visibility = View.GONE
        (viewModel as EventSearchViewModel).sortType.observe(this, Observer {
            // The !! throws if sortType ever emits null.
            getEventFloatingLayout()?.updateSelectedButton(it!!)
        })
        searchView?.queryHint = getString(R.string.Event_Search_Placeholder)
    }

    override fun initialiseViewModel() {
        viewModel = ViewModelProvider(this)[EventSearchViewModel::class.java]
    }

    override fun onBackPressed() {
        val eventFloatingLayout = getEventFloatingLayout()
        // When the floating layout is open, the first back press only hides its buttons; a second
        // press reaches the base handling.
        if (eventFloatingLayout == null || !eventFloatingLayout.isOpen) {
            super.onBackPressed()
        } else {
            getEventFloatingLayout()?.hideButtons()
        }
    }

    override fun onItemSelected(item: SearchResult) {
        if (item.isFavorite) {
            Toast.makeText(
                this,
                getString(R.string.Favorites_Event_AlreadyAdded_Toast),
                Toast.LENGTH_LONG
            ).show()
        } else {
            // finish runs only after the suspend call returns, so the screen stays open while the
            // favourite is added; if viewModel is null the add is skipped but the screen still
            // closes.
            lifecycleScope.launch {
                viewModel?.addFavoriteFromSearchCoroutine(item)
                finish()
            }
        }
    }

    override fun setLocation(location: Location?) {
    }
}
