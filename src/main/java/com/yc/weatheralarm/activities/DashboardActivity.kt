/*
 * Hosts the dashboard fragment inside a navigation drawer and routes drawer picks, search results,
 * dialog buttons and activity results either to other screens or back into that fragment. onCreate
 * obtains the view model, builds the UI (drawer with header, subheader and footer, sponsor logo,
 * fragment), then acts on the request code and one-shot pop-up flags in the launch intent. A
 * drawer click only marks a list position and closes the drawer; onDrawerClosed reads that checked
 * position and starts the matching screen. Many callbacks end in updateUI, which refreshes the
 * fragment data and its no-connection banner. Most methods dereference dashboardFragment with !!,
 * so they rely on initUI having run, and tileToDelete carries a tile from the delete dialog to its
 * positive button.
 */
package com.yc.weatheralarm.activities

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ch.jalterix.profile.profil.ProfileActivity
import ch.jalterix.profile.residency.ReportDamageHelper
import ch.jalterix.profile.view.ReportDamageButton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.AppExecutors
import com.yc.weatheralarm.activities.compose.event.EventDetailActivityCompose
import com.yc.weatheralarm.activities.compose.textforecast.TextForecastActivityCompose
import com.yc.weatheralarm.activities.compose.waterdetails.WaterDetailsActivityCompose
import com.yc.weatheralarm.activities.map.FloodMapActivityV3
import com.yc.weatheralarm.activities.map.LiveCamMapActivity
import com.yc.weatheralarm.activities.map.MapFireActivity
import com.yc.weatheralarm.activities.map.MapForecastActivity
import com.yc.weatheralarm.activities.map.MapLightningActivityV2
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.activities.map.WaterStationsMapActivity
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.fragments.dashboard.DashboardFragment
import com.yc.weatheralarm.fragments.dashboard.DashboardFragmentListener
import com.yc.weatheralarm.fragments.dashboard.DashboardFragmentListener.EditMode
import com.yc.weatheralarm.fragments.dashboard.DashboardViewModel
import com.yc.weatheralarm.helpers.AppearanceHelper
import com.yc.weatheralarm.helpers.ApplicationUpdater
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.DashboardAdapter
import com.yc.weatheralarm.helpers.DrawerAdapter
import com.yc.weatheralarm.helpers.DrawerBannerInterface
import com.yc.weatheralarm.helpers.LocaleHelper
import com.yc.weatheralarm.helpers.ViewHolder
import com.yc.weatheralarm.location.LocationServiceStatus
import com.yc.weatheralarm.maps.RegionHelper
import com.yc.weatheralarm.model.isBlogArticleBadgeVisible
import com.yc.weatheralarm.model.showPersonalAlarmBadge
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PushMessage
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.TileWithStaticTitle
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.model.helper.DrawerItem
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.sponsor.SponsorHelper
import com.yc.weatheralarm.sponsor.model.ISponsor
import com.yc.weatheralarm.sponsor.view.SponsorAnimationDrawable
import com.yc.weatheralarm.util.Actions
import com.yc.weatheralarm.util.DashboardRefreshHelper
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.BadgeDrawerArrowDrawable
import timber.log.Timber
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ui.ViewUtils
import app.ui.DisplayUtils
import app.ui.PreferenceHelper
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR

/**
 * Besides the base location behaviour, it receives dashboard fragment callbacks, Play in-app
 * update install states through onStateUpdate, and drawer promo banner visibility through
 * bannerDisplay.
 */
open class DashboardActivity : LocationAwareActivity(), DashboardFragmentListener, InstallStateUpdatedListener, DrawerBannerInterface {

    /**
     * Assigned in setupDrawer; lifecycle methods that can run without it check
     * ::drawer.isInitialized first.
     */
    private lateinit var drawer: DrawerLayout
    private lateinit var drawerToggle: ActionBarDrawerToggle
    private lateinit var adapter: DrawerAdapter
    /**
     * Holds the drawer ListView. It is nulled in onDestroy, which makes isDrawerOpened and
     * updateDrawer do nothing afterwards.
     */
    private var drawerList: ListView? = null
    /**
     * Set from the inflated footer in createDrawerFooter and toggled by bannerDisplay.
     */
    private var footerDivider: View? = null
    private var layout: FrameLayout? = null
    /**
     * The contrast style in effect when the background was last applied; onResume compares it by
     * name with the application's current style to decide whether to reapply.
     */
    private var style: AppearanceHelper.AppearanceStyle? = null
    /**
     * Created and attached in initUI; most methods below use it with !!, so they must not run
     * before onCreate.
     */
    private var dashboardFragment: DashboardFragment? = null
    private var shimmerWrapper: ShimmerFrameLayout? = null
    /**
     * Created in onCreate after initUI, resumed in onResume and unregistered in onDestroy.
     */
    private var applicationUpdater: ApplicationUpdater<DashboardActivity>? = null

    @JvmField
    var damageButton: ReportDamageButton? = null

    /**
     * Used as the toolbar navigation click. When the hamburger indicator shows, it opens the
     * drawer; otherwise it acts as Back.
     */
    private val backArrowListener = View.OnClickListener { onBackArrowClick(it) }

    private fun onBackArrowClick(view: View?) {
        if (drawerToggle.isDrawerIndicatorEnabled)
            drawer.openDrawer(GravityCompat.START)
        else
            onBackPressed()
    }

    /**
     * Set by onRemoveFavourite before the confirmation dialog opens; read when that dialog's
     * positive button arrives as request code 18.
     */
    private var tileToDelete: Tile? = null

    /**
     * Filled from saved state and intent extras in validateBundle and onRestoreInstanceState; this
     * class only logs it.
     */
    protected var showNextPage = false
    /**
     * Holds the region-loading subscriptions from onStart. onStop calls clear(), which disposes
     * them but keeps the container usable for the next onStart.
     */
    private var compositeDisposable = CompositeDisposable()

    private var wasDisconnected: Boolean? = false

    /**
     * When true, onPause keeps edit mode once instead of leaving it, and then resets the flag to
     * false.
     */
    @JvmField
    var navigatingToScreenFromEditMode: Boolean? = false
    /**
     * Assigned in onCreate before initUI, because initUI observes its navigation LiveData.
     */
    lateinit var dashboardViewModel: DashboardViewModel

    companion object {
        private const val FRAGMENT_TAG = "DashboardFragment_tag"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP brings an existing dashboard in the task to the front and
         * finishes any activities above it, instead of stacking a second one.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * Both branches use request code 104, which onActivityResult answers with updateUI on
     * RESULT_OK. A logged-out user first forces the fragment to refetch on return, then goes to
     * the intro screen with a flag asking it to continue to the profile.
     */
    private val profileClickListener = View.OnClickListener {
        ViewUtils.disableClickBriefly(it)
        if (InjectorUtils.getUserRepository().isUserLoggedIn) {
            startActivityForResult(Actions.createProfileIntent(), 104)
        } else {
            dashboardFragment!!.setForceFetch()
            startActivityForResult(Actions.createProfileIntroIntent().putExtra("go_to_profile_screen", true),
                    104)
        }
        drawer.closeDrawer(drawerList!!)
    }

    /**
     * Shared negative-button handler; it ignores the button index.
     */
    private fun dismissPopUp(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }

    /**
     * Builds a dialog with a title resource, a message and a dismiss-only negative button. Callers
     * add their own positive button and show the result.
     */
    private fun createAlarmPopUp(title: Int, msg: String): AlertDialog.Builder {
        val builder = AlertDialog.Builder(this, 2132082698)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setNegativeButton(2132017409) { dialog, which -> dismissPopUp(dialog, which) }
        return builder
    }

    /**
     * The inflated divider is kept in footerDivider so bannerDisplay can hide it later. Each
     * social icon briefly disables itself against double taps and opens its link in the in-app web
     * view.
     */
    private fun createDrawerFooter(): View {
        val footer = LayoutInflater.from(this).inflate(R.layout.drawer_footer, drawerList, false)
        footerDivider = footer.findViewById(R.id.footerDivider)
        footer.findViewById<View>(R.id.instagramIcon).setOnClickListener {
            ViewUtils.disableClickBriefly(it)
            invokeWebView("Instagram", getString(CoreR.string.Info_Instagram_Url))
        }
        footer.findViewById<View>(R.id.twitterIcon).setOnClickListener {
            ViewUtils.disableClickBriefly(it)
            invokeWebView("Twitter", getString(CoreR.string.Info_Twitter_Url))
        }
        footer.findViewById<View>(R.id.facebookIcon).setOnClickListener {
            ViewUtils.disableClickBriefly(it)
            invokeWebView("Facebook", getString(CoreR.string.Info_Facebook_Url))
        }
        return footer
    }

    private fun createDrawerHeader(): View {
        // The whole header row opens the profile or the intro flow through profileClickListener.
        val header = LayoutInflater.from(this).inflate(R.layout.drawer_header, drawerList, false)
        header.setOnClickListener(profileClickListener)
        return header
    }

    private fun createDrawerSubHeader(): View {
        // Each subheader button starts its screen through the base class's startActivity(Class,
        // Int) helper.
        val subheader = LayoutInflater.from(this).inflate(R.layout.drawer_subheader, drawerList, false)
        subheader.findViewById<View>(R.id.drawerSubHeaderSettings).setOnClickListener {
            ViewUtils.disableClickBriefly(it)
            startActivity(ServiceSettingsActivity::class.java, -1)
        }
        subheader.findViewById<View>(R.id.drawerSubHeaderShare).setOnClickListener {
            ViewUtils.disableClickBriefly(it)
            startActivity(RecommendActivity::class.java, -1)
        }
        subheader.findViewById<View>(R.id.drawerSubHeaderInfo).setOnClickListener {
            ViewUtils.disableClickBriefly(it)
            startActivity(InfoActivity::class.java, -1)
        }
        return subheader
    }

    /**
     * Handles add favorite result - the bundle holds a SearchResult or a LocationItem
     *
     * @param bundle bundle with entity - SearchResult or LocationItem object
     */
    private fun handleAddFavorite(bundle: Bundle?) {
        // The same "search_result" key can hold either type. The as? cast yields null for a
        // LocationItem, and the else branch then reads it again as that type.
        if (bundle?.containsKey("search_result") == true) {
            val searchResult = bundle.getParcelable<Parcelable>("search_result") as? SearchResult
            if (searchResult != null) {
                // A result that is already a favourite opens its page. Otherwise the refresh
                // interval is reset and the fragment adds it as a new favourite.
                if (searchResult.isFavorite)
                    navigateToPage(searchResult)
                else {
                    DashboardRefreshHelper.resetDashboardRefreshInterval()
                    dashboardFragment!!.addFavorite(searchResult, false)
                }
            } else {
                val locationItem = bundle.getParcelable<LocationItem>("search_result")
                if (locationItem != null)
                    navigateToPage(locationItem)
            }
        }
    }

    /**
     * Handle activity request intent
     */
    private fun handleRequestIntent() {
        // Request code 18 opens the dashboard in edit mode, and 20 opens the location search.
        // Other codes do nothing here.
        when (getRequestCode()) {
            18 -> setEditMode(EditMode.MENU)
            20 -> addFavoriteCalled(false)
        }
    }

    /**
     * Initialize user interface elements
     */
    private fun initUI() {
        // setContentView must come first, because setupDrawer and the lookups below find their
        // views in this layout. layout must be found before setBackground, which dereferences it
        // with !!.
        setContentView(R.layout.activity_dashboard)
        setupDrawer()
        getToolbarHeight()
        addSponsorLogoInToolbar()
        layout = findViewById(R.id.idLocationActivityContainer)
        toolbar!!.setNavigationOnClickListener(backArrowListener)
        setBackground()
        // Each back-stack change re-enables the hamburger indicator and refreshes sponsors through
        // screenChanged.
        supportFragmentManager.addOnBackStackChangedListener { screenChanged() }
        val ft = supportFragmentManager.beginTransaction()
        // A new fragment is created and put in place with replace on every onCreate, so the tagged
        // fragment is swapped rather than added twice.
        dashboardFragment = DashboardFragment.newInstance()
        ft.replace(R.id.idLocationActivityContainer, dashboardFragment!!, FRAGMENT_TAG)
        ft.commit()
        shimmerWrapper = findViewById(R.id.shimmerContainer)

        // Every sponsor list the view model emits is rebuilt into an animation and shown in the
        // toolbar.
        sponsorViewModel.sponsors.observe(this) { sponsors ->
            Timber.d("Resolved sponsors: %s", sponsors)
            val anim = SponsorHelper.buildAnimationDrawable(this, sponsors)
            setSponsorsAnim(anim)
        }

        // navigateToPage(LocationItem) posts null back to the view model when it finishes, so a
        // re-attached observer gets null, which the method ignores, instead of replaying the last
        // navigation.
        dashboardViewModel.getNavigateToPage().observe(this) {
            navigateToPage(it)
        }
    }

    private fun setNoConnectionVisible(visible: Boolean) {
        dashboardFragment?.setNoConnectionVisible(visible)
    }

    /**
     * Navigate to the detail page of the given item
     *
     * @param item object
     */
    private fun navigateToPage(item: LocationItem?) {
        // Also covers the null that this method posts to the view model at its end.
        item ?: return

        // While the dashboard is in edit mode, a tap only leaves edit mode and opens nothing.
        if (isEditable()) {
            setEditMode(false)
            return
        }

        Timber.d("Passed item %s", item.title)

        // Only valid tiles, or favourites opened from search, navigate. Events and water stations
        // have their own screens, and water stations are opened by entityId alone.
        if (item.isValidTile || item.isFavoriteOpenFromSearch) {
            if (item.type == EntityTypes.Event)
                EventDetailActivityCompose.startActivityForResult(this, item)
            else if (item.type == EntityTypes.WaterMeasurementStation)
                WaterDetailsActivityCompose.startActivityForResult(this, item.entityId)
            else
                DetailActivity.startActivityForResult(this, item)
        }

        dashboardViewModel.navigateToPage(null)
    }

    /**
     * Remove favorite with current reference tile
     */
    private fun removeFavorite() {
        // Requires tileToDelete to be set; doPositiveClick checks it for null before calling this.
        Timber.d("Favorite %s", tileToDelete!!.title)
        dashboardFragment!!.removeFavoriteTile(tileToDelete!!)
    }

    private fun screenChanged() {
        // Restores the hamburger icon, so backArrowListener opens the drawer again instead of
        // acting as Back.
        drawerToggle.setDrawerIndicatorEnabled(true)
        sponsorViewModel.refresh(false)
    }

    /**
     * Handle drawer selection of item
     *
     * @param position to determine selected item
     */
    private fun selectDrawerItem(position: Int) {
        // The list's adapter wraps the two header rows. The click handler checks id + 1, and
        // position + 1 is looked up here. For example, DrawerAdapter row 3 is checked as position
        // 4, read as getItem(5), and HeaderViewListAdapter subtracts its 2 headers to return row
        // 3.
        try {
            setActiveActivity(drawerList!!.adapter.getItem(position + 1) as DrawerItem)
            // Moves the checked position to the invalid value, so the next drawer close, which
            // acts only on positions >= 0, does not repeat this selection.
            drawerList?.setItemChecked(AdapterView.INVALID_POSITION, true)
        } catch (e: ArrayIndexOutOfBoundsException) {
            // A position outside the wrapped item list restarts the dashboard instead of opening a
            // screen.
            Timber.d(e, "Hey, dude, you need to update enumeration list with new drawer item!")
            startActivity(DashboardActivity::class.java, -1)
        }
    }

    /**
     * Set the background and remember the current appearance style
     */
    private fun setBackground() {
        layout!!.setBackgroundResource(2131099697)
        // Records the style just applied, for the later comparison in shouldUpdateAppearance.
        style = WeatherAlarmApplication.appearanceContrastStyle
    }

    /**
     * Set the edit mode of the dashboard fragment
     *
     * @param editable whether edit mode is enabled
     */
    private fun setEditMode(editable: Boolean) {
        // This Boolean overload is the one that reaches the fragment; the EditMode overload below
        // maps any non-null mode to true.
        dashboardFragment!!.setEditable(editable)
    }

    /**
     * Setup drawer, its item click listener and adapter
     */
    private fun setupDrawer() {
        drawer = findViewById(R.id.idNavigationDrawer)
        drawer.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START)
        // Closing the drawer is what performs the selection: the click handler only checks a row
        // and closes the drawer. Opening it reloads the user for the header.
        drawerToggle = object : ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close) {
            override fun onDrawerClosed(view: View) {
                super.onDrawerClosed(view)
                // Execute the drawer item selection based on resolved drawer position
                val drawerItem = drawerList!!.checkedItemPosition
                if (drawerItem >= 0)
                    selectDrawerItem(drawerItem)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                fetchUser()
            }
        }
        drawer.addDrawerListener(drawerToggle)

        // Set the adapter for the list view
        drawerList = findViewById(R.id.left_drawer)

        // Headers and footer are added before the adapter is set. That makes the list's adapter a
        // HeaderViewListAdapter, which refreshDrawerItems, updateDrawer and onResume cast it to.
        drawerList!!.addHeaderView(createDrawerHeader(), null, false)
        drawerList!!.addHeaderView(createDrawerSubHeader(), null, false)
        drawerList!!.addFooterView(createDrawerFooter(), null, false)
        adapter = DrawerAdapter(this, this)
        drawerList!!.adapter = adapter
        drawerList!!.setOnItemClickListener { view, view1, position, id ->
            if (id.toInt() >= adapter.count) {
                drawerList?.setItemChecked(-1, true)
                return@setOnItemClickListener
            }

            val item = adapter.getItem(id.toInt())
            if (item.isSubHeader)
                return@setOnItemClickListener

            // "All maps" expands or collapses in place, so the drawer stays open and nothing is
            // left checked.
            if (item == DrawerItem.ALL_MAPS) {
                adapter.allMapsSelected()
                drawerList?.setItemChecked(-1, true)
                return@setOnItemClickListener
            }

            DashboardRefreshHelper.setDashboardRefreshInterval()
            // Checks id + 1, which selectDrawerItem undoes once the drawer has closed.
            drawerList!!.setItemChecked(id.toInt() + 1, true)
            drawer.closeDrawer(drawerList!!)
        }
    }

    /**
     * @return true if appearance contrast style has been changed
     */
    private fun shouldUpdateAppearance(): Boolean {
        // Compares style names case-insensitively. style must already be set, which onCreate does
        // before any onResume.
        return !style!!.name
                .equals(WeatherAlarmApplication.appearanceContrastStyle.name,
                        ignoreCase = true)
    }

    /**
     * Show user photo or logo image based on that if user logged in or not
     */
    private fun showUserOrLogoImage(user: User?, photoOrLogo: ImageView) {
        // Without a user picture, the default profile image is shown at once.
        if (user != null && !TextUtils.isEmpty(user.picture)) {
            if (photoOrLogo.viewTreeObserver.isAlive) {
                // Loading waits for the next global layout so the view has its size for
                // circleCrop. The listener removes itself first, so it runs once per call. If the
                // observer is no longer alive, nothing is set.
                photoOrLogo.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        photoOrLogo.viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        Glide.with(photoOrLogo.context).load(user.picture)
                                .circleCrop()
                                .listener(object : RequestListener<Drawable> {
                                    // Shows the default photo, then returns false so Glide still
                                    // runs its usual failure handling for the target.
                                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>,
                                                              isFirstResource_: Boolean): Boolean {
                                        photoOrLogo.setImageResource(R.drawable.ic_drawer_profilephoto)
                                        return false
                                    }

                                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                                                                 isFirstResource_: Boolean): Boolean {
                                        return false
                                    }
                                }).into(photoOrLogo)
                    }
                })
            }
        } else {
            photoOrLogo.setImageResource(R.drawable.ic_drawer_profilephoto)
        }
    }

    /**
     * Handle sponsor selection - invoke internal web view
     *
     * @param sponsor selected sponsor object
     */
    private fun sponsorSelected(sponsor: ISponsor?) {
        if (sponsor != null)
            invokeWebView(sponsor.name, sponsor.url)
    }

    /**
     * Validate bundle if exist some parameters to process
     *
     * @param savedInstance bundle data
     */
    private fun validateBundle(savedInstance: Bundle?) {
        // Intent extras are read after the saved state, so when the intent has extras its value
        // wins. A missing key reads as false.
        if (savedInstance != null)
            showNextPage = savedInstance.getBoolean("bundle_should_navigate_page")
        val bundle = intent.extras
        if (bundle != null)
            showNextPage = bundle.getBoolean("bundle_should_navigate_page")
    }

    /**
     * Add current location as favorite
     */
    override fun addCurrentLocationAsFavourite() {
        // Does nothing until initUI has created the fragment.
        dashboardFragment ?: return
        dashboardFragment?.addCLFavorite()
    }

    /**
     * Add location as favorite
     *
     * @param isPositionLoadable true to open the general search, false to open the location search
     */
    override fun addFavoriteCalled(isPositionLoadable: Boolean) {
        // Sets the refresh interval before leaving. true opens the general search; false opens the
        // location search.
        DashboardRefreshHelper.setDashboardRefreshInterval()
        if (isPositionLoadable)
            SearchActivity.startForResultAsSearch(this)
        else
            LocationSearchActivity.startForResult(this)
    }

    /**
     * Add location as favorite
     *
     * @param item favorite item to add
     */
    override fun addLocationAsFavourite(item: WOFavoriteItem?) {
        if (item == null)
            return
        // The false argument matches the one handleAddFavorite passes when adding a new search
        // result.
        dashboardFragment!!.addFavorite(item, false)
    }

    override fun allowLocationService() {
        super.allowLocationService()
        // Re-reads data once the base class has enabled the location service.
        updateUI()
    }

    override fun bannerDisplay(visible: Boolean) {
        // The footer divider is hidden while the promo banner shows, and shown again when it goes
        // away.
        if (visible)
            footerDivider!!.visibility = View.GONE
        else
            footerDivider!!.visibility = View.VISIBLE
    }

    override fun doNegativeClick(requestCode: Int) {
        // The base class handles the negative click first; code 55 then also refreshes the
        // dashboard.
        super.doNegativeClick(requestCode)
        when (requestCode) {
            55 -> updateUI()
        }
    }

    /**
     * Positive click for particular request code
     *
     * @param requestCode request code
     */
    override fun doPositiveClick(requestCode: Int) {
        // The first when handles this screen's dialogs and passes every other code to the base
        // class. The second when then runs for 55 and 500 after the base class has handled them.
        when (requestCode) {
            18 -> if (tileToDelete != null) {
                removeFavorite()
            }
            19 -> {
                // Saves that the current-location tile should no longer appear, then removes it
                // from the fragment at once.
                PreferenceHelper.putBoolean(this, DashboardAdapter.SHOULD_SHOW_CL_TILE_ON_DASHBOARD, false)
                dashboardFragment!!.removeClTile()
            }
            // Code 63 is the live-cam-disabled dialog raised in setActiveActivity; its positive
            // button opens service settings.
            63 -> ServiceSettingsActivity.start(this)
            else -> super.doPositiveClick(requestCode)
        }

        when (requestCode) {
            55 -> updateUI()
            500 -> {
                addCurrentLocationAsFavourite()
                updateUI()
            }
        }
    }

    /**
     * Throws if called before setupDrawer has assigned the lateinit adapter.
     */
    fun getAdapter() = adapter

    /**
     * @return true if drawer is opened
     */
    fun isDrawerOpened(): Boolean {
        // Returns false, instead of throwing, before setupDrawer has run or after onDestroy has
        // nulled the list.
        return ::drawer.isInitialized && drawerList != null && drawer.isDrawerOpen(drawerList!!)
    }

    fun isEditable(): Boolean {
        return dashboardFragment!!.isEditable()
    }

    fun noResidenciesCallback(context: Context) {
        // Builds the dialog on the passed context rather than this activity. Yes opens the
        // residencies overview; No only dismisses; touches outside the dialog do not close it.
        val alertDialog = AlertDialog.Builder(context, 2132082698).create()
        alertDialog.setMessage(context.getString(CoreR.string.Report_Damage_Button_No_Residencies_Message))
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(CoreR.string.General_No)) { _, _ -> alertDialog.dismiss() }
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(CoreR.string.General_Yes)) { _, _ ->
            Actions.invokeResidenciesOverview(context)
        }
        alertDialog.showWithDisabledOutsideTouch()
    }

    /**
     * Activity results
     *
     * @param requestCode code to return to a request
     * @param resultCode  result code
     * @param data        optional data returns
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class sees every result first. Codes 10 and 17 act whatever the result code is,
        // and codes 11, 109, 104 and the rest of the 25 group act only on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            11 -> if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK without data has no favourite to add, so the dashboard is only
                // refreshed.
                if (data != null) {
                    handleAddFavorite(data.extras)
                } else {
                    updateUI()
                }
            }
            10 -> fetchUser()
            17 -> updateUI()
            109 -> {
                if (resultCode == Activity.RESULT_OK)
                    updateUI()
            }
            33 -> {
                if (resultCode != Activity.RESULT_OK) {
                    // Code 33 only logs non-OK results; there is no retry here.
                    Timber.e("onActivityResult: Update flow failed! Result code: %s", resultCode)
                }
            }
            25, 104, 7890, 29, 30, 34 -> {
                if (resultCode == Activity.RESULT_OK) {
                    updateUI()
                }
            }
            // A successful return opens the profile with its welcome dialog flag and refreshes the
            // dashboard behind it.
            16, 101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val i = Intent(this, ProfileActivity::class.java)
                    i.putExtra("show_welcome_dialog", true)
                    startActivity(i)
                    updateUI()
                }
            }
        }
    }

    /**
     * Check if you can back press to application
     */
    override fun onBackPressed() {
        // Back first closes an open drawer, then leaves edit mode, and only after that falls
        // through to the default behaviour.
        if (::drawer.isInitialized && isDrawerOpened()) {
            drawer.closeDrawer(drawerList!!)
            return
        }
        val editable = isEditable()
        if (editable)
            setEditMode(false)
        else
            super.onBackPressed()

        val backStackCount = supportFragmentManager.backStackEntryCount
        Timber.d("Back stack count: %s", backStackCount)
    }

    /**
     * Handles configuration changes in AndroidManifest.xml
     * If a config change handled here, the onCreate() method
     * will not be invoked.
     *
     * @param newConfig Provided from OS - orientation, UI Mode etc.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (::drawerToggle.isInitialized)
            // drawerToggle may not exist yet if setupDrawer has not run.
            drawerToggle.onConfigurationChanged(newConfig)
        // Tells local listeners about the change before the locale is reapplied and the fragment
        // updates itself.
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("configuration_change_event"))
        LocaleHelper.setLocale(this)
        dashboardFragment!!.updateConfigurationChange()
    }

    override fun onCreate(savedInstance: Bundle?) {
        // Order matters: style and the bundle flag are set first, the view model before initUI
        // observes it, and handleRequestIntent after initUI because it uses the fragment.
        super.onCreate(savedInstance)
        DisplayUtils.loadScreenSize(this)
        overridePendingTransition(CoreR.anim.activity_stay, 2130772035)
        style = WeatherAlarmApplication.appearanceContrastStyle
        validateBundle(savedInstance)
        dashboardViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
                .get(DashboardViewModel::class.java)
        initUI()
        handleRequestIntent()

        // Each pop-up flag is set back to false on this intent after it is read, so a later read
        // of the same intent does not show the dialog again.
        if (intent.getBooleanExtra("storm_map_pop_up", false)) {
            intent.putExtra("storm_map_pop_up", false)
            // The positive button dismisses the dialog and opens the matching map; the negative
            // button from createAlarmPopUp only dismisses.
            val popUp = createAlarmPopUp(CoreR.string.Alert_MeteoAlarmNotActive_Title, getString(CoreR.string.Alert_MeteoAlarmNotActive_Text))
            popUp.setPositiveButton(2132017413) { dialog, which ->
                dialog.dismiss()
                MapStormActivity.start(this)
            }
            popUp.create().showWithDisabledOutsideTouch()
        }

        if (intent.getBooleanExtra("fire_map_pop_up", false))
        {
            intent.putExtra("fire_map_pop_up", false)
            val popUp = createAlarmPopUp(CoreR.string.Alert_FireAlarmNotActive_Title, getString(CoreR.string.Alert_FireAlarmNotActive_Text))
            popUp.setPositiveButton(2132017413) { dialog, which ->
                dialog.dismiss()
                MapFireActivity.start(this)
            }
            popUp.create().showWithDisabledOutsideTouch()
        }

        if (intent.getBooleanExtra("info_alarm_pop_up", false))
        {
            intent.putExtra("info_alarm_pop_up", false)
            // Unlike the map pop-ups, this one has a title and a single close button, with no
            // message and no follow-up screen.
            val popUp = AlertDialog.Builder(this, 2132082698)
            val title = getString(CoreR.string.InfoAlarm_NotFoundAlert_Title)
            popUp.setTitle(title)
            popUp.setNegativeButton(CoreR.string.General_Close) { dialog, which -> dialog.dismiss() }
            popUp.create().showWithDisabledOutsideTouch()
        }

        if (intent.getBooleanExtra("flood_map_pop_up", false)) {
            intent.putExtra("flood_map_pop_up", false)
            val popUp = createAlarmPopUp(CoreR.string.Alert_FloodAlarmNotActive_Title, getString(CoreR.string.Alert_FloodAlarmNotActive_Text))
            popUp.setPositiveButton(2132017413) { dialog, which ->
                dialog.dismiss()
                FloodMapActivityV3.start(this)
            }
            popUp.create().showWithDisabledOutsideTouch()
        }

        // Install progress reaches onStateUpdate, which shows the updater dialog once the download
        // is complete.
        applicationUpdater = ApplicationUpdater(this)
        applicationUpdater!!.checkForAppUpdate()
        // Both callbacks redraw the drawer on the UI thread whether the banner loads or fails.
        // Exceptions from posting are swallowed.
        DashboardActivityDrawerPromoBannerHelper.loadDrawerPromoBanner(adapter, this,
                {
                    try {
                        runOnUiThread { adapter.notifyDataSetChanged() }
                    } catch (e: Exception) {
                    }
                }, { try {
                    runOnUiThread { adapter.notifyDataSetChanged() }
                } catch (e: Exception) {
                }
                })

    }

    /**
     * Standard Android callback - activity is destroyed
     */
    override fun onDestroy() {
        super.onDestroy()

        // The adapter's web views are released only if setupDrawer got as far as creating the
        // adapter.
        if (::adapter.isInitialized)
            adapter.destroyWebViews()

        drawerList = null
        applicationUpdater!!.unregisterListener()
    }

    override fun onDeviceLogin() {
        super.onDeviceLogin()
        updateUI()
    }

    override fun onDrawerEditSelected() {
        // Any non-null EditMode turns edit mode on through the override at the end of the class.
        setEditMode(EditMode.MENU)
    }

    /**
     * Show and toggle all edit options
     *
     * @param enabled whether edit mode is enabled
     */
    override fun onEditModeEnabled(enabled: Boolean) {
        Timber.d("isEditMode: %s", enabled)
        // INVISIBLE keeps the sponsor logo's space in the toolbar while the done button shows. The
        // done button's click listener is set again on every call.
        ab_sponsors?.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
        doneEditButton?.apply {
            this.visibility = if (enabled) View.VISIBLE else View.GONE
            setOnClickListener {
                ViewUtils.disableClickBriefly(it)
                setEditMode(false)
            }
        }
    }

    /**
     * Callback for location is changed
     *
     * @param location
     */
    override fun onLocationChanged(location: Location) {
        // Location updates are dropped while the activity was started with request code 25.
        if (getRequestCode() == 25)
            return
        super.onLocationChanged(location)
    }

    /**
     * Handle network connection status changed on dashboard activity
     *
     * @param isConnected if status is connected
     */
    override fun onNetworkStatusChanged(isConnected: Boolean) {
        super.onNetworkStatusChanged(isConnected)
        if (isConnected) {
            // Regaining a connection reloads the fragment. The banner follows the new state either
            // way.
            dashboardFragment!!.onRefresh()
        }

        setNoConnectionVisible(!isConnected)
    }

    /**
     * Handle Up and Main option menu item clicks
     *
     * @param item menu item selected from the list
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle consumes the home button while it shows the drawer indicator; other items go
        // to the base class.
        return if (drawerToggle.onOptionsItemSelected(item)) {
            true
        } else super.onOptionsItemSelected(item)

    }

    /**
     * Activity on pause
     */
    public override fun onPause() {
        super.onPause()
        // Closes the drawer, pauses its web view and stops the shimmer so none of them carry on in
        // the background.
        if (::drawer.isInitialized && drawerList != null)
            drawer.closeDrawer(drawerList!!)
        if (::adapter.isInitialized)
            adapter.pauseWebView()
        stopShimmerAnim()

        // Leaving the screen normally ends edit mode. When navigatingToScreenFromEditMode is set,
        // edit mode stays once and the flag is cleared for the next pause.
        if (isEditable() && !navigatingToScreenFromEditMode!!)
            setEditMode(false)
        else
            navigatingToScreenFromEditMode = false
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (::drawerToggle.isInitialized)
            // Without this sync, the icon could show the wrong open or closed state after restore.
            drawerToggle.syncState()
    }

    override fun onRemoveClTile() {
        // Request code 19 is answered in doPositiveClick, which hides the current-location tile
        // for good.
        showFragmentDialog(
            19,
            getString(2132017399),
            getString(CoreR.string.DeleteTile_Message, getString(CoreR.string.Locations_Current)),
            getString(2132017413),
            getString(2132017409)
        )
    }

    /**
     * Show data with message and tile to delete...
     *
     * @param tileToDelete tile to delete
     */
    override fun onRemoveFavourite(tileToDelete: Tile?) {
        this.tileToDelete = tileToDelete
        // The message normally uses the tile's title. A TileWithStaticTitle instead resolves its
        // title through the context.
        val message = getString(CoreR.string.DeleteTile_Message, tileToDelete!!.title)

        var detail_info = message

        if (tileToDelete is TileWithStaticTitle) {
            detail_info = getString(CoreR.string.DeleteTile_Message, tileToDelete.getTitle(this))
        }

        showFragmentDialog(18,
            getString(2132017399),
            detail_info,
            getString(2132017413),
            getString(2132017409))
    }

    /**
     * Restore all saved instance data
     *
     * @param savedInstanceState saved instance
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the flag with a default of false; onSaveInstanceState always writes false for
        // it.
        showNextPage = savedInstanceState!!.getBoolean("bundle_should_navigate_page",
                false)
    }

    /**
     * Activity resume
     */
    override fun onResume() {
        super.onResume()

        Timber.d("showNextPage: %s", showNextPage)

        // Rebuilds the drawer header each time the screen returns, because login state or badges
        // may have changed meanwhile.
        updateDrawer()
        // Items are refreshed only when the list's adapter is the header wrapper and has a wrapped
        // adapter.
        if (drawerList?.adapter != null && (drawerList!!.adapter as HeaderViewListAdapter).wrappedAdapter != null) {
            refreshDrawerItems()
        }

        trackFirebaseScreenName(this, "dashboard", false)

        applicationUpdater!!.resumeUpdateIfNecessary()
        // Reapplies the background only when the contrast style changed while the screen was away.
        if (shouldUpdateAppearance())
            setBackground()

        handleGooglePlayRateDialog(false)

        sponsorViewModel.refresh(false)
        if (::adapter.isInitialized)
            adapter.resumeWebView()
    }

    /**
     * On save instance, the navigate page flag is stored as false
     *
     * @param outState saved data
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always stores false, so after recreation only the intent extras read in validateBundle
        // can set showNextPage to true.
        outState.putBoolean("bundle_should_navigate_page", false)
    }

    public override fun onStart() {
        super.onStart()
        // Region loads start on every onStart and are disposed in onStop, so they run only while
        // the screen is visible.
        compositeDisposable.add(RegionHelper.initMeteoRegions())
        compositeDisposable.add(RegionHelper.initHazardRegions())
    }

    override fun onStop() {
        // Disposes the region subscriptions before the base class stops.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onUserDataCleared() {
        super.onUserDataCleared()
        dashboardFragment!!.onUserDataCleared()
    }

    override fun openSearchOnLongClick() {
        SearchActivity.startForResultLongClickAsSearch(this)
    }

    override fun pushMessageReceived(pushMessage: PushMessage, messageId: String?) {
        super.pushMessageReceived(pushMessage, messageId)
        // Each push received while the dashboard is shown reloads the fragment.
        dashboardFragment!!.onRefresh()
    }

    fun refreshDrawerItems() {
        ((drawerList!!.adapter as HeaderViewListAdapter).wrappedAdapter as DrawerAdapter).refreshItems()
    }

    fun refreshSponsor() {
        sponsorViewModel.refresh(false)
    }

    fun reportDamageButtonClicked() {
        // Resets the refresh interval, as other drawer navigation does, and closes the drawer.
        DashboardRefreshHelper.setDashboardRefreshInterval()
        drawer.closeDrawer(drawerList!!)
    }

    /**
     * Start activity based on drawer particular selected item
     *
     * @param drawerItem item selected
     */
    fun setActiveActivity(drawerItem: DrawerItem) {
        // Most branches start their own screen and leave newActivity null. Only two branches set a
        // class for the generic start at the end, and several return early after opening a URL or
        // dialog.
        val newActivity: Class<*>?
        when (drawerItem) {
            DrawerItem.SEARCH -> {
                addFavoriteCalled(true)
                return
            }
            DrawerItem.PERSONAL_ALARM -> {
                PersonalAlarmsActivity.startForResult(this)
                newActivity = null
            }
            DrawerItem.PRECIPITATION_MAP -> {
                MapPrecipitationActivityV2.start(this)
                newActivity = null
            }
            DrawerItem.LIGHTNING_RADAR_MAP -> {
                MapLightningActivityV2.start(this)
                newActivity = null
            }
            DrawerItem.STORM_MAP -> {
                MapStormActivity.start(this)
                newActivity = null
            }
            DrawerItem.FIRE_MAP -> {
                MapFireActivity.start(this)
                newActivity = null
            }
            DrawerItem.PREDICTION_MAP -> {
                MapForecastActivity.start(this)
                newActivity = null
            }
            DrawerItem.FLOOD_MAP -> {
                FloodMapActivityV3.start(this)
                newActivity = null
            }
            DrawerItem.LIVE_CAM_MAP -> {
                // When live cams are off, a dialog with request code 63 opens instead; its
                // positive button leads to service settings through doPositiveClick.
                if (!WeatherAlarmApplication.isLivecamEnabled) {
                    showFragmentDialog(
                        63,
                        2132018139,
                        CoreR.string.Dashboard_Livecam_Disabled_Dialog_Text,
                        2132017222,
                        2132017216
                    )
                    newActivity = null
                }
                else {
                    LiveCamMapActivity.start(this, 0)
                    newActivity = null
                }
            }
            DrawerItem.LIVECAM_MAP_INT -> {
                if (!WeatherAlarmApplication.isLivecamEnabled) {
                    showFragmentDialog(
                        63,
                        2132018139,
                        CoreR.string.Dashboard_Livecam_Disabled_Dialog_Text,
                        2132017222,
                        2132017216
                    )
                    newActivity = null
                } else {
                    LiveCamMapActivity.start(this, 1)
                    newActivity = null
                }
            }
            DrawerItem.WATER_STATIONS_MAP -> {
                WaterStationsMapActivity.start(this)
                newActivity = null
            }
            DrawerItem.PREVENTION_TIPS -> newActivity = PreventionTipsActivity::class.java
            DrawerItem.BLOG -> {
                //tracking event
                val extras = Bundle()
                extras.putString("app.linkpagename", "menu_navigation")
                trackFirebaseEvent("blog_open", extras)
                // The blog article is marked as viewed on the disk IO executor, off the main
                // thread, before the blog URL opens.
                AppExecutors.getInstance().diskIO().execute(MarkBlogArticleViewedRunnable())
                UrlUtil.loadUrl(this, getString(CoreR.string.WA_Blog_URL))
                return
            }
            DrawerItem.TEXT_FORECAST -> newActivity = TextForecastActivityCompose::class.java
            DrawerItem.ALL_EVENTS -> {
                //tracking event
                val extras = Bundle()
                extras.putString("app.linkpagename", "menu_navigation")
                trackFirebaseEvent("events_open", extras)
                EventSearchActivity.startEventForResult(this)
                return
            }
            DrawerItem.USER_EVENT_WEATHER -> {
                //tracking event
                val extras = Bundle()
                extras.putString("app.linkpagename", "menu_navigation")
                trackFirebaseEvent("myevent_wetter_open", extras)
                UrlUtil.loadUrl(this, resources.getString(CoreR.string.Events_User_URL))
                return
            }
            DrawerItem.EDIT_FAVORITE -> {
                onDrawerEditSelected()
                return
            }
            DrawerItem.REPORT_DAMAGE -> {
                // The residency list is taken from the drawer item itself.
                ReportDamageHelper.showReportDamageDialog(this, drawerItem.getResidencyList())
                return
            }
            DrawerItem.ALL_MAPS -> {
                adapter.allMapsSelected()
                return
            }
            else -> {
                Timber.d("No item recognized, skipping...")
                return
            }
        }

        // Reached only by branches that did not return early; newActivity is null for every branch
        // that already started its screen.
        Timber.d("Resolved drawer item: %s to activity class: %s", drawerItem, newActivity)

        if (newActivity != null)
            startActivity(newActivity, -1)
    }

    override fun setLocationServiceStatus(status: LocationServiceStatus) {
        super.setLocationServiceStatus(status)
        updateUI()
    }

    /**
     * Set the animation sponsors on action bar view
     */
    fun setSponsorsAnim(anim: AnimationDrawable) {
        // Clearing the drawable first means the same animation object is set again as new.
        ab_sponsors!!.setImageDrawable(null)
        ab_sponsors!!.setImageDrawable(anim)
        ab_sponsors!!.setOnClickListener {
            ViewUtils.disableClickBriefly(it)
            val drawableView = it as ImageView
            // The sponsor is read from the animation at click time, so the one currently on screen
            // is opened. A null sponsor opens nothing and is tracked with an empty name.
            if (drawableView.drawable is SponsorAnimationDrawable) {
                val sponsor = ((drawableView.drawable as SponsorAnimationDrawable).currentSponsor)
                sponsorSelected(sponsor)
                val extras = Bundle()
                extras.putString("app.linkpagename", "dashboard")
                extras.putString("sponsor", sponsor?.name ?: "")
                this@DashboardActivity.trackEvent("sponsor_open", extras)
            }

        }
        // fade in the sponsor logo
        val fadeAnim: Animation = AlphaAnimation(0.0f, 1.0f)
        fadeAnim.duration = 250
        ab_sponsors!!.startAnimation(fadeAnim)
        anim.start()
    }

    @Deprecated("Deprecated in Java")
    override fun showNoConnectionDialog() {
        // Shows or hides the fragment's no-connection banner from the current state, rather than
        // opening a dialog.
        setNoConnectionVisible(!ConnectivityHelper.isConnected)
    }

    fun startShimmerAnim() {
        // The shimmer and the logo take turns: starting the shimmer hides the logo, and stopping
        // it shows the logo again.
        if (shimmerWrapper != null) {
            setWaLogoVisibility(false)
            shimmerWrapper!!.visibility = View.VISIBLE
            shimmerWrapper!!.startShimmer()
        }
    }

    fun stopShimmerAnim() {
        if (shimmerWrapper != null) {
            shimmerWrapper!!.visibility = View.GONE
            shimmerWrapper!!.stopShimmer()
            setWaLogoVisibility(true)
        }
    }

    /**
     * Update drawer user image, title and notify all data changed
     */
    fun updateDrawer() {
        // Does nothing once onDestroy has nulled the list.
        if (drawerList != null) {
            val session = InjectorUtils.getSession()
            val user = session.userNonNull
            // Header views are looked up by id inside the drawer list through ViewHolder.get.
            showUserOrLogoImage(user, ViewHolder.get<View>(drawerList!!, R.id.header_user_or_logo_image) as ImageView)

            val title = ViewHolder.get<View>(drawerList!!, R.id.idTitleText) as TextView
            val subtitle = ViewHolder.get<View>(drawerList!!, R.id.idSubtitleText) as TextView

            // Logged-in users see their name with a "show profile" subtitle. Otherwise the title
            // is hidden and the subtitle invites them to create a profile in a different text
            // size.
            if (InjectorUtils.getSessionHolder().isUserLoggedIn) {
                title.visibility = View.VISIBLE
                title.text = DashboardActivityHelperKt.getUserNameAndLastName(user)
                subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(2131165421))
                subtitle.text = getString(CoreR.string.DrawerMenuItem_ShowProfile)

            } else {
                title.visibility = View.GONE
                subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(2131165422))
                subtitle.text = getString(CoreR.string.DrawerMenuItem_CreateProfile)
            }

            ((drawerList!!.adapter as HeaderViewListAdapter).wrappedAdapter as DrawerAdapter).notifyDataSetChanged()

            // Icon priority: the blog badge wins over the personal-alarm badge, and the plain
            // hamburger is used when neither applies.
            if (isBlogArticleBadgeVisible())
                drawerToggle.setDrawerArrowDrawable(BadgeDrawerArrowDrawable(this, 2131100594))
            else if (showPersonalAlarmBadge(this))
                drawerToggle.setDrawerArrowDrawable(BadgeDrawerArrowDrawable(this, CoreR.color.personalAlarm))
            else {
                val arrowDrawable = DrawerArrowDrawable(this).apply {
                    color = getColor(CoreR.color.hamburgerIconColor)
                }
                drawerToggle.setDrawerArrowDrawable(arrowDrawable)
            }
        }
    }

    fun updateUI() {
        // Refreshes the connection banner and the fragment data.
        setNoConnectionVisible(!ConnectivityHelper.isConnected)
        dashboardFragment!!.updateData()
    }

    fun userLoggedOutCallback(context: Context) {
        // Same dialog pattern as noResidenciesCallback, but Yes starts login.
        val alertDialog = AlertDialog.Builder(context, 2132082698).create()
        alertDialog.setMessage(context.getString(CoreR.string.Report_Damage_Button_Logged_Out_Message))
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            context.getString(CoreR.string.General_No)
        ) { di: DialogInterface?, which: Int -> alertDialog.dismiss() }
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            context.getString(CoreR.string.General_Yes)
        ) { di: DialogInterface?, which: Int ->
            Actions.invokeLogin(context)
        }
        alertDialog.showWithDisabledOutsideTouch()
    }

    override fun onStateUpdate(state: InstallState) {
        // Only the DOWNLOADED state is acted on; other install states are ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            applicationUpdater!!.showDialog()
        }
    }

    override fun setEditMode(editMode: EditMode?){
        // Any non-null mode, whatever its value, turns edit mode on; null turns it off.
        setEditMode(editMode != null)
    }

    private fun navigateToPage(item: SearchResult) {
        // The checks run in order. Locations, water stations and live cams all open DetailActivity
        // through the same DTO, events open their own screen, and any other kind shows a
        // not-implemented toast.
        if (item.isLocation)
            DetailActivity.startActivityForResult(this, DetailPageDTO.build(item))
        else if (item.isWaterStation)
            DetailActivity.startActivityForResult(this, DetailPageDTO.build(item))
        else if (item.isLivecam)
            DetailActivity.startActivityForResult(this, DetailPageDTO.build(item))
        else if (item.isEvent)
            EventDetailActivityCompose.startActivityForResult(this, DetailPageDTO.build(item))
        else
            BasicActivity.toastNotYetImplemented()
    }

    override fun shouldInflateNavigationDrawer(): Boolean = true
}
