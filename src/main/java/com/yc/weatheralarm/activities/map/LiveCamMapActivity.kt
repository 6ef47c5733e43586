/*
 * Hosts the livecam screen: a view pager with a map page and a list page, a horizontal strip of
 * country filters, and a search action in the toolbar. The companion start helpers put extras on
 * the intent, and onCreate and setUpViewPager read those extras to choose the first tab and
 * country filter. The chosen tab is stored in shared preferences under "livecam_list_selected_tab"
 * and the chosen country under "bundle_live_cam_map_selected_country", so later launches and
 * region-list reloads can restore them. Filtering, searching, sorting and livecam selection are
 * passed to LiveCamMapFragmentViewModel, and the activity observes its LiveData to update the
 * country strip, toolbar and tabs. onCreate must set up the view model, the countries adapter and
 * allCountries before any selectCountry call, because onCountrySelected uses all three.
 */
package com.yc.weatheralarm.activities.map

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.PreferenceHelper
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import com.yc.weatheralarm.fragments.map.CountrySelectedCallback
import com.yc.weatheralarm.fragments.map.LiveCamMapFragmentViewModel
import com.yc.weatheralarm.fragments.map.LivecamCountriesListAdapter
import com.yc.weatheralarm.fragments.map.renderSelectedCountry
import com.yc.weatheralarm.helpers.extensions.getDistinctRegions
import com.yc.weatheralarm.helpers.extensions.getRegionLocalizedForInput
import com.yc.weatheralarm.model.setMenuBackground
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.handleCloseIconState
import com.yc.weatheralarm.model.styleViewWithKeyboardHandler
import com.yc.weatheralarm.view.DispatchImeLayout
import com.yc.weatheralarm.view.ExtendedTextView

class LiveCamMapActivity : LocationAwareActivity(), DispatchImeLayout.OnSoftKeyboardBackListener,
    CountrySelectedCallback {

    /**
     * Set to true once onNewIntent delivers a livecam; from then on flowFromDetailOrDeepLink
     * returns true whatever the intent extras are.
     */
    private var isNewIntentFired = false
    /**
     * Holds the latest query text. When it is empty, the keyboard back press iconifies the search
     * view, and expanding the search may close the bottom sheet.
     */
    private var currentSearchText: String = ""
    private lateinit var viewModel: LiveCamMapFragmentViewModel
    private var searchView: SearchView? = null
    private var tabSelectedListener : TabLayout.OnTabSelectedListener? = null
    private lateinit var viewPager: CustomLivecamViewPager
    private lateinit var swipeContainer : SwipeRefreshLayout
    private lateinit var allCountries : ExtendedTextView
    private lateinit var recyclerView : RecyclerView
    private lateinit var adapter: LivecamFragmentStateAdapter
    lateinit var tabLayout: TabLayout
    private lateinit var adapterCountries: LivecamCountriesListAdapter
    lateinit var infoItem: MenuItem
    /**
     * Built once at the end of onCreate from the inherited latitude and longitude;
     * onLocationChanged does not update it.
     */
    private var latLng: LatLng? = null
    /**
     * When true, the next onLocationChanged runs sortByProximity and clears the flag. Callers set
     * it through setProximitySortPending, and a location-denied callback clears it.
     */
    private var proximitySortPending = false
    lateinit var searchItem: MenuItem
    companion object {

        const val LAT = "lat"
        const val LNG = "lng"
        /**
         * Codes for the "bundle_is_swiss_livecam_map" extra. In onCreate, 0 selects Switzerland, 1
         * selects All, and any other value (including 2) restores the saved country.
         */
        const val OPEN_MAP_WITH_SWISS_FILTER = 0
        const val OPEN_MAP_WITH_ALL_FILTER = 1
        const val OPEN_MAP_WITH_LAST_SELECTED_FILTER = 2

        @JvmStatic
        fun startWithMapTab(context: Context) {
            val intent = Intent(context, LiveCamMapActivity::class.java)
            intent.putExtra("bundle_map_tab", true)
            intent.putExtra("bundle_is_swiss_livecam_map", OPEN_MAP_WITH_ALL_FILTER)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startMapList(context: Context, lat: Double?, lng: Double?) {
            val intent = Intent(context, LiveCamMapActivity::class.java)
            intent.putExtra("bundle_live_cam_map_list_with_sort", true)
            intent.putExtra(LAT, lat)
            intent.putExtra(LNG, lng)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, shouldFilterSwiss: Int) {
            val intent = Intent(context, LiveCamMapActivity::class.java)
            intent.putExtra("bundle_is_swiss_livecam_map", shouldFilterSwiss)
            context.startActivity(intent)
        }
        @JvmStatic
        fun startWithMapTab(context: Context, lat: Double?, lng: Double?, shouldShowMapPin: Boolean?) {
            val intent = Intent(context, LiveCamMapActivity::class.java)
            intent.putExtra("bundle_map_tab", true)
            intent.putExtra("bundle_is_swiss_livecam_map", OPEN_MAP_WITH_ALL_FILTER)
            intent.putExtra("latitude", lat)
            intent.putExtra("longitude", lng)
            intent.putExtra("should_show_map_pin", shouldShowMapPin)
            context.startActivity(intent)
        }

        /**
         * Opens the map tab for the [Livecam] with the given id
         */
        @JvmStatic
        fun startWithMapTab(context: Context, livecamId: Int?) {
            val intent = Intent(context, LiveCamMapActivity::class.java)
            intent.putExtra("bundle_map_tab", true)
            intent.putExtra("livecam_id", livecamId)
            intent.putExtra("bundle_is_swiss_livecam_map", OPEN_MAP_WITH_ALL_FILTER)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWebCamZip(context: Context, livecam: Livecam, shouldGoBack: Boolean) {
            val intent = Intent(context, LiveCamMapActivity::class.java)
            intent.putExtra("bundle_is_swiss_livecam_map", OPEN_MAP_WITH_ALL_FILTER)
            intent.putExtra("bundle_web_cam", livecam as android.os.Parcelable)
            intent.putExtra("bundle_should_go_back", shouldGoBack)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LiveCamMapActivity::class.java)
            context.startActivity(intent)
        }
        /**
         * Called from the trackAnalytics observer for each non-null livecam it emits.
         */
        fun trackLivecamOpen(livecam: Livecam) {
            val bundleEvents = Bundle()
            bundleEvents.putString("app.linkpagename", "favorite_location_detail")
            bundleEvents.putString("livecam", livecam.name)
            FirebaseAnalyticsHelper.trackFirebaseEvent("livecam_open", bundleEvents)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_cam_map)
        // The view model must exist before setupCountriesAdapter and setUpViewPager run, because
        // they read allLivecams and write detailLat and detailLong.
        viewModel = ViewModelProvider(this)[LiveCamMapFragmentViewModel::class.java]
        viewModel.context = this
        setActionBarTitle(R.string.Map_Screen_Title_Livecam)
        setUpSwipeLayout()
        setupCountriesAdapter()
        setUpViewPager()
        allCountries = findViewById(R.id.allCountries)
        allCountries.setOnClickListener {
            onCountrySelected(getString(CoreR.string.Livecams_Filter_All))
        }
        // A launch that targets a specific livecam skips the country filter chosen here.
        if (intent.getIntExtra("livecam_id", -1) < 0) {
            // A missing extra defaults to 0, so a plain start(context) opens filtered to
            // Switzerland.
            val currentFilter = intent.getIntExtra("bundle_is_swiss_livecam_map", OPEN_MAP_WITH_SWISS_FILTER)
            when (currentFilter) {
                OPEN_MAP_WITH_SWISS_FILTER -> selectCountry(getString(
                    CoreR.string.Country_Switzerland_Name)
                )

                OPEN_MAP_WITH_ALL_FILTER -> selectCountry(getString(
                    CoreR.string.Livecams_Filter_All)
                )

                else ->
                {
                    val savedCountry = this.getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE).getString("bundle_live_cam_map_selected_country",
                        getString(CoreR.string.Livecams_Filter_All))
                    // A stored empty string counts as no choice and falls back to All.
                    if (savedCountry!!.isEmpty()) {
                        selectCountry(getString(CoreR.string.Livecams_Filter_All))
                    } else {
                        selectCountry(savedCountry)
                    }
                }
            }
        }
        viewModel.isLoading.observe(this, this::setProgressVisible)
        // Each new livecam list rebuilds the country strip and reselects the saved country, mapped
        // through getRegionLocalizedForInput. The strip scrolls only when the selected index is
        // above 1; indices 0, 1 and -1 (not found) leave it in place.
        viewModel.allLivecams.observe(this) { livecams ->
            adapterCountries.updateAdapter(livecams.getDistinctRegions(this))
            allCountries.visibility = View.VISIBLE
            val savedCountry = this.getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE)
                .getString("bundle_live_cam_map_selected_country", "")
            if (savedCountry!!.isNotEmpty()) {
                selectCountry(viewModel.allLivecams.value!!.getRegionLocalizedForInput(savedCountry,this))
            }
            if (adapterCountries.list.indexOf(viewModel.selectedCountry) > 1) {
               recyclerView.smoothScrollToPosition(adapterCountries.list.indexOf(viewModel.selectedCountry))
            }
        }
        viewModel.trackAnalytics.observe(this) { livecam -> if (livecam != null) trackLivecamOpen(livecam) }
        // A configuration change always brings back the toolbar and tabs, even if a landscape map
        // click had hidden them.
        viewModel.configurationChanged.observe(this) {
            setToolbarVisible(true)
            tabLayout.visibility = View.VISIBLE
        }

        // In landscape, each map click toggles the toolbar and tabs together; in portrait, map
        // clicks are ignored here.
        viewModel.onMapClick.observe(this) {
            if (isLandscape()) {
                if (findViewById<View>(R.id.toolbar).visibility == View.VISIBLE) {
                    hideToolbar(true)
                    tabLayout.visibility = View.GONE
                } else {
                    setToolbarVisible(true)
                    tabLayout.visibility = View.VISIBLE
                }
            }
        }

        latLng = LatLng(latitude, longitude)
        // If permission is denied, the deferred proximity sort is dropped so a later location fix
        // does not trigger it.
        setOnLocationDeniedCallback2(object : LocationAwareActivity.OnLocationDeniedListener { override fun onLocationDenied() { proximitySortPending = false } })
        findViewById<View>(R.id.idFloatingMenuBottomBackground).setOnClickListener {
            viewModel.hideButtonsEvent()
        }
    }

    /**
     * Returns the persisted tab, defaulting to 0 when nothing is saved. Tab 0 is the map page and
     * tab 1 the list page.
     */
    private fun getSelectedTab(): Int {
        return getSharedPreferences(getString(R.string.preference), Context.MODE_PRIVATE)
            .getInt("livecam_list_selected_tab", 0)
    }

    /**
     * Closes the bottom sheet only when the query is empty and the pager shows page 0, for example
     * when search opens over the map.
     */
    private fun hideBottomSheetOnLivecamMapKeyboardExpande() {
        if (currentSearchText.isEmpty() &&
            viewPager.currentItem == 0
        ) {
            viewModel.closeBottomSheet()
        }
    }

    /**
     * The tab must be saved before setSelectedTab, because setSelectedTab reads the page back from
     * preferences.
     */
    private fun setMapTab() {
        saveSelectedTab(0)
        setSelectedTab()
    }

    private fun setSelectedTab() {
        viewPager.currentItem = getSelectedTab()
    }

    /**
     * Called from onCreateOptionsMenu. The expand and collapse callbacks use searchView!!, which
     * is assigned further down this method before any expansion can happen.
     */
    private fun setUpSearchView(mMenuItemSearch: MenuItem) {
        mMenuItemSearch.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                searchView!!.setIconifiedByDefault(false)
                infoItem.isVisible = false
                searchView!!.setIconified(false)
                hideBottomSheetOnLivecamMapKeyboardExpande()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                infoItem.isVisible = true
                // Clearing the query goes through onQueryTextChange with "", which resets the view
                // model's search and the close icon.
                searchView!!.setQuery("", true)
                return true
            }
        })

        // The menu's action view must be a DispatchImeLayout whose first child is a SearchView;
        // otherwise these casts throw.
        val layout: DispatchImeLayout = mMenuItemSearch.actionView as DispatchImeLayout
        layout.setDispatchListener(this)
        searchView = layout.getChildAt(0) as SearchView
        searchView?.let { searchView->
            searchView.queryHint = getString(R.string.Map_Screen_Title_Livecam)
            searchView.styleViewWithKeyboardHandler(this)
            searchView.setIconifiedByDefault(true)
            searchView.isFocusable = true
            searchView.handleCloseIconState(
                currentSearchText,
                this)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting does nothing extra because the search already runs on every keystroke
                // in onQueryTextChange.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    currentSearchText = newText
                    viewModel.searchLivecams(newText)
                    searchView.handleCloseIconState(
                        currentSearchText,
                        baseContext)
                    hideBottomSheetOnLivecamMapKeyboardExpande()
                    return false
                }
            })
        }
    }

    /**
     * The swipe gesture is disabled, so only its trigger distance and spinner colours are set up
     * here.
     */
    private fun setUpSwipeLayout() {
        swipeContainer = findViewById(R.id.idLivecamSwipeContainer)
        swipeContainer.isEnabled = false
        swipeContainer.run {
            setDistanceToTriggerSync( resources.getInteger(R.integer.swipe_to_refresh_distance_to_triger_sync))
            setColorSchemeResources(
                R.color.white,
                R.color.sunny_yellow_selector,
                R.color.white,
                R.color.sunny_yellow_selector
            )
        }
    }

    private fun setUpViewPager() {
        viewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)
        adapter = LivecamFragmentStateAdapter(
            this.supportFragmentManager,
            this
        )
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        // Without coordinate extras, both detail values become -1.0.
        viewModel.detailLat = intent.getDoubleExtra(LAT,-1.0)
        viewModel.detailLong = intent.getDoubleExtra(LNG,-1.0)
            // Chooses the first tab. From detail or a deep link, a list request shows tab 1
            // without sorting; any other request only saves tab 0 and does not move the pager.
            // Otherwise a sort request shows tab 1 and sorts by proximity, a map request shows tab
            // 0, and anything else restores the last saved tab.
            if (flowFromDetailOrDeepLink()){

                if (intent.getBooleanExtra("bundle_live_cam_map_list", false) || intent.getBooleanExtra("bundle_live_cam_map_list_with_sort",false)){
                    saveSelectedTab(1)
                    setSelectedTab()
                } else {
                    saveSelectedTab(0)
                }
            } else {
                if (intent.getBooleanExtra("bundle_live_cam_map_list_with_sort",false)){
                    saveSelectedTab(1)
                    setSelectedTab()
                    viewModel.sortByProximity()
                } else {
                    if (intent.getBooleanExtra("bundle_map_tab", false)) {
                        saveSelectedTab(0)
                        setSelectedTab()
                    } else {
                        setSelectedTab()
                    }
                }
            }
        // For an in-range position, asks the adapter for that page, then saves the tab so
        // shareLivecamMap and later launches use it.
        tabSelectedListener =object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position;
                if (adapter.count > position && position >=0) {
                    adapter.getItem(position)
                }
                saveSelectedTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
    }

    /**
     * A null livecam changes nothing. A non-null livecam marks the new-intent flow before it is
     * passed to the view model.
     */
    private fun updateSelectedLivecam(livecam: Livecam?) {
        if (livecam == null) {
            return
        }
        isNewIntentFired = true
        viewModel.setSelectedLivecam(livecam)
    }

    fun floatMenuClosed() {
        findViewById<ViewGroup>(R.id.idFloatingMenuBottomBackground).setMenuBackground(false, true)
    }

    fun floatMenuOpened() {
        findViewById<ViewGroup>(R.id.idFloatingMenuBottomBackground).setMenuBackground(true, true)
    }

    /**
     * True if the intent asks to go back, requests the list, carries a non-zero
     * "bundle_live_cam_map_id", or a livecam came in through onNewIntent.
     */
    fun flowFromDetailOrDeepLink() : Boolean {

        return intent.getBooleanExtra("bundle_should_go_back", false)
                || intent.getBooleanExtra("bundle_live_cam_map_list", false)
                || intent.getIntExtra("bundle_live_cam_map_id", 0) != 0
                || isNewIntentFired
    }
    fun getLatLng(): LatLng? {
        return latLng
    }

    fun getViewModel():LiveCamMapFragmentViewModel {
        return viewModel
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The All label becomes an empty selection in the strip, but the label itself is what gets
     * saved. Unlike onCountrySelectedWithoutZoom, this closes the bottom sheet and calls
     * selectedCountry on the view model.
     */
    override fun onCountrySelected(country: String) {
        if (getString(CoreR.string.Livecams_Filter_All) == country) {
            allCountries.renderSelectedCountry(true)
            adapterCountries.selectedCountry = ""
            adapterCountries.notifyDataSetChanged()
        } else {
            allCountries.renderSelectedCountry(false)
            adapterCountries.selectedCountry = country
            adapterCountries.notifyDataSetChanged()
        }
        PreferenceHelper.saveString(this, "bundle_live_cam_map_selected_country",country)
        viewModel.closeBottomSheet()
        getViewModel().selectedCountry(country)

    }
    /**
     * Saves and highlights the country like onCountrySelected, then calls
     * selectedCountryWithoutZoom. If the search is expanded it collapses it, and it leaves the
     * bottom sheet open.
     */
    fun onCountrySelectedWithoutZoom(country: String) {
        PreferenceHelper.saveString(this, "bundle_live_cam_map_selected_country",country)
        if (getString(CoreR.string.Livecams_Filter_All) == country) {
            adapterCountries.selectedCountry = ""
            adapterCountries.notifyDataSetChanged()
            allCountries.renderSelectedCountry(true)
        } else {
            allCountries.renderSelectedCountry(false)
            adapterCountries.selectedCountry = country
            adapterCountries.notifyDataSetChanged()
        }
        getViewModel().selectedCountryWithoutZoom(country)
        // searchView is assigned only in setUpSearchView, which also runs just after searchItem is
        // set, so a non-null searchView means the lateinit searchItem is ready.
        if (searchView  != null && searchView!!.isIconified.not()) {
            searchItem.collapseActionView()

        }
    }

    /**
     * Assigns searchItem and infoItem, which the search expand and collapse callbacks depend on.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_livecam_map_legend, menu)
        searchItem = menu.findItem(R.id.livecam_search_item)
        infoItem = menu.findItem(R.id.legend_item)
        setUpSearchView(searchItem)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The isInitialized guard stops onDestroy from failing if setup never reached
        // setUpViewPager.
        if (::tabLayout.isInitialized && tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener!!)
        }
        super.onDestroy()
    }
    /**
     * Updates the view model's location and the livecam distances before any deferred sort, so the
     * sort uses the new distances.
     */
    override fun onLocationChanged(location: Location) {
        super.onLocationChanged(location)
        if (location != null) {
            viewModel.updateMyLocationEvent(location)
            viewModel.updateLivecamsDistance()
            // If a sort-by-proximity was deferred waiting for location, apply it now
            if (proximitySortPending) {
                proximitySortPending = false
                viewModel.sortByProximity()
            }
        }
    }

    override fun onNetworkStatusChanged(isOnline: Boolean) {
        super.onNetworkStatusChanged(isOnline)
        viewModel.networkStatusChangedEvent(isOnline)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents that ask to go back switch to the map tab and select the livecam they
        // carry; other new intents are ignored here.
        if (intent.getBooleanExtra("bundle_should_go_back", false)) {
            setMapTab()
            updateSelectedLivecam(intent.getParcelableExtra("bundle_web_cam"))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.legend_item) {
            UrlUtil.loadWebCamFaq(this)
            return true
        }
        // Returns true because the search item opens through its action view and needs no further
        // handling.
        if (id == R.id.livecam_search_item) {
            return true
        }
        if (id == R.id.share_item) {
            shareLivecamMap()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenName(
            this,
            "map_livecam"
        )
    }

    /**
     * Iconifies the search view on the keyboard's back press only while it is expanded and empty,
     * so a typed query is kept.
     */
    override fun onSoftKeyboardBackPressed() {
        searchView?.let { searchView ->
            if (!searchView.isIconified && currentSearchText.isEmpty()) {
                searchView.setIconifiedByDefault(true)
                searchView.isIconified = true
            }
        }
    }

    fun saveSelectedTab(tab: Int){
        PreferenceHelper.saveInt(tab,this, "livecam_list_selected_tab")
    }
    /**
     * Uses the zoom path only when no livecam is selected and no map pin was requested; otherwise
     * the map stays where it is.
     */
    fun selectCountry(country : String) {
        if (viewModel.selectedLivecam == null && !intent.getBooleanExtra("should_show_map_pin",false)) {
            onCountrySelected(country)
        } else {
            onCountrySelectedWithoutZoom(country)
        }
    }

    fun setProgressVisible(isVisible: Boolean) {
    }

    /**
     * Lets callers postpone a proximity sort until onLocationChanged next runs.
     */
    fun setProximitySortPending(value: Boolean) {
        proximitySortPending = value
    }

    fun setupCountriesAdapter() {
        // Builds the first country list from whatever allLivecams holds now; the allLivecams
        // observer in onCreate refreshes it later.
        adapterCountries = LivecamCountriesListAdapter(viewModel.allLivecams.value.getDistinctRegions(this).toMutableList(), this)
        recyclerView = findViewById(R.id.countriesRecyclerView)
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@LiveCamMapActivity, RecyclerView.HORIZONTAL, false)
            adapter = adapterCountries
        }
        // Snaps the horizontal country strip to whole items after a scroll.
        val snapHelper = ItemSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
    }

    fun shareLivecamMap() {
        val shareSubject = this.getString(CoreR.string.Share_Map_Livecam_Subject)
        // Picks the shared link from the persisted tab, so tab 0 shares the map link and any other
        // value shares the list link.
        if (getSelectedTab() == 0) {
            shareDynamicLink("map_livecam_share" ,shareSubject, this.getString(CoreR.string.Share_Map_Livecam_Body, RemoteConfig.getMapLivecamDynamicLink()))
        } else {
            shareDynamicLink("livecam_list_share", shareSubject, this.getString(CoreR.string.Share_Map_Livecam_Body, RemoteConfig.getMapLivecamListDynamicLink()))
        }
    }

    fun updateMapType() {
        // Sets the view model's map type to LIVECAM.
        viewModel.mapType.value = MapType.LIVECAM
    }
}
