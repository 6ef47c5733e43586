/*
 * Runs a search screen whose top-bar text field feeds each query change into SearchViewModel, and
 * whose body renders whichever list matches the view model's current UiState. Item taps go to the
 * view model rather than straight to navigation; the view model then emits on navigateToPage,
 * which a lifecycle-bound collector turns into a detail activity chosen by entity type. Favourite
 * taps add or remove the item depending on its current flag, and every resume re-runs the stored
 * query so the displayed results are rebuilt.
 */
package com.yc.weatheralarm.activities.search.compose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.activities.compose.common.ToolbarSearchCompose
import com.yc.weatheralarm.activities.compose.event.EventDetailActivityCompose
import com.yc.weatheralarm.activities.compose.waterdetails.WaterDetailsActivityCompose
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.EntityTypes
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchActivityCompose: ComponentActivity() {

    private val viewModel by viewModels<SearchViewModel>()

    /**
     * Collects navigation requests from the view model; whenStarted suspends the block while the
     * activity is below STARTED, so no detail screen is launched while this one is stopped.
     */
    private fun navigateToPage() {
        lifecycleScope.launch {
            whenStarted {
                // Opens the detail screen matching the type of the selected item
                viewModel.navigateToPage.collectLatest {
                    // Events receive the whole SearchModel, water measurement stations receive
                    // only their entityId, and every other type falls through to DetailActivity
                    // with the whole item.
                    if (it.type == EntityTypes.Event) {
                        EventDetailActivityCompose.startActivityForResult(this@SearchActivityCompose, it)
                    } else if (it.type == EntityTypes.WaterMeasurementStation) {
                        WaterDetailsActivityCompose.startActivityForResult(this@SearchActivityCompose, it.entityId)
                    } else {
                        DetailActivity.startActivityForResult(this@SearchActivityCompose, it)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called once per onCreate, before content is set; the coroutine lives in lifecycleScope,
        // so it is cancelled when the activity is destroyed.
        navigateToPage()
        setContent {
            JalterixTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(backgroundColor = colorResource(id = R.color.backgroundPrimary)) {
                            ToolbarSearchCompose(
                                stringResource(id = R.string.Info_View_Title),
                                iconOnClick = { super.onBackPressed() },
                                searchQueryChanges = { viewModel.updateSearchQuery(it) })
                        }
                    }
                ) { innerPadding ->
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        color = colorResource(id = R.color.backgroundPrimary)
                    ) {
                        // Shared by both list variants, so tapping an item in nearby or search
                        // results follows the same path through fetchDataForNextPage.
                        val itemOnClick: (SearchModel) -> Unit = { item ->
                            viewModel.fetchDataForNextPage(item)
                        }
                        // Toggles using the flag the item carries at tap time: a favourite item is
                        // removed, any other item is added.
                        val favouriteIconOnClick: (SearchModel) -> Unit = { item ->
                            if (item.isFavorite) {
                                viewModel.removeFromFavourite(item)
                            } else {
                                viewModel.addToFavourite(item)
                            }
                        }
                        // collectAsState recomposes this block whenever uiState emits a new value.
                        val state = viewModel.uiState.collectAsState().value
                        // Loading shows a full-size placeholder, NearbySearch and SearchResult
                        // show their lists, and any other state renders nothing.
                        when (state) {
                            is UiState.Loading -> {
                                SearchListLoading(Modifier.fillMaxSize())
                            }
                            is UiState.NearbySearch -> {
                                NearbySearchList(
                                    listItems = state.data,
                                    searchItemOnClick = itemOnClick,
                                    favouriteIconOnClick = favouriteIconOnClick
                                )
                            }
                            is UiState.SearchResult -> {
                                SearchList(
                                    listItems = state.data,
                                    state.selectedFilter,
                                    searchItemOnClick = itemOnClick,
                                    favouriteIconOnClick = favouriteIconOnClick,
                                    onFilterClick = {
                                        viewModel.filterClicked(it)
                                    })
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-runs the current query on each resume, including when a detail screen started from
        // here returns.
        viewModel.getQueryResultAndUpdate(viewModel._searchQuery.value)
    }

    companion object {
        @JvmStatic
        fun startForResultAsSearch(ctx: Activity) {
            // Puts the boolean extra "bundle_search_flow" set to true and starts for result with
            // request code 11, which the caller's result handling receives.
            val intent = Intent(ctx, SearchActivityCompose::class.java)
            intent.putExtra("bundle_search_flow", true)
            ctx.startActivityForResult(intent, 11)
        }
    }
}
