/*
 * Hosts the text forecast screen. onCreate starts loading through the view model, then renders
 * Loading, Error or Success from the view model's state flow. In the Success layout the pager's
 * current page index is the single selector: it picks the TabType for the tab row and for the map
 * image preload. The preloaded drawable is sent back to the view model through reloadMapDrawable.
 * Each region item reads its texts, favorite flag and collapsed flag from the Success state, and
 * sends collapse toggles and favorite changes back to the view model, whose new state recomposes
 * the list.
 */
package com.yc.weatheralarm.activities.compose.textforecast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.compose.alarm.views.DefaultErrorStateDialog
import com.yc.weatheralarm.activities.compose.common.FloatActionMenu
import com.yc.weatheralarm.activities.compose.common.FloatActionMenuType
import com.yc.weatheralarm.activities.compose.common.ToolbarCompose
import com.yc.weatheralarm.activities.compose.textforecast.views.TabType
import com.yc.weatheralarm.activities.compose.textforecast.views.TextForecastLoadingState
import com.yc.weatheralarm.activities.compose.textforecast.views.getTileImageUrl
import com.yc.weatheralarm.activities.compose.textforecast.views.lambda1
import com.yc.weatheralarm.activities.compose.textforecast.views.lambda2
import com.yc.weatheralarm.activities.compose.textforecast.views.lambda3
import com.yc.weatheralarm.activities.compose.textforecast.views.pager.PagerTabs
import com.yc.weatheralarm.activities.compose.textforecast.views.pager.TextForecastHorizontalPager
import com.yc.weatheralarm.activities.compose.textforecast.views.regionitem.TextForecastRegionItem
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.tiles.getTitleForForecastTextMap
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse

import kotlinx.coroutines.launch

/**
 * Intent extra key that holds a Region name. It is written by startActivityForResult and parsed
 * back by getRegionToOpen.
 */
const val REGION_TO_OPEN = "region_to_open"

@Composable
private fun getTextForecastFloatActionButton(context: Context) {
    // The menu takes the whole screen area and offers share, personal alarm and livecams list in
    // that order.
    FloatActionMenu(Modifier.fillMaxSize(), list = listOf(
        FloatActionMenuType.TEXT_FORECAST_SHARE,
        FloatActionMenuType.PERSONAL_ALARM,
        FloatActionMenuType.LIVECAMS_MAP_LIST
    ))
}

/**
 * Preloads the map image for the page at currentPage and reports it through onLoaded only on
 * success. Disk and memory caches are both bypassed, so every page change fetches the tile image
 * again rather than showing a cached copy. currentPage must be a valid TabType index; the pager's
 * page count equals TabType.entries.size, which keeps it in range.
 */
private fun refreshImageOnPageChanged(
    context: Context,
    currentPage: Int,
    onLoaded: (TabType, Drawable) -> Unit
) {
    // Page index and TabType ordinal are treated as the same thing. Reordering TabType reorders
    // both the tabs and the image mapping.
    TabType.entries[currentPage].let { tabType ->
        //get the map type of the corresponding image
        when (tabType) {
            // Only STORM, FLOOD and FIRE have a MapType here. Any other tab yields null, so the
            // ?.let skips loading and onLoaded is never called for that page.
            TabType.STORM -> MapType.REGIONS
            TabType.FLOOD -> MapType.FLOOD
            TabType.FIRE -> MapType.FIRE
            else -> null
        }?.let { mapType ->
            //pre-load the image
            Glide.with(context)
                .load(mapType.getTileImageUrl(context))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true marks the failure as handled. onLoaded is not called, so
                        // the view model receives nothing from a failed load.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Uses the currentPage captured when the preload started. The drawable is
                        // therefore tagged with the page that requested it, even if the user has
                        // swiped on by the time it arrives.
                        onLoaded(
                            TabType.entries[currentPage],
                            resource
                        )
                        return true
                    }
                })
                .preload()
        }
    }
}

/**
 * Text forecast screen: a pager of maps (forecast, precipitation, storm, flood, lightning, fire)
 * above the forecast and outlook texts of the regions, each of which can be added to the
 * favorites. Opened from the drawer, the text forecast deep link and the dashboard tile, which
 * passes the region to show expanded.
 */
class TextForecastActivityCompose : BasicActivity() {

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes while the
     * activity is recreated.
     */
    private val viewModel: TextForecastActivityComposeViewModel by viewModels()

    companion object {
        @JvmStatic
        fun startActivityForResult(context: Context, region: TextForecastOutlookResponse.Region) {
            val intent = Intent(context, TextForecastActivityCompose::class.java).apply {
                // The enum name is stored as a string, so getRegionToOpen must parse it back with
                // valueOf.
                putExtra(REGION_TO_OPEN, region.name)
            }
            // Request code 25 is the dashboard's code for screens opened from a tile.
            if (context is Activity) {
                // Only an Activity can start for a result. Any other context falls back to a plain
                // start, and no result returns to the caller.
                context.startActivityForResult(intent, 25)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Returns null when the extra is missing, for example when the screen was opened without a
     * region. A string that is not exactly a Region name makes valueOf throw
     * IllegalArgumentException.
     */
    private fun getRegionToOpen(): TextForecastOutlookResponse.Region? =
        intent.getStringExtra(REGION_TO_OPEN)?.let { TextForecastOutlookResponse.Region.valueOf(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called on every onCreate, including recreation, before any content is set. The first
        // composition then reads whatever state the view model already holds.
        viewModel.loadData(this, getRegionToOpen())

        setContent {
            // Collecting the flow as Compose state makes each new state the view model emits
            // recompose the screen below.
            val state by viewModel.state.collectAsState()
            JalterixTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(backgroundColor = colorResource(id = R.color.backgroundPrimary)) {
                            ToolbarCompose(
                                title = stringResource(id = R.string.Text_Forecast),
                                iconOnClick = { super.onBackPressed() }
                            )
                        }
                    }
                ) { paddingValues ->
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        color = colorResource(id = R.color.backgroundPrimary)
                    ) {
                        // The state is copied into a local val so that the is-checks smart-cast
                        // it; the delegated property cannot be smart-cast. Refresh from the error
                        // dialog reloads with the same intent region, and close finishes the
                        // activity.
                        when (val currentState = state) {
                            is TextForecastState.Loading -> TextForecastLoadingState()
                            is TextForecastState.Error -> DefaultErrorStateDialog(
                                onRefresh = { viewModel.loadData(this, getRegionToOpen()) },
                                onClose = { finish() }
                            )
                            is TextForecastState.Success -> TextForecastSuccessState(currentState)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun TextForecastSuccessState(state: TextForecastState.Success) {
        val context = LocalContext.current
        // The page count equals the number of TabType entries, so page i is TabType.entries[i]
        // here, in PagerTabs and in refreshImageOnPageChanged.
        val pagerState = rememberPagerState(pageCount = { TabType.entries.size })
        val rowScrollState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()

        // Keeps the selected tab in view and loads the current map image of the selected page.
        LaunchedEffect(pagerState.currentPage) {
            // Restarts whenever currentPage changes and cancels the previous run. Because
            // animateScrollToItem suspends until the scroll ends, a page change during the
            // animation skips the preload for the page that was left. It also runs once on first
            // composition for the initial page.
            rowScrollState.animateScrollToItem(pagerState.currentPage)
            refreshImageOnPageChanged(context, pagerState.currentPage) { tabType, drawable ->
                viewModel.reloadMapDrawable(tabType, drawable)
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    // A tab click is turned into a page index with indexOf. It is launched in a
                    // coroutine because animateScrollToPage suspends and the click callback does
                    // not.
                    PagerTabs(rowScrollState, pagerState.currentPage) { tabType ->
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(TabType.entries.indexOf(tabType))
                        }
                    }
                }
                item {
                    // The pager and the tab row share pagerState, so swiping the pager also moves
                    // the selected tab.
                    TextForecastHorizontalPager(pagerState, state)
                }
                item(content = lambda2)
                // Region has exactly three entries, since the when in AddTextForecastToFavorite
                // needs no else branch. The list is therefore three leading items, six region and
                // lambda1 items, and one lambda3 item: ten in all.
                TextForecastOutlookResponse.Region.entries.forEach { region ->
                    item {
                        // Missing texts are shown as empty strings. A region absent from
                        // isRegionCollapsed counts as collapsed.
                        TextForecastRegionItem(
                            region = region,
                            accordionTitle = getTitleForForecastTextMap(region),
                            forecastTitle = state.getForecastTitle(region).orEmpty(),
                            forecastText = state.getForecastText(region).orEmpty(),
                            outlookTitle = state.getOutlookTitle(region).orEmpty(),
                            outlookText = state.getOutlookText(region).orEmpty(),
                            isFavorite = state.getFavoriteForRegion(region),
                            isCollapsedState = state.isRegionCollapsed[region] ?: true,
                            timestamp = state.timestamp,
                            onCollapseExpandClick = { viewModel.changeCollapsedState(region) },
                            onFavoriteClick = { addToFavorites ->
                                if (addToFavorites) {
                                    // The boolean is the requested new state: true adds the region
                                    // to the favorites, false removes it.
                                    viewModel.addToFavorite(region)
                                } else {
                                    viewModel.removeFavorite(region)
                                }
                            }
                        )
                    }
                    // Added once after each region item, so it also follows the last region.
                    item(content = lambda1)
                }
                item(content = lambda3)
            }
            // Drawn after the LazyColumn inside the Box, so the menu sits on top of the list.
            getTextForecastFloatActionButton(context)
        }
    }
}
