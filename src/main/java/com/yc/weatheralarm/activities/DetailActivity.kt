/*
 * Hosts the detail screen for one location. onCreate reads a DetailPageDTO, or builds one from a
 * push message, then picks a LocationDetailFragment and installs it; if no fragment is picked, the
 * activity finishes before any UI is set up. The companion launchers put the DTO, an optional
 * LocationItem and flags into the intent under the keys that validateBundle and onCreate read
 * back. Later events (connectivity changes, push messages, favourite dialog answers and back
 * presses) are passed to the fragment by casting it to DetailsFragmentListener. The toolbar and
 * the top padding are animated together, and sponsor logos cycle in the toolbar.
 */
package com.yc.weatheralarm.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.yc.weatheralarm.R
import com.yc.weatheralarm._helper.WidgetRefreshHelper
import com.yc.weatheralarm.fragments.detail.DetailsActivityListener
import com.yc.weatheralarm.fragments.detail.DetailsFragmentListener
import com.yc.weatheralarm.fragments.detail.location.LocationDetailFragment
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.model.getStatusBarHeight
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PushMessage
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.navigation.UpdateAware
import com.yc.weatheralarm.sponsor.SponsorHelper
import com.yc.weatheralarm.sponsor.model.ISponsor
import com.yc.weatheralarm.sponsor.view.SponsorAnimationDrawable

import app.ui.BundleUtils
import app.ui.ViewUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Lets activity code read the status bar height as a property; it is used for the toolbar's top
 * padding and for sizing the top view.
 */
private val Activity.statusBarHeight: Int get() = getStatusBarHeight(this)

class DetailActivity : LocationAwareActivity(), DetailsActivityListener, UpdateAware {

    // Cleared in onStop.
    private val compositeDisposable = CompositeDisposable()

    // Set only in onCreate; the methods below cast it to DetailsFragmentListener without a null
    // check, so they rely on onCreate having kept a fragment and not finished.
    private var detailFragment: Fragment? = null
    // When true, a back press that is not consumed by the fragment reports RESULT_OK to the
    // caller.
    private var shouldUpdateDashboard: Boolean = false
    // validateBundle never leaves this null: it falls back to a DTO built from a push message,
    // then to an empty DTO.
    private var data: DetailPageDTO? = null 
    // Taken from the "bundle_show_livecam_expanded" extra; selects the slide-in transition in
    // onCreate and the slide-out transition in finish.
    private var isFromLiveMap: Boolean = false
    // Duration in milliseconds shared by the toolbar slide and the padding animation, so both move
    // in step.
    private val TOOLBAR_ANIMATION_DURATION = 200L

    companion object {

        private const val FRAGMENT_TAG = "DetailFragment_tag"

        /**
         * Builds the DTO from the item, passes the item along too, and never opens expanded.
         */
        @JvmStatic
        fun startActivityForResult(activity: Activity, locationItem: LocationItem) {
            startActivityForResult(activity, DetailPageDTO.build(locationItem), locationItem, false)
        }

        @JvmOverloads
        fun startActivityForResult(activity: Activity, data: DetailPageDTO, item: LocationItem? = null, showExpanded: Boolean = false) {
            val intent = Intent(activity, DetailActivity::class.java)
            // The flag is only added when true; onCreate reads it with a default of false, so a
            // missing extra means not expanded.
            if (showExpanded) {
                intent.putExtra("bundle_show_livecam_expanded", true)
            }
            intent.putExtra("bundle_detail_page_dto", data)
            if (item != null)
                intent.putExtra("bundle_location_item", item)

            activity.startActivityForResult(intent, 25)
        }

        /**
         * Always opens expanded, and also stores the international-POI flag and whether
         * refinedWeekly has entries; these extras reach the fragment through intent.extras in
         * newInstance.
         */
        fun startActivityForResultLiveCamExpanded(activity: Activity, data: DetailPageDTO, locationItem: LocationItem){
            val intent = Intent(activity, DetailActivity::class.java)
            intent.putExtra("bundle_show_livecam_expanded", true)
            intent.putExtra("bundle_detail_page_dto", data)
            intent.putExtra("bundle_location_item", locationItem)
            intent.putExtra("BUNDLE_IS_INTERNATIONAL_POI", locationItem.isInternationalPoi)
            intent.putExtra("BUNDLE_HAS_FORECAST_DATA", locationItem.refinedWeekly.isNotEmpty())
            activity.startActivityForResult(intent, 25)
        }

    }
    // After the base class handles the permission, the no-connection banner is refreshed.
    override fun allowLocationService() {
        super.allowLocationService()
        updateUI()
    }

    // Returns early without a toolbar; otherwise both animations get the same height and direction
    // so the content padding follows the toolbar. visibleWithAnimation is not used here.
    override fun animateChanges(isVisible: Boolean, visibleWithAnimation: Boolean) {
        if (toolbar == null) {
            return
        }
        val toolbarHeight = getToolbarHeight()
        animateToolbar(toolbarHeight, isVisible)
        animateWrapperPadding(toolbarHeight, isVisible)
    }

    // Showing slides from -height to 0 (a 168 px toolbar starts 168 px above its place); hiding
    // slides from 0 to -height.
    private fun animateToolbar(toolbarHeight: Int, visibleBarAndSideMenu: Boolean) {
        val toolbarAnimation: Animation
        if (visibleBarAndSideMenu) {
            toolbarAnimation = TranslateAnimation(0f, 0f, -toolbarHeight.toFloat(), 0f)
        } else {
            toolbarAnimation = TranslateAnimation(0f, 0f, 0f, -toolbarHeight.toFloat())
        }
        toolbarAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        toolbarAnimation.duration = TOOLBAR_ANIMATION_DURATION
        toolbar?.startAnimation(toolbarAnimation)
    }

    // Animates the wrapper's top padding between 0 and the toolbar height, e.g. 0 to 168 when
    // showing, so content makes room for the toolbar; each frame keeps the other three paddings.
    // wrapper!! throws if the wrapper is null.
    private fun animateWrapperPadding(toolbarHeight: Int, visibleBarAndSideMenu: Boolean) {
        val paddingTopAnim: ValueAnimator
        if (visibleBarAndSideMenu) {
            paddingTopAnim = ValueAnimator.ofInt(0, toolbarHeight)
        } else {
            paddingTopAnim = ValueAnimator.ofInt(toolbarHeight, 0)
        }
        paddingTopAnim.addUpdateListener { valueAnimator ->
            val paddingTop = valueAnimator.animatedValue as Int
            wrapper!!.setPadding(wrapper!!.paddingLeft, paddingTop,
                    wrapper!!.paddingRight, wrapper!!.paddingBottom)
        }
        paddingTopAnim.duration = TOOLBAR_ANIMATION_DURATION
        paddingTopAnim.start()
    }

    // A boolean resource chooses the light-status-bar flag set; otherwise the default set is used.
    private val statusBarMode: Int
        get() = if (resources.getBoolean(2131034119)) {
            lightStatusBarMode
        } else defaultStatusBarMode
    // Lays content out behind the status bar with stable insets in sticky immersive mode.
    private val defaultStatusBarMode: Int
        get() = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    // Default flags plus the flag for dark status bar icons.
    private val lightStatusBarMode: Int
        get() = defaultStatusBarMode or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

    // Needs detailFragment set first, because the !! throws otherwise. The layout is set before
    // the toolbar is padded, and each back stack change refreshes the banner. The title is set
    // only when both data and entityInfo are non-null.
    private fun initUI() {
        setContentView(R.layout.activity_detail)
        setToolbar()
        addSponsorLogoInDetailToolbar()
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        supportFragmentManager.addOnBackStackChangedListener { this.screenChanged() }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.idLocationActivityContainer, detailFragment!!, FRAGMENT_TAG)
        transaction.commit()
        setWaLogoVisibility(false)

        data?.entityInfo?.apply {
            setScreenTitle(title)
        }
    }

    // Opens the sponsor's url in a web view titled with its name; a null sponsor only logs a
    // warning.
    private fun onSponsorClicked(sponsor: ISponsor?) {
        sponsor?.apply {
            invokeWebView(name, url)
        } ?: run {
            Timber.w("Sponsor not found!")
        }
    }

    private fun screenChanged() {
        updateUI()
    }

    // Runs before super.onCreate. The transparent status bar, together with the layout-fullscreen
    // flag, lets content draw beneath it.
    private fun setFullScreen() {
        val mode = statusBarMode
        window.decorView.systemUiVisibility = mode
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = getColor(2131099697)
    }

    // The cast throws ClassCastException if the fragment does not implement
    // DetailsFragmentListener.
    private fun setNoConnectionVisible(visible: Boolean) {
        (detailFragment as DetailsFragmentListener).setNoConnectionVisible(visible)
    }

    // Pads the toolbar's top by the status bar height so its contents sit below the status bar,
    // since the content is laid out full screen.
    private fun setToolbar() {
        val statusBarHeight = this.statusBarHeight
        toolbar?.setPadding(toolbar!!.paddingLeft,
                statusBarHeight,
                toolbar!!.paddingRight,
                toolbar!!.paddingBottom)
        val actionBarHeight = getToolbarHeight()
    }

    // Looks each key up in both the saved state and the intent extras, with null as the default.
    // Priority: a stored DTO, then one built from a push message, then an empty DTO.
    private fun validateBundle(savedInstanceState: Bundle?) {
        val pm = BundleUtils.getParcelable(savedInstanceState, intent.extras, "bundle_push_message", null) as PushMessage?
        data = BundleUtils.getParcelable(savedInstanceState, intent.extras, "bundle_detail_page_dto", null) as DetailPageDTO?
        if (data == null && pm != null) {
            data = DetailPageDTO.build(pm)
        } else if (data == null){
            data = DetailPageDTO()
        }
    }

    // Does nothing for this screen.
    override fun continueFlow() {}

    // Dialog 55 answered negatively only refreshes the banner.
    override fun doNegativeClick(dialogId: Int) {
        super.doNegativeClick(dialogId)
        if (dialogId == 55) {
            updateUI()
        }
    }


    // Dialog 55 answered positively has the fragment add the location as a favourite with false,
    // then refreshes the banner.
    override fun doPositiveClick(dialogId: Int) {
        super.doPositiveClick(dialogId)
        if (dialogId == 55) {
            (detailFragment as DetailsFragmentListener).addLocationAsFavourite(false)
            updateUI()
        }
    }

    // The transition is set after super.finish so the slide-out to the bottom pairs with the
    // slide-in from onCreate; the invalid-data path in onCreate also passes through here.
    override fun finish() {
        super.finish()

        if(isFromLiveMap){
            val entryAnimationId = com.yc.weatheralarm.core.R.anim.activity_stay
            val exitAnimationId = com.yc.weatheralarm.core.R.anim.slide_out_to_bottom
            overridePendingTransition(entryAnimationId, exitAnimationId)
        }
    }

    // Only request code 17 refreshes the banner; other results go to the base class alone.
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 17) {
            updateUI()
        }
    }

    // The fragment first gets the press to collapse its context menu, then its panorama; either
    // one consumed ends handling here. Otherwise an OK result is set if flagged, and default back
    // handling follows.
    override fun onBackPressed() {
        if ((detailFragment as DetailsFragmentListener).isConsumedBackPressWithContextMenuCollapse) {
            return
        }
        if ((detailFragment as DetailsFragmentListener).isConsumedBackPressWithPanoramaCollapse) {
            return
        }
        if (shouldUpdateDashboard) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    // Sends a local "configuration_change_event" broadcast so in-process receivers can react to
    // the change.
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("configuration_change_event"))
    }

    // Order matters: the window is made full screen before super.onCreate, widgets refresh on the
    // IO dispatcher off the main thread, and short-edge cutout mode applies from API 28. data!!
    // holds because validateBundle never leaves data null.
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        super.onCreate(savedInstanceState)

        // refresh the home screen widgets in the background
        lifecycleScope.launch(Dispatchers.IO) {
            WidgetRefreshHelper.refreshAllWidgets(this@DetailActivity)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutHelper.setCutoutModeShortEdges(window.attributes)
        }

        validateBundle(savedInstanceState)
        data!!.apply {
            isFromLiveMap = this@DetailActivity.intent.getBooleanExtra("bundle_show_livecam_expanded", false)
            if (isFromLiveMap) {
                val entryAnimationId = com.yc.weatheralarm.core.R.anim.slide_in_from_bottom
                val exitAnimationId = com.yc.weatheralarm.core.R.anim.activity_stay
                overridePendingTransition(entryAnimationId, exitAnimationId)
            }
            
            // A POI entity is checked first, then a valid livecam; either builds a
            // LocationDetailFragment from the DTO and the intent extras.
            if (this.isPoIEntityType()) {
                detailFragment = LocationDetailFragment.newInstance(this@DetailActivity.data, this@DetailActivity.intent.extras)
            } else if (this.isLivecamValid()) {
                detailFragment = com.yc.weatheralarm.fragments.detail.location.LocationDetailFragment.newInstance(this@DetailActivity.data, this@DetailActivity.intent.extras)
            }
        }


        // With neither case matched, the activity finishes without calling initUI, so no content
        // view is set.
        if (detailFragment == null){
            Timber.w("Passed data not valid!")
            finish()
        } else {
            initUI()
        }
    }

    override fun onDismissDialog(dialogId: Int) {
        super.onDismissDialog(dialogId)
    }

    // Location updates are ignored while getRequestCode() returns 25, the value the launchers use;
    // otherwise the base class handles them.
    override fun onLocationChanged(location: Location) {
        if (getRequestCode() == 25) {
            return
        }
        super.onLocationChanged(location)
    }

    // The banner shows when disconnected; on reconnect the fragment also reloads its data.
    override fun onNetworkStatusChanged(connected: Boolean) {
        super.onNetworkStatusChanged(connected)
        val noConnectionVisible = !connected
        setNoConnectionVisible(noConnectionVisible)
        if (connected) {
            (detailFragment as DetailsFragmentListener).refreshData()
        }
    }

    // clear() disposes the current subscriptions but leaves the container usable for later
    // additions.
    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }

    // After the base handling, the fragment reloads so it shows the pushed update.
    override fun pushMessageReceived(pm: PushMessage, shortLink: String?) {
        super.pushMessageReceived(pm, shortLink)
        (detailFragment as DetailsFragmentListener).refreshData()
    }

    // Header height = status bar + (panorama dimension - toolbar - sponsor bar). E.g. 72 + (600 -
    // 168 - 48) = 456 px.
    fun resizeTopView(view: View) {
        val toolbarHeight = getToolbarHeight()
        val sponsorHeight = getSponsorBarHeight()
        val panoramaHeight = resources.getDimensionPixelSize(R.dimen.location_header_panorama_height) - toolbarHeight - sponsorHeight
        view.layoutParams.height = this.statusBarHeight + panoramaHeight
    }

    fun setScreenTitle(title: String) {
        setActionBarTitle(title)
    }

    // Read in onBackPressed to decide whether RESULT_OK is set.
    fun setShouldUpdateDashboard(shouldUpdateDashboard: Boolean) {
        this.shouldUpdateDashboard = shouldUpdateDashboard
    }

    // Observes the location sponsors with this activity as lifecycle owner; each emitted list
    // builds a new animation drawable for the toolbar. refresh(isInternational) asks for the
    // sponsors to load.
    fun setSponsor(isInternational: Boolean) {
        val locationSponsors = sponsorViewModel.getLocationSponsors
        locationSponsors.observe(this) { sponsorEntities: List<ISponsor?>? ->
            Timber.d("Resolved sponsors: %s", sponsorEntities)
            val sponsorNameAnimationDrawable = SponsorHelper.buildAnimationDrawable(this@DetailActivity, sponsorEntities)
            setSponsorsAnim(sponsorNameAnimationDrawable)
        }
        sponsorViewModel.refresh(isInternational)
    }

    // Only a changed canton posts the new value and refreshes; the same value does nothing.
    override fun setSponsorCanton(sponsorCanton: String) {
        Timber.d("setSponsorCanton %s", sponsorCanton)
        sponsorViewModel?.apply {
            if(sponsorCanton != this.sponsorCanton.value){
                this.sponsorCanton.postValue(sponsorCanton)
                refresh()
            }
        }
    }

    // Clears the image before setting the new drawable. Clicks are briefly disabled, and only a
    // SponsorAnimationDrawable is handled: it opens the sponsor currently shown, then tracks
    // "sponsor_open" with the page name and the sponsor name, which is empty if there is none. The
    // animation starts after the listener is set.
    fun setSponsorsAnim(anim: AnimationDrawable) {
        ab_sponsors?.setImageDrawable(null)
        ab_sponsors?.setImageDrawable(anim)
        ab_sponsors?.setOnClickListener { view: View ->
            ViewUtils.disableClickBriefly(view)
            if ((view as ImageView).drawable is SponsorAnimationDrawable) {
                val drawable = (view.drawable as SponsorAnimationDrawable)
                onSponsorClicked(drawable.currentSponsor)
                // Water stations report "favorite_water_detail"; every other page reports
                // "favorite_location_detail".
                val s: String = if (data!!.isWaterStationValid()) "favorite_water_detail" else "favorite_location_detail"
                val name = (view.drawable as SponsorAnimationDrawable).currentSponsor?.name ?: ""
                val tdh = Bundle()
                tdh.putString("app.linkpagename", s)
                tdh.putString("sponsor", name)
                (view.context as Activity).trackEvent("sponsor_open", tdh)
            }
        }
        anim.start()
    }

    // Shows the no-connection banner through the fragment.
    override fun showNoConnectionDialog() {
        setNoConnectionVisible(true)
    }

    // Hiding always passes false, while showing passes on the animation choice.
    override fun showToolbar(show: Boolean, visibleWithAnimation: Boolean) {
        if (show) {
            setToolbarVisible(visibleWithAnimation)
        } else {
            hideToolbar(false)
        }
    }

    // Sets the banner from the current connectivity; called from several callbacks and from back
    // stack changes.
    fun updateUI() {
        val noConnectionVisible = !ConnectivityHelper.isConnected()
        setNoConnectionVisible(noConnectionVisible)
    }


}
