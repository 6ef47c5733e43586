/*
 * Shows water stations on two tabs, a map page and a list page, held by a view pager, and ties
 * both to a shared Koin view model. The activity feeds that model with the intent's position,
 * device location fixes and search text. It observes the model's LiveData to keep the station
 * list, log an analytics event when a station opens and toggle the toolbar on map taps. The chosen
 * tab is saved to preferences on each tab change. It is read back to restore the pager and to pick
 * which link the share action sends. A proximity sort waits for the next location fix after it is
 * requested, and is dropped if location is denied.
 */
package com.yc.weatheralarm.activities.map

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import com.yc.weatheralarm.fragments.map.WaterStationsMapFragment
import com.yc.weatheralarm.fragments.map.WaterStationsMapFragmentViewModel
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.handleCloseIconState
import com.yc.weatheralarm.model.setMenuBackground
import com.yc.weatheralarm.model.styleViewWithKeyboardHandler
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.view.DispatchImeLayout

import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.PreferenceHelper

/**
 * 水情
 */
class WaterStationsMapActivity : LocationAwareActivity(), DispatchImeLayout.OnSoftKeyboardBackListener {


    private var mAdapter: WaterFragmentStateAdapter? = null
    var tabLayout: TabLayout? = null

    private var mViewPager: CustomWaterViewPager? = null
    private var searchView: SearchView? = null

    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private var detailFragment: Fragment? = null

    private var isNewIntentFired = false

    val viewModel: WaterStationsMapFragmentViewModel by viewModel()

    /**
     * Read fresh from the preference file named by R.string.preference on each access, defaulting
     * to 0 (map); saveSelectedTab writes the same key through PreferenceHelper, so restoring the
     * tab depends on that helper using this same file.
     */
    private val selectedTab: Int
        get() =
            getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE)
                .getInt("water_list_selected_tab", 0)

    /**
     * Plain cast of detailFragment, so it throws if read before onCreate assigns the fragment.
     */
    private val waterStationsMapFragment: WaterStationsMapFragment
        get() = detailFragment as WaterStationsMapFragment

    //我的位置
    var latLng: LatLng? = null
        private set
    /**
     * Set through setProximitySortPending and consumed by the next onLocationChanged, which clears
     * it and sorts once; the location-denied callback also clears it, so no sort fires later.
     */
    private var proximitySortPending: Boolean = false
    /**
     * Replaced only through setWaterStationsList, which the view model's waterStationsMap observer
     * calls with each new list.
     */
    var livecams: List<WaterMeasurementsResponse> = ArrayList()
        private set
    /**
     * Mirrors the search box text; it picks the close icon state and lets the keyboard back key
     * collapse the search only when empty.
     */
    private var currentSearchText: String = ""

    private var swipeContainer: SwipeRefreshLayout? = null

    var searchItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_water_map)

        setActionBarTitle(2132017559)

        // Both coordinates default to -1.0 when the intent carries no LAT or LNG extra, as with
        // start().
        viewModel.setDetailLat(intent.getDoubleExtra(LAT, -1.0))
        viewModel.setDetailLong(intent.getDoubleExtra(LNG, -1.0))

        setUpSwipeLayout()

        // Each observer is bound to this activity's lifecycle, so updates arrive only while it is
        // started and stop after destroy.
        viewModel.isLoading.observe(this) {
            setProgressVisible(it)
        }

        viewModel.waterStationsMap.observe(this) {
            setWaterStationsList(it)
        }

        viewModel.trackAnalytics.observe(this) {
            val bundle = Bundle()
            bundle.apply {
                putString("app.linkpagename", "favorite_location_detail")
                putString("water_station", it.locationTitle)
            }
            FirebaseAnalyticsHelper.trackFirebaseEvent("water_station_open", bundle)
        }

        viewModel.configurationChanged.observe(this) {
            setToolbarVisible(true)
        }

        viewModel.onMapClick.observe(this) {
            // In portrait the toolbar is left as it is.
            if (!isLandscape()) {
                //直置，不用动toolbar
                return@observe
            }

            // 只处理横置的情况
            val isToolbarVisible = findViewById<View>(R.id.toolbar).visibility == View.VISIBLE
            // In landscape each map tap flips the toolbar: visible becomes hidden and hidden
            // becomes visible.
            if (isToolbarVisible) {
                hideToolbar(true)
            } else {
                setToolbarVisible(true)
            }
        }

        // Must be assigned before anything reads waterStationsMapFragment.
        detailFragment = WaterStationsMapFragment()
        setUpViewPager()

        // Built once from the location the base class holds at creation; onLocationChanged here
        // does not refresh it.
        latLng = LatLng(latitude, longitude)
        setOnLocationDeniedCallback2(object : LocationAwareActivity.OnLocationDeniedListener {
            override fun onLocationDenied() {
                proximitySortPending = false
            }
        })

        // A tap on the dimmed area behind the floating menu asks the view model to hide the menu
        // buttons.
        findViewById<View>(R.id.idFloatingMenuBottomBackground).setOnClickListener {
            viewModel.hideButtonsEvent()
        }
    }

    /**
     * 清除floating menu 背景
     */
    fun floatMenuClosed() {
        setMenuBackground(
            findViewById(R.id.idFloatingMenuBottomBackground),
            false,
            true
        )
    }

    /**
     * 设置floating menu 背景
     */
    fun floatMenuOpened() {
        setMenuBackground(
            findViewById(R.id.idFloatingMenuBottomBackground),
            true,
            true
        )
    }

    /**
     * Tab choice: with "bundle_water_map" alone, saves 0 without moving the pager; with
     * "bundle_water_map_list_with_sort" alone, the first branch saves 1 and switches to the list;
     * with no flags, the previously saved tab is restored.
     */
    private fun setUpViewPager() {
        mViewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)

        mAdapter = WaterFragmentStateAdapter(supportFragmentManager, this)
        //  adapter to show data.
        mViewPager?.adapter = mAdapter
        tabLayout?.setupWithViewPager(mViewPager)

        viewModel.setDetailLat(intent.getDoubleExtra(LAT, -1.0))
        viewModel.setDetailLong(intent.getDoubleExtra(LNG, -1.0))

        if (flowFromDetailOrDeepLink()) {
            if (intent.getBooleanExtra(
                    "bundle_water_map_list",
                    false
                ) || intent.getBooleanExtra(
                    "bundle_water_map_list_with_sort",
                    false
                )
            ) {
                saveSelectedTab(1)
                setSelectedTab()
            } else {
                saveSelectedTab(0)
            }
        } else if (intent.getBooleanExtra("bundle_water_map_list_with_sort", false)) {
            saveSelectedTab(1)
            setSelectedTab()
        } else if (intent.getBooleanExtra("bundle_map_tab", false)) {
            saveSelectedTab(0)
            setSelectedTab()
        } else {
            setSelectedTab()
        }

        //  save the selected tab position
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                saveSelectedTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
        // Added after the first selection, so that initial move is not saved again here; every
        // later tab change writes its position.
        tabLayout?.addOnTabSelectedListener(tabSelectedListener!!)
    }

    // set saved currently tab
    private fun setSelectedTab() {
        // Needs setUpViewPager to have found the pager view first.
        mViewPager!!.currentItem = selectedTab
    }

    fun updateMapType() {
        viewModel.setMapType(MapType.WATER)
    }

    fun saveSelectedTab(tab: Int) {
        PreferenceHelper.saveInt(
            tab,
            this,
            "water_list_selected_tab"
        )
    }

    fun setProximitySortPending(proximitySortPending: Boolean) {
        this.proximitySortPending = proximitySortPending
    }

    fun setWaterStationsList(list: List<WaterMeasurementsResponse>) {
        livecams = list
    }

    fun setProgressVisible(isVisible: Boolean) {
    }

    private fun setUpSwipeLayout() {
        swipeContainer = findViewById(R.id.idLivecamSwipeContainer)
        // The pull-to-refresh gesture stays off; only the trigger distance and colours are
        // configured.
        swipeContainer?.isEnabled = false
        swipeContainer?.setDistanceToTriggerSync(
            resources.getInteger(
                R.integer.swipe_to_refresh_distance_to_triger_sync
            )
        )
        swipeContainer?.setColorSchemeResources(
            2131100594,
            2131099697,
            2131100594, 2131099697
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        waterStationsMapFragment
    }

    private fun setUpSearchView(searchItem: MenuItem?) {
        // Needs the menu to contain the search item; onCreateOptionsMenu passes it in.
        searchItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Expanding the item opens the field at once instead of showing only the icon.
                searchView!!.setIconifiedByDefault(false)
                searchView!!.isIconified = false
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Clearing the query here reaches onQueryTextChange when text was present, which
                // resets currentSearchText and reruns the search with empty text.
                searchView!!.setQuery("", true)
                return true
            }
        })
        // The action view must be a DispatchImeLayout whose first child is the SearchView;
        // registering this activity routes keyboard back presses to onSoftKeyboardBackPressed.
        val layout = searchItem.actionView as DispatchImeLayout
        layout.setDispatchListener(this)

        searchView = layout.getChildAt(0) as SearchView
        searchView!!.queryHint = getString(CoreR.string.PersonalAlarm_WaterCriteria_WaterStation)
        searchView!!.styleViewWithKeyboardHandler(this)
        searchView!!.setIconifiedByDefault(true)
        searchView!!.isFocusable = true
        searchView!!.handleCloseIconState(currentSearchText, this)
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            // Every keystroke sends the new text to the view model's search; returning false
            // leaves the SearchView's own handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                currentSearchText = newText
                viewModel.searchWaterStations(newText)

                searchView!!.handleCloseIconState(currentSearchText, baseContext)
                return false
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_water_map_legend, menu)

        searchItem = menu.findItem(R.id.livecam_search_item)

        setUpSearchView(searchItem)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        // The legend item opens the FAQ page through UrlUtil; the share item builds the share
        // message from the saved tab; other items go to the base class.
        if (item.itemId == R.id.legend_item) {
            UrlUtil.loadWebCamFaq(
                this
            )
        } else if (item.itemId == R.id.livecam_search_item) {

        } else if (item.itemId == R.id.share_item) {
            shareWaterMap()
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    /**
     * True when any of the listed boolean extras is set; setUpViewPager then takes its first
     * branch.
     */
    fun flowFromDetailOrDeepLink(): Boolean {
        return intent.getBooleanExtra("bundle_should_go_back", false) || intent.getBooleanExtra(
            "bundle_water_map_list",
            false
        ) || intent.getBooleanExtra("bundle_water_map", false) || intent.getBooleanExtra(
            "bundle_water_map_list",
            false
        )
    }

    public override fun onLocationChanged(location: Location) {
        super.onLocationChanged(location)

        // Every fix is passed on to the view model, whether or not a sort is pending.
        viewModel.updateMyLocationEvent(location)

        // Clearing the flag before sorting makes one request sort exactly once, on the first fix
        // after it.
        if (proximitySortPending) {
            proximitySortPending = false
            viewModel.sortByProximity()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("bundle_should_go_back", false)) {
            val camera: Livecam? = intent.getParcelableExtra("bundle_web_cam")
        }
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenName(
            this,
            "map_livecam"
        )
    }

    override fun onNetworkStatusChanged(isOnline: Boolean) {
        super.onNetworkStatusChanged(isOnline)
        // Updates the map fragment that is actually attached and has a view; nothing happens when
        // none is shown yet.
        supportFragmentManager.fragments
            .filterIsInstance<WaterStationsMapFragment>()
            .firstOrNull { it.isAdded && it.view != null }
            ?.setNoConnectionVisible(!isOnline)
    }

    override fun onSoftKeyboardBackPressed() {
        // Collapses the search on keyboard back only when it is open and empty, so typed text is
        // never dropped this way.
        if (!searchView!!.isIconified && TextUtils.isEmpty(currentSearchText)) {
            searchView!!.setIconifiedByDefault(true)
            searchView!!.isIconified = true
        }
    }

    fun shareWaterMap() {
        trackEvent(this, "map_water_share")

        val subject = getString(CoreR.string.Share_Map_Water_Subject)
        // The saved preference, not the pager's live position, picks the link; tab 0 shares the
        // map link and any other value shares the list link.
        if (selectedTab == 0) {
            // equals 0 -> Map
            val message = getString(CoreR.string.Share_Map_Water_Body, RemoteConfig.mapWaterDynamicLink)
            shareDynamicLink("water_map", subject, message)
        } else {
            // equals 1 -> List
            val message = getString(
                CoreR.string.Share_Map_Water_Body,
                RemoteConfig.mapWaterListDynamicLink
            )
            shareDynamicLink("water_list", subject, message)
        }
    }

    companion object {
        /** A tap on the floating menu's background closes the menu, as the background's own listener does. */
        @JvmStatic
        fun onFloatingMenuClicked(activity: WaterStationsMapActivity, view: android.view.View) {
            activity.viewModel.hideButtonsEvent()
        }

        /**
         * Intent extra keys read by onCreate and setUpViewPager for the detail position.
         */
        private const val LAT = "lat"
        private const val LNG = "lng"

        private const val FRAGMENT_TAG = "WaterMapFragment_tag"

        @JvmStatic
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, WaterStationsMapActivity::class.java))
        }
    }
}

// Call forms this file uses for the view model's detail position and the model extensions.
private fun WaterStationsMapFragmentViewModel.setDetailLat(value: Double) {
    // Private adapters that let this activity set the view model's detail position as setter
    // calls.
    detailLat = value
}

private fun WaterStationsMapFragmentViewModel.setDetailLong(value: Double) {
    detailLong = value
}

/**
 * The type parameter of findViewById is inferred as ViewGroup here, so the background view must be
 * a ViewGroup or the lookup throws ClassCastException.
 */
private fun setMenuBackground(view: android.view.ViewGroup, showBg: Boolean, shouldChangeVisibility: Boolean) =
    view.setMenuBackground(showBg, shouldChangeVisibility)

/**
 * Routes the short call form used by shareWaterMap to the Activity extension.
 */
private fun trackEvent(activity: android.app.Activity, value: String) = activity.trackEvent(value)
