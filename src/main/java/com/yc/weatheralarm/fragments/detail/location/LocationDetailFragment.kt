/*
 * Shows the detail page for one location, feeding its views from LiveData on
 * LocationDetailFragmentViewModel, whose pageData is the current LocationItem. onCreate builds the
 * helper objects, each handed this fragment, and creates the view model. onCreateView inflates the
 * binding and registers on EventBus. onViewCreated inflates the nested stubs, wires listeners and
 * subscribes the observers. onResume then sets favoriteId and calls loadPageData, and the
 * observers redraw the page as data arrives. The forecast observer either updates the extended
 * forecast in place or rebuilds the cells and posts a ScrollEvent, which this same fragment
 * receives in onEvent to scroll to viewToScrollTo.
 */
package com.yc.weatheralarm.fragments.detail.location

import android.annotation.SuppressLint
import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.AlarmSetupActivity
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin
import com.yc.weatheralarm.databinding.FragmentLocationDetailBinding
import com.yc.weatheralarm.databinding.ItemLocationAddCurrentToFavoriteBinding
import com.yc.weatheralarm.databinding.LayoutFavoriteTypeLocationBinding
import com.yc.weatheralarm.databinding.ListLocationFavoriteAlarmsBinding
import com.yc.weatheralarm.databinding.ListLocationFavoriteExtendedForecastBinding
import com.yc.weatheralarm.fragments.detail.DetailsActivityListener
import com.yc.weatheralarm.fragments.detail.DetailsFragmentListener
import com.yc.weatheralarm.fragments.detail.location.helpers.AlarmViewsHelper
import com.yc.weatheralarm.fragments.detail.location.helpers.DetailViewsHelper
import com.yc.weatheralarm.fragments.detail.location.helpers.FloatButtonListeners
import com.yc.weatheralarm.fragments.detail.location.helpers.ListenerHelper
import com.yc.weatheralarm.fragments.detail.location.helpers.PanoramaHelper
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.ForecastSymbolHelper
import com.yc.weatheralarm.helpers.LocaleHelper
import com.yc.weatheralarm.helpers.shareHelper.LocationShareHelper
import com.yc.weatheralarm.maps.AlarmListDialogFragment
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.eventbus.ScrollEvent
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.model.trackScreenName

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.ui.ViewUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime

/**
 * The overridden back-press, connection, refresh and favourite methods come from
 * DetailsFragmentListener, and squareClicked comes from AlarmSquaresInterface. The helpers reach
 * this fragment's public fields and methods through the reference they receive in onCreate.
 */
class LocationDetailFragment : Fragment(), DetailsFragmentListener, AlarmSquaresInterface {

    /**
     * Assigned in onCreateView and set to null in onDestroyView; the binding getter unwraps it, so
     * deferred callbacks check this field rather than binding.
     */
    var layoutBinding: FragmentLocationDetailBinding? = null

    /**
     * Created in onCreate through ViewModelProvider(this), so it is scoped to this fragment's
     * ViewModelStore rather than to its view.
     */
    var viewModel: LocationDetailFragmentViewModel? = null

    /**
     * Both helpers are built in onCreate with this fragment as their argument and stay null before
     * that.
     */
    var detailViewsHelper: DetailViewsHelper? = null
    var alarmViewsHelper: AlarmViewsHelper? = null

    /**
     * Filled by inflateViews; the other three stub bindings sit inside this layout, so they stay
     * null when it is null.
     */
    var idFavoriteLocationStub: LayoutFavoriteTypeLocationBinding? = null
    var idAddCurrentLocationToFavoriteStub: ItemLocationAddCurrentToFavoriteBinding? = null

    var idLocationAlarmListContentContainerStub: ListLocationFavoriteAlarmsBinding? = null

    var idLocationFavoriteExtendedForecastStub: ListLocationFavoriteExtendedForecastBinding? = null

    /**
     * Host activity cast in onAttach; it takes toolbar and sponsor canton updates.
     */
    private var callback: DetailsActivityListener? = null
    var panoramaHelper: PanoramaHelper? = null

    var listenerHelper: ListenerHelper? = null

    var floatButtonListeners: FloatButtonListeners? = null

    /**
     * Target of the page scroll; when it is null, both scrollPageToView and onEvent return without
     * doing anything.
     */
    var viewToScrollTo: View? = null
    /**
     * Set to true after the first completed scroll, so any later ScrollEvent registers no further
     * layout listener.
     */
    private var scrolled = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement DetailsActivityListener makes attach fail with a
        // ClassCastException that names the context.
        callback = try {
            context as DetailsActivityListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DashboardFragmentListener")
        }
    }

    /**
     * A ViewStub can be inflated only once, so this runs once per view from onViewCreated. The
     * outer stub goes first because the three inner stubs live inside its layout.
     */
    private fun inflateViews() {
        idFavoriteLocationStub = LayoutFavoriteTypeLocationBinding.bind(binding.idFavoriteLocationStub.inflate())
        idLocationAlarmListContentContainerStub = idFavoriteLocationStub?.idLocationAlarmListContentContainerStub?.inflate()?.let {
            ListLocationFavoriteAlarmsBinding.bind(it)
        }
        idAddCurrentLocationToFavoriteStub = idFavoriteLocationStub?.idAddCurrentLocationToFavoriteStub?.inflate()?.let {
            ItemLocationAddCurrentToFavoriteBinding.bind(it)
        }
        idLocationFavoriteExtendedForecastStub = idFavoriteLocationStub?.idLocationFavoriteExtendedForecastStub?.inflate()?.let {
            ListLocationFavoriteExtendedForecastBinding.bind(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every helper is constructed before the view model exists, so their constructors can hold
        // the fragment but cannot rely on viewModel.
        panoramaHelper = PanoramaHelper(this)
        detailViewsHelper = DetailViewsHelper(this)
        alarmViewsHelper = AlarmViewsHelper(this)
        listenerHelper = ListenerHelper(this)
        floatButtonListeners = FloatButtonListeners(this)
        activity?.let {
            // Hardware acceleration is enabled on the host window, and the locale is applied
            // before any views are inflated.
            it.window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
            LocaleHelper.setLocale(it)
        }
        viewModel = ViewModelProvider(this)[LocationDetailFragmentViewModel::class.java]
        // A missing argument bundle or key leaves shouldAddToFavorites false.
        viewModel?.shouldAddToFavorites = arguments?.getBoolean("bundle_add_to_favorite") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated from the fragment's own context instead of the passed inflater
        // and is not attached to container.
        layoutBinding = FragmentLocationDetailBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        LocaleHelper.setLocale(context)
        // Registration here is paired with the unregister call in onDestroyView, so ScrollEvents
        // reach only a fragment whose view exists.
        EventBus.getDefault().register(this)
        // The no-connection banner starts from the current connectivity state;
        // setNoConnectionVisible updates it later.
        binding.infoWidget.setConnectionProblem(!ConnectivityHelper.isConnected())
        return binding.root
    }

    /**
     * A single alarm opens its details directly; otherwise the sorted alarm list is shown in a dialog.
     */
    override fun squareClicked() {
        if (alarmViewsHelper?.alarmSquareListAdapter?.currentAlarms?.size == 1) {
            AlarmDetailsActivityCompose.start(
                requireContext(),
                alarmViewsHelper!!.alarmSquareListAdapter!!.currentAlarms!!.first(),
                AlarmPointOfOrigin.POI_DETAILS
            )
            return
        }

        // The dialog goes through the framework android.app.FragmentManager of the host, so
        // context must be an Activity.
        val fm: FragmentManager = (context as Activity).fragmentManager
        AlarmHelper.sortAlarms(currentLocationItem?.alarms)
        val dialogFragment = AlarmListDialogFragment.newInstance(
            alarmViewsHelper?.alarmSquareListAdapter?.currentAlarms,
            -1,
            currentLocationItem,
            AlarmPointOfOrigin.POI_DETAILS
        )
        dialogFragment.show(fm, "dialog")
    }

    /**
     * Runs operation only while the fragment is added and has a context; otherwise the call is
     * dropped without notice.
     */
    fun checkIfFragmentAttached(operation: (Context) -> Unit) {
        if (isAdded && context != null) {
            operation(requireContext())
        }
    }

    private fun setBackground() {
        // A detached fragment returns here before any color lookup is made.
        val ctx = context ?: return
        // The container's drawable is cleared first and then replaced by the primary background
        // color, which is also applied to the scroll container.
        binding.idFavoriteContainer.background = null
        binding.idFavoriteContainer.setBackgroundColor(ctx.getColor(com.yc.weatheralarm.core.R.color.backgroundPrimary))
        binding.idContentScrollContainer.setBackgroundColor(ctx.getColor(com.yc.weatheralarm.core.R.color.backgroundPrimary))
    }

    /**
     * EventBus subscriber for ScrollEvents posted by scrollPageToView. It waits for a layout pass
     * plus 500 ms so the rebuilt cells have their positions before it scrolls.
     */
    @Subscribe
    fun onEvent(event: ScrollEvent) {
        if (viewToScrollTo == null) return
        if (activity == null) return
        if (!scrolled) {
            binding.idContentScrollContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.idContentScrollContainer.postDelayed({
                        // The view may have been destroyed during the 500 ms delay. The binding
                        // getter would throw then, so the code returns when layoutBinding is null.
                        layoutBinding ?: return@postDelayed
                        val observer = binding.idContentScrollContainer.viewTreeObserver
                        // The listener removes itself so that later layout passes do not schedule
                        // another scroll.
                        observer?.removeOnGlobalLayoutListener(this)
                        binding.idContentScrollContainer.post {
                            layoutBinding ?: return@post
                            binding.idContentScrollContainer.scrollToDeepChild(viewToScrollTo)
                            // After scrolling, if the floating button's top-left corner falls
                            // inside the target view, the page scrolls down one more fab height so
                            // the target is not covered.
                            if (isViewOverlapping(viewToScrollTo!!, binding.idPoiFloatingMenu.fab)) {
                                binding.idContentScrollContainer.scrollBy(0, binding.idPoiFloatingMenu.fabHeight)
                            }
                            scrolled = true
                        }
                    }, 500)
                }
            })
        }
    }


    override fun onDestroyView() {
        // The toolbar is shown again before the view goes away, and the views are released while
        // the binding still exists.
        callback?.showToolbar(true, false)
        if (binding.idFavoriteContainer != null)
            ViewUtils.releaseViews(binding.idFavoriteContainer)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        // Cleared after super, so from here on binding throws until the next onCreateView.
        layoutBinding = null
    }

    override fun onPause() {
        panoramaHelper?.pausePanorama()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The favoriteId is taken from the loaded item first, then from the entity in the DTO
        // argument, and falls back to 0 when neither exists.
        viewModel?.favoriteId = currentLocationItem?.entityId
            ?: arguments?.getParcelable<DetailPageDTO>("bundle_detail_page_dto")?.entityInfo?.entityId ?: 0
        // Data is reloaded on every resume, so returning to the page refreshes it through the
        // observers.
        viewModel?.loadPageData()
        panoramaHelper?.resumePanorama()
        // The location name is sent empty when no item has been loaded yet.
        val map = mapOf("app.locationname" to (currentLocationItem?.title ?: ""))
        activity?.let {
            it.trackScreenName("favorite_location_detail", map)
        }
    }

    override fun onStop() {
        // Any panorama request still in flight is cancelled when the page stops being visible.
        panoramaHelper?.panoramaRequestCall?.cancel()
        super.onStop()
    }

    override fun isConsumedBackPressWithContextMenuCollapse(): Boolean {
        // An open floating menu absorbs the back press: it is closed and true is returned, so the
        // activity does not navigate back.
        return if (binding.idPoiFloatingMenu.isOpen) {
            binding.idPoiFloatingMenu.closePanoramaInfoAndHideButtons()
            true
        } else {
            false
        }
    }

    override fun isConsumedBackPressWithPanoramaCollapse(): Boolean {
        // Reports false when the helper has not been created.
        return panoramaHelper?.consumeOnBackEvent() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stubs are inflated before any listener or observer is set up, because the header,
        // alarm and forecast code reads the stub bindings.
        inflateViews()
        activity?.let {
            val intent = it.intent
            // The intent flags give a first button setup for international POIs;
            // observeInternationalPoiChanges replaces it once data is loaded.
            if (intent?.getBooleanExtra("BUNDLE_IS_INTERNATIONAL_POI", false) == true) {
                binding.idPoiFloatingMenu.setButtonsForInternationalCity(activity?.intent?.getBooleanExtra("BUNDLE_IS_INTERNATIONAL_POI", false) ?: false, activity?.intent?.getBooleanExtra("BUNDLE_HAS_FORECAST_DATA", false) ?: false)
            }
        }
        panoramaHelper?.setUpPanorama()
        listenerHelper?.setListeners()
        initViewModel()
        setBackground()
        // The toolbar height is used as top margin and top padding, with 0 when the host is not a
        // DetailActivity.
        binding.idPoiFloatingMenu.setListTopMargin((activity as? DetailActivity)?.getToolbarHeight() ?: 0)
        (requireActivity() as? DetailActivity)?.wrapper?.let {
            it.setPadding(
                it.paddingLeft, (requireActivity() as? DetailActivity)?.getToolbarHeight()
                    ?: 0, it.paddingRight, it.paddingBottom
            )
        }
        (requireActivity() as? DetailActivity)?.details_share?.setOnClickListener {
            // The share button does nothing until the view model has a current item.
            currentLocationItem?.let { loc ->
                LocationShareHelper(requireActivity(), loc).share()
            }
        }
    }

    /**
     * Reads straight from the view model, so it is null until an item is set from the arguments or
     * loaded.
     */
    val currentLocationItem: LocationItem?
        get() = viewModel?.pageData

    override fun setNoConnectionVisible(isVisible: Boolean) {
        // Called by the host activity when connectivity changes.
        binding.infoWidget.setConnectionProblem(isVisible)
    }

    override fun refreshData() {
        // Reload results reach the page only through the LiveData observers.
        viewModel?.loadPageData()
    }

    fun hideSquareListRecycler() {
        // The alarm square strip is optional in the layout, so a missing view is skipped.
        binding.panoramaHolder.squareAlarms?.visibility = View.GONE
    }


    fun showSquareListRecycler() {
        binding.panoramaHolder.squareAlarms?.visibility = View.VISIBLE
    }

    private fun setProgressVisibility(visible: Boolean) {

        if (visible) {
            binding.progress?.visibility = View.VISIBLE
        } else {
            binding.progress?.visibility = View.GONE
        }
    }

    /**
     * A LocationItem passed in the arguments seeds the view model and the sponsor canton at once,
     * before any network load.
     */
    private fun updateLocationItem() {
        arguments?.let {
            val locationItem = it.getParcelable<LocationItem>("bundle_location_item")
            if (locationItem != null) {
                viewModel?.setNewLocationItem(locationItem)
                callback?.setSponsorCanton(locationItem.canton)
            }
        }

    }

    /**
     * The loading and panorama observers attach at once. The others attach in a coroutine, one
     * second later when the livecam starts expanded. LiveData gives a newly attached observer the
     * latest value, so no update is lost during the delay.
     */
    private fun initViewModel() {
        updateLocationItem()
        viewModel?.apply {
            observeLoadingChanges()
            observePanoramaChanges()
            // lifecycleScope belongs to the fragment, not its view, so the coroutine is cancelled
            // only when the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                if (arguments != null && arguments?.getBoolean("bundle_show_livecam_expanded") == true) {
                    delay(1000)
                }
                observeAlarmsChanges()
                observeSponsorCantonChanges()
                observeInternationalPoiChanges()
                observeScreenTitleChanges()
                observeFavoriteStatusChanges()
                observeNavigateToAlarmPageChanges()
                observeShortHeadChanges()
                observeForecastChanges()
            }
        }
    }

    /**
     * Does nothing without a current item. true shows the item's real favourite and alarm state;
     * false resets the button to not-favourite with no alarm.
     */
    private fun updateFloatButtonAfterSubscription(shouldUpdate: Boolean) {
        val locationItem = currentLocationItem
        if (locationItem != null) {
            if (shouldUpdate) {
                binding.idPoiFloatingMenu.changePoiFavoriteStatus(locationItem.isAddedInFavourite())
                binding.idPoiFloatingMenu.changeAlarmStatus(locationItem.favoriteItem)
            } else {
                binding.idPoiFloatingMenu.changePoiFavoriteStatus(false)
                binding.idPoiFloatingMenu.changeAlarmStatus(null)
            }
        }
    }

    private fun observeLoadingChanges() {
        viewModel?.apply {
            // Observed with the fragment as LifecycleOwner, as are most observers here;
            // observeSponsorCantonChanges uses viewLifecycleOwner instead.
            renderLoading?.observe(
                this@LocationDetailFragment,
                Observer<Boolean> { showProgress ->
                    setProgressVisibility(showProgress)
                })
        }
    }

    private fun observeAlarmsChanges() {
        viewModel?.apply {
            renderAlarms?.observe(this@LocationDetailFragment, Observer {
                // The emitted value is ignored; the helper reads the alarms itself.
                alarmViewsHelper?.showActiveAlarms()
            })
        }
    }

    private fun observeInternationalPoiChanges() {
        viewModel?.apply {
            // The event value is ignored; the state comes from the current item, and
            // hasForecastData is true when refinedWeekly has at least one entry.
            renderInternationalPoiState?.observe(this@LocationDetailFragment, { eventComplex ->
                currentLocationItem?.let {
                    val isInternationalPoi = it.isInternationalPoi
                    val hasForecastData = it.refinedWeekly.isNotEmpty()
                    binding.idPoiFloatingMenu.setButtonsForInternationalCity(
                        isInternationalPoi, hasForecastData
                    )
                    (activity as? DetailActivity)?.setSponsor(isInternationalPoi)
                }
            })
        }
    }

    private fun observeForecastChanges() {
        viewModel?.apply {
            renderForecast?.observe(this@LocationDetailFragment) {
                // Dates of a freshly refined daily report, using the POI time zone or
                // "Europe/Zurich" when none is set. They are compared below with the dates already
                // drawn in the extended forecast view.
                val detailsOldWeeklyForecast = currentLocationItem?.run {
                    val timeZone =
                        poiInfo?.timeZone ?: "Europe/Zurich"
                    weatherData?.refineDailyReport(timeZone)
                }?.map { it.date }
                val extendedOldWeeklyForecast =
                    idLocationFavoriteExtendedForecastStub?.idDetailedForecastView?.getRenderedDetailForecast()
                        ?.map {
                            it?.date
                        }

                // Clicks on the no-data view are consumed without action
                binding.idPoiDetailsNoData?.setOnClickListener { }
                val forecast = currentLocationItem?.refinedWeekly
                // An empty or missing weekly forecast shows the no-data view and stops before the
                // comparison.
                if (forecast.isNullOrEmpty()) {
                    binding.idPoiDetailsNoData?.visibility = View.VISIBLE
                    return@observe
                } else {
                    binding.idPoiDetailsNoData?.visibility = View.GONE
                }

                // Equal date lists update the existing cells in place. Different lists, for
                // example nothing drawn yet (null) against [Mon, Tue], rebuild every cell and
                // request the scroll.
                if (detailsOldWeeklyForecast == extendedOldWeeklyForecast) {
                    updateData()
                } else {
                    detailViewsHelper?.createViewCells(currentLocationItem)
                    scrollPageToView()
                }
            }
        }
    }

    private fun observeSponsorCantonChanges() {
        viewModel?.apply {
            sponsorCanton?.observe(viewLifecycleOwner) {
                // Null canton values are skipped.
                it?.let { callback?.setSponsorCanton(it) }
            }
        }
    }

    private fun observePanoramaChanges() {
        viewModel?.apply {
            panoramaUrl?.observe(this@LocationDetailFragment) {
                // The URL value is not read here; the helper fetches what it needs.
                panoramaHelper?.loadPanorama()
            }
        }
    }

    private fun observeScreenTitleChanges() {
        viewModel?.apply {
            renderScreenTitle?.observe(this@LocationDetailFragment) {
                // The plain cast requires the host to be a DetailActivity; any other host throws
                // ClassCastException.
                currentLocationItem?.let { (activity as DetailActivity).setScreenTitle(it.title) }
            }
        }
    }

    private fun observeFavoriteStatusChanges() {
        viewModel?.apply {
            renderFavoriteStatus?.observe(this@LocationDetailFragment) {
                // The floating button state is refreshed before the add-to-favourites button
                // receives the item.
                currentLocationItem?.let {
                    if (it.isAddedInFavourite()) {
                        updateFloatButtonAfterSubscription(true)
                    } else {
                        updateFloatButtonAfterSubscription(false)
                    }
                    showAddToFavoritesButton()
                }
            }
        }
    }

    private fun observeNavigateToAlarmPageChanges() {
        viewModel?.apply {
            navigateToAlarmPage?.observe(this@LocationDetailFragment) {
                // An empty title and Int.MAX_VALUE are passed when the item or its favourite id is
                // missing.
                AlarmSetupActivity.start(
                    requireActivity(),
                    currentLocationItem?.title ?: "",
                    currentLocationItem?.getFavoriteId()
                        ?: Int.MAX_VALUE
                )
            }
        }
    }

    private fun observeShortHeadChanges() {
        viewModel?.apply {
            renderShortHeader?.observe(this@LocationDetailFragment) {
                (showLocationHeaderShorten())
            }
        }
    }

    /**
     * Posts to the global EventBus; onEvent on this fragment then does the delayed scroll.
     */
    fun scrollPageToView() {
        viewToScrollTo ?: return
        EventBus.getDefault().post(ScrollEvent.createForView(viewToScrollTo))
    }

    private fun showAddToFavoritesButton() {
        // Skipped when the add-to-favourite stub was not inflated.
        idAddCurrentLocationToFavoriteStub
            ?.idAddCurrentLocationToFavorite
            ?.setLocationItem(currentLocationItem)
    }

    override fun addLocationAsFavourite(shouldNavigateToAlarmPage: Boolean) {
        // The fragment learns the outcome only through the view model's observers.
        viewModel?.addFavorite(shouldNavigateToAlarmPage)
    }

    @SuppressLint("SetTextI18n")
    private fun showLocationHeaderShorten() {
        var nextForecastSymbol = getString(R.string.tile_no_data);
        var windchilltemp: Int? = null
        currentLocationItem?.apply {
            idFavoriteLocationStub?.itemLocationFavoriteHeader?.idFavoriteHeaderLocationNameBig?.setText(
                ForecastSymbolHelper.getSymbolText(
                    context,
                    weatherData?.getNextForecastSymbolLabel(currentLocationItem?.poiInfo?.timeZone)
                        ?: 0, DateTime(weatherData?.dayForecasts?.firstOrNull()?.sunrise),
                    DateTime(weatherData?.dayForecasts?.firstOrNull()?.sunset)
                )
            );
            weatherData?.let {
                if (!it.dayForecasts.isNullOrEmpty()) {
                    // Only the first of today's forecasts is used. A null temperature keeps the
                    // no-data text, while a temperature of 7 becomes "7" in the
                    // R.string.temperature format.
                    val constoday = weatherData?.todayForecasts(currentLocationItem?.poiInfo?.timeZone) ?: emptyList()
                    if (constoday.isNotEmpty()) {
                        val today = constoday[0]
                        today?.let {
                            if (it.temperature != null) {
                                nextForecastSymbol = it.temperature.toString()
                            } else {
                                nextForecastSymbol = getString(R.string.tile_no_data)
                            }
                            if (it.windChillTemperature != null) {
                                windchilltemp = it.wIndChillTemperature;
                            }
                        }
                    }
                }
            }
            idFavoriteLocationStub?.itemLocationFavoriteHeader?.idFavoriteHeaderTemperatureBig?.setText(
                resources.getString(
                    R.string.temperature,
                    nextForecastSymbol
                )
            )
            // The wind chill row is shown only when a value was found. For -2 it shows the
            // localized label, ": ", and -2 formatted with R.string.temperature; otherwise the row
            // is hidden.
            if (windchilltemp != null) {
                idFavoriteLocationStub?.itemLocationFavoriteHeader?.idLocationRealFeelTemp?.visibility =
                    View.VISIBLE;
                val windchill = resources.getString(
                    R.string.temperature,
                    windchilltemp.toString()
                )
                idFavoriteLocationStub?.itemLocationFavoriteHeader?.idLocationRealFeelTemp?.setText(
                    context?.resources?.getString(com.yc.weatheralarm.core.R.string.Windchill_Temperature) + ": " + windchill
                )
            } else {
                idFavoriteLocationStub?.itemLocationFavoriteHeader?.idLocationRealFeelTemp?.visibility =
                    View.GONE;
            }
        }
    }

    fun updateData() {
        // Updates the drawn forecast in place without rebuilding it, and does nothing when the
        // forecast stub is absent.
        idLocationFavoriteExtendedForecastStub?.idDetailedForecastView?.let {
            it.updateDetailedForecast(
                currentLocationItem,
                viewModel?.pageData?.isInternationalPoi ?: false
            )
        }
    }

    /**
     * Returns true only when view2's top-left screen point lies strictly inside view1's on-screen
     * rectangle. Example: view1 at (0, 1000) measuring 1080×300 and the fab at (900, 1100) gives
     * true; the other corners of view2 are not checked.
     */
    private fun isViewOverlapping(view1: View, view2: View): Boolean {
        val parent1IntArray = IntArray(2)
        val parent2IntArray = IntArray(2)
        // view1 is measured before its location is read, but the bounds use its laid-out width and
        // height.
        view1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view1.getLocationOnScreen(parent1IntArray)
        view2.getLocationOnScreen(parent2IntArray)
        return parent2IntArray[0] > parent1IntArray[0]
                && parent2IntArray[0] < parent1IntArray[0] + view1.width
                && parent2IntArray[1] > parent1IntArray[1]
                && parent2IntArray[1] < parent1IntArray[1] + view1.height
    }

    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView.
     */
    val binding: FragmentLocationDetailBinding
        get() = layoutBinding!!

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The locale is applied again and the panorama and extended forecast layouts are reset for
        // the new configuration.
        LocaleHelper.setLocale(context)
        panoramaHelper?.onConfigurationChanged()

        idLocationFavoriteExtendedForecastStub?.idDetailedForecastView?.resetLayoutAfterOrientation()
    }

    companion object {
        /**
         * Copies only the location item and the two flags from intentBundle, next to the DTO. A
         * null bundle gives a null item and false flags.
         */
        fun newInstance(data: DetailPageDTO?, intentBundle: Bundle?): LocationDetailFragment {
            val args = Bundle()
            val fragment = LocationDetailFragment()
            args.apply {
                putParcelable("bundle_detail_page_dto", data)
                putParcelable(
                    "bundle_location_item",
                    intentBundle?.getParcelable("bundle_location_item")
                )
                putBoolean(
                    "bundle_show_livecam_expanded",
                    intentBundle?.getBoolean("bundle_show_livecam_expanded") ?: false
                )
                putBoolean(
                    "bundle_add_to_favorite",
                    intentBundle?.getBoolean("bundle_add_to_favorite") ?: false
                )
            }
            fragment.arguments = args
            return fragment
        }

    }
}
