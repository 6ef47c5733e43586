/*
 * Search screen for picking a water station to add as a favourite, built on the
 * LocationSearchActivity hooks. initUI and initialiseViewModel set up the search view and
 * WaterStationSearchViewModel, and sortResults decides the order of the results. onItemSelected
 * adds the chosen station through the view model and then closes the screen. The companion helpers
 * build the ACTION_SEARCH intent that carries the initial query.
 */
package com.yc.weatheralarm.activities

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.helper.Searchable
import kotlinx.coroutines.launch
import app.ui.ViewUtils

class WaterStationsFavouriteSearchActivity : LocationSearchActivity() {

    /**
     * Keeps the inherited setup, then makes the search view focusable and sets the water station
     * hint; both steps are skipped if searchView is null.
     */
    override fun initUI() {
        super.initUI()
        searchView?.isFocusable = true
        searchView?.queryHint = getString(R.string.PersonalAlarm_WaterCriteria_WaterStation)
    }

    override fun initialiseViewModel() {
        viewModel = ViewModelProvider(this).get(WaterStationSearchViewModel::class.java)
    }

    /**
     * Hides the soft keyboard before the inherited back handling runs.
     */
    override fun onBackPressed() {
        ViewUtils.hideKeyboard(this, searchView)
        super.onBackPressed()
    }

    override fun sortResults(items: List<Searchable>): List<Searchable> {
        // With an empty query, list the stations alphabetically
        if (viewModel?.searchQuery?.value?.isEmpty() == true && items.isNotEmpty()) {
            // Example: titles "Rhine" and "Elbe" come back as "Elbe", "Rhine". A null query value
            // or an empty list falls through to the inherited ordering.
            return items.sortedBy { it.searchResult.title }
        }
        return super.sortResults(items)
    }

    override fun onItemSelected(item: SearchResult) {
        // A station already marked favourite is not added again; the toast shows and the screen
        // stays open.
        if (item.isFavorite) {
            Toast.makeText(
                this,
                getString(R.string.Favorites_WaterStation_AlreadyAdded_Toast),
                Toast.LENGTH_LONG

            ).show()
            return
        }
        // finish runs inside the coroutine, so the screen closes only after
        // addFavoriteFromSearchCoroutine returns; with a null view model it closes without adding
        // anything.
        lifecycleScope.launch {
            viewModel?.addFavoriteFromSearchCoroutine(item)
            finish()
        }
    }

    /**
     * This and the two overrides below ignore assignments and always return fixed values: the star
     * shows only for favourites, distance is shown, and the general star is hidden.
     */
    override var showStarOnlyForFavourite: Boolean
        get() = true
        set(value) {}

    override var showDistance: Boolean
        get() = true
        set(value) {}

    override var showStar: Boolean
        get() = false
        set(value) {}

    companion object {

        const val POI_TIME_ZONE = "poi_time_zone"

        /**
         * Uses plain startActivity, so unlike the Fragment overload no result is delivered and no
         * POI_TIME_ZONE extra is added.
         */
        fun startForResult(ctx: Context, searchText: String? = "") {
            val myIntent =
                Intent(
                    ctx,
                    WaterStationsFavouriteSearchActivity::class.java
                )
            myIntent.action = Intent.ACTION_SEARCH
            myIntent.putExtra("search_text", searchText)
            ctx.startActivity(myIntent)
        }

        /**
         * Launches with request code 19, which the fragment's result handling must match; the
         * query goes under "search_text" and the POI zone ID under POI_TIME_ZONE.
         */
        fun startForResult(ctx: Fragment, searchText: String? = "", poiTimeZone: String) {
            val myIntent =
                Intent(
                    ctx.context,
                    WaterStationsFavouriteSearchActivity::class.java
                )
            myIntent.action = Intent.ACTION_SEARCH
            myIntent.putExtra("search_text", searchText)
            myIntent.putExtra(POI_TIME_ZONE, poiTimeZone)
            ctx.startActivityForResult(myIntent, 19)
        }
    }
}
