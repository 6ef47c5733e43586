/*
 * Search screen for points of interest whose selection adds the chosen result to the favourites
 * list. It reuses the base location search flow, fixes the base display flags, and binds a view
 * model that limits searches to points of interest. Picking a result that is already a favourite
 * only shows a toast. Otherwise the favourite is stored in a coroutine and the screen closes
 * afterwards.
 */
package com.yc.weatheralarm.activities

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.ViewUtils
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.helper.SearchResult
import kotlinx.coroutines.launch

/**
 * An activity to handle the poi search for the favourites list
 */
class PoiFavouriteSearchActivity : LocationSearchActivity() {

    /**
     * The setters are empty, so these flags keep their fixed values even when the base class
     * assigns them.
     */
    override var showStar: Boolean
        get() = false
        set(value) {}
    override var showDistance: Boolean
        get() = true
        set(value) {}
    override var showStarOnlyForFavourite: Boolean
        get() = true
        set(value) {}

    override fun initUI() {
        super.initUI()
        searchView?.isFocusable = true
        searchView?.queryHint = resources.getString(R.string.PersonalAlarm_ForecastCriteriaForm_Region_Hint)
    }

    override fun initialiseViewModel() {
        viewModel = ViewModelProvider(this).get(PoiSearchViewModel::class.java)
    }

    override fun onBackPressed() {
        ViewUtils.hideKeyboard(this, searchView)
        super.onBackPressed()
    }

    /**
     * Results already marked as favourites are rejected with a long toast, and the screen stays
     * open so another result can be chosen.
     */
    override fun onItemSelected(item: SearchResult) {
        if (item.isFavorite) {
            Toast.makeText(this, getString(R.string.Favorites_Poi_AlreadyAdded_Toast), Toast.LENGTH_LONG).show()
        } else {
            // finish() runs only after addFavoriteFromSearchCoroutine has completed, so the screen
            // closes after the save. If viewModel is null the save is skipped but the screen still
            // closes. lifecycleScope cancels the work if the activity is destroyed first.
            lifecycleScope.launch {
                viewModel?.addFavoriteFromSearchCoroutine(item)
                finish()
            }
        }
    }

    companion object {

        const val WATER_TIME_ZONE = "water_time_zone"

        fun startForResult(ctx: Context, searchText: String?) {
            val intent = Intent(ctx, PoiFavouriteSearchActivity::class.java)
            intent.action = Intent.ACTION_SEARCH
            intent.putExtra("search_text", searchText)
            ctx.startActivity(intent)
        }

        /**
         * Request code 14 routes the result to the fragment's onActivityResult, and the time zone
         * travels under WATER_TIME_ZONE.
         */
        fun startForResult(
            ctx: Fragment,
            searchText: String? = "",
            waterTimeZone: String
        ) {
            val intent = Intent(ctx.context, PoiFavouriteSearchActivity::class.java)
            intent.action = Intent.ACTION_SEARCH
            intent.putExtra("search_text", searchText)
            intent.putExtra(WATER_TIME_ZONE, waterTimeZone)
            ctx.startActivityForResult(intent, 14)
        }
    }
}
