/*
 * Shows a forecast map in which each location from the view model's level data becomes a cluster
 * item drawn as a rendered weather pin. The camera zoom is mapped to a level from 1 to 5, and only
 * levels up to that value are shown. onMapReady wires up the cluster manager and starts the
 * observers in getMapData. Each MapTile emission then runs filterData (which sets levelsData),
 * prepareBitmaps (which pre-renders icons per week date on IO), and updateUI (which rebuilds the
 * markers through clusterItems). Pin icons are cached in idBitmapMap, keyed by entity id and date,
 * and that cache is shared by the IO coroutines and the renderer. Clicking a pin loads the point
 * and opens DetailActivity, and the floating menu callbacks handle sharing and favourites.
 */
package com.yc.weatheralarm.fragments.map

import android.animation.Animator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.activities.map.ForecastMapViewModel
import com.yc.weatheralarm.activities.map.MapForecastActivity
import com.yc.weatheralarm.databinding.FragmentForecastMapBinding
import com.yc.weatheralarm.helpers.ForecastSymbolHelper
import com.yc.weatheralarm.helpers.ViewHolder
import com.yc.weatheralarm.maps.ForecastMapHelper
import com.yc.weatheralarm.model.getBitmapFromView
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.setMenuBackground
import com.yc.weatheralarm.model.LevelForecast
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.WeekdayTab
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.DisplayUtils
import java.util.Date
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.ui.IconGenerator
import timber.log.Timber

class ForecastMapFragment : MapFragment(), GoogleMap.OnMapClickListener, WeekdayTab.DayTabCallback,
        FloatingButtonInterface, ClusterManager.OnClusterClickListener<ForecastClusteredMarker>,
        ClusterManager.OnClusterItemClickListener<ForecastClusteredMarker> {
    /**
     * Sets initialForecastLevel to 2 as a side effect each time it is asked, before answering
     * true.
     */
    override fun shouldZoomInitially(): Boolean {
        viewModel.initialForecastLevel = 2
        return true
    }

    /**
     * Builds a LocationItem from the marker's forecasts, or an empty one when forecasts is null.
     * Returns true in every case, so the click counts as handled.
     */
    override fun onClusterItemClick(clusterItem: ForecastClusteredMarker?): Boolean {
        clusterItem?.let {
            val poi = it.forecasts?.let { forecast -> LocationItem(forecast) } ?: run { LocationItem() }
            activity?.let { activity ->
                if(openDetailsPageJob?.isActive != true){
                    // The job runs in the fragment's lifecycleScope, so it is cancelled together
                    // with the fragment.
                    openDetailsPageJob = lifecycleScope.launch {
                        val location = viewModel.loadPoiCoroutine(poi)
                        // Carries the day shown on the map into the detail screen.
                        location.selectedDay = selectedDate
                        DetailActivity.startActivityForResult(activity, location)
                        // keeps the job active for a while so repeated clicks are ignored
                        delay(3000)
                    }
                }
            }
        }

        return true
    }

    /**
     * Holds the per-level forecasts filtered from the last MapTile, and stays empty until the
     * first emission. clusterItems and prepareBitmaps both read it.
     */
    private var levelsData: List<LevelForecast> = emptyList()
    /**
     * Both this and mClusterManager are created in onMapReady and are null before it runs.
     */
    var renderer: WaRenderer? = null
    var mClusterManager: ClusterManager<ForecastClusteredMarker>? = null

    private val viewModel: ForecastMapViewModel by activityViewModels()
    /**
     * An equal date (compareTo returns 0) returns early, so markers are not rebuilt. When
     * selectedDate is still null, any date is stored and the map is redrawn.
     */
    override fun onDateChanged(date: Date?) {
        selectedDate?.let {
            if (it.compareTo(date) == 0) {
                return
            }
        }
        selectedDate = date
        updateUI()
    }

    /**
     * The two menu callbacks switch the floating menu's background between its closed and opened
     * states.
     */
    override fun closed() {
        binding.idFloatingMenuBottomBackground.setMenuBackground(false, true)
    }

    override fun opened() {
        binding.idFloatingMenuBottomBackground.setMenuBackground(true, true)
    }

    override fun share() {
        (requireActivity() as? MapForecastActivity)?.shareForecastMap()
    }

    /**
     * The search result is built from a fresh FORECAST MapTile, not from the observed data.
     */
    override fun addToFavorite() {
        addToFavorites(generateSearchResultFromMap())
    }

    override fun removeFavorite() {
        // Uses data, which falls back to a new MapTile when the view model has no value yet.
        viewModel.removeFavorite(data)
    }

    private fun addToFavorites(item: SearchResult) {
        viewModel.addFavorite(item)
    }

    private var animator: ViewPropertyAnimator? = null

    private var layoutBinding: FragmentForecastMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; accessing it outside that window throws
     * through the !! operator.
     */
    val binding: FragmentForecastMapBinding get() = layoutBinding!!

    private var selectedDate: Date? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding = FragmentForecastMapBinding.inflate(inflater)
        binding.idFloatingMenu.floatingButtonInterface = this
        // close on click background
        binding.idFloatingMenuBottomBackground.setOnClickListener {
            binding.idFloatingMenu.hideButtons()
        }
        return binding.root.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        layoutBinding = null
    }

    private val mapType: MapType
        get() = MapType.FORECAST

    private val data: MapTile
        get() = viewModel.data.value ?: MapTile(mapType)

    private fun generateSearchResultFromMap(): SearchResult {
        val mapTile = MapTile(mapType)
        return SearchResult.createMapSearchResult(mapTile.mapType, mapTile.title, false, false, true)
    }

    override fun onMapClick(latLng: LatLng) {
        viewModel.onMapClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMapView(binding.forecastMapView, savedInstanceState)

        initViews()

        // There are three outcomes: a null result is only logged, a result with data refreshes the
        // favourite button, and anything else shows a generic error toast.
        viewModel.addToFavorite.observe(viewLifecycleOwner) {
            if (it == null) {
                Timber.w("addedFavorite is empty!")
            } else if (it.data != null) {
                Timber.d("Favorite added: %s", it.data?.title)

                updateAddMapToFavoriteButton()
            } else {
                Timber.d("Favorite not added! Reason: %s", it.message)
                Toast.makeText(activity, R.string.generalErrorMessage, Toast.LENGTH_SHORT).show()
            }
        }
        // Any emission marks the map as not favourite, whatever its payload.
        viewModel.removeFromFavorite.observe(viewLifecycleOwner) {
            binding.idFloatingMenu.changePoiFavoriteStatus(false)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initViews() {
        binding.weekTab.setOnDateChangeCallback(this)
    }

    /**
     * Stops the overlay fade if it is still running when the fragment stops.
     */
    override fun onStop() {
        animator?.cancel()

        super.onStop()
    }

    var openDetailsPageJob: Job? = null
    /**
     * Opens the item with the smallest zoomlevel in the cluster, which is the one from the
     * coarsest level. It uses the same 3 second click guard as onClusterItemClick.
     */
    override fun onClusterClick(cluster: Cluster<ForecastClusteredMarker>?): Boolean {
        cluster?.let {
            it.items?.minBy { it.zoomlevel }?.let {
                val poi = it.forecasts?.let { forecast -> LocationItem(forecast) } ?: run { LocationItem() }
                activity?.let { activity ->
                    if(openDetailsPageJob?.isActive != true){
                        openDetailsPageJob = lifecycleScope.launch {
                            val location = viewModel.loadPoiCoroutine(poi)
                            location.selectedDay = selectedDate
                            DetailActivity.startActivityForResult(activity, location)
                            // keeps the job active for a while so repeated clicks are ignored
                            delay(3000)
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Data observers are only registered while the fragment is attached to an activity. Because
     * clusterItems uses safe calls on mClusterManager, it does nothing until the manager below has
     * been assigned.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)

        googleMap.setOnMapLoadedCallback { animateOverlayOpacity() }

        // Fires on every camera move; updateLevelIfNeeded redraws only when the computed level
        // changes.
        googleMap.setOnCameraMoveListener { updateLevelIfNeeded(googleMap.cameraPosition.zoom) }


        if (activity != null) {

            viewModel.setMapType(mapType)

            getMapData()
        }

        val clusterManager = ClusterManager<ForecastClusteredMarker>(activity, googleMap)
        mClusterManager = clusterManager
        val context: Context = requireContext()
        renderer = WaRenderer(context, googleMap, clusterManager)
        mClusterManager!!.setRenderer(renderer)
        // The cluster manager receives camera idle and marker click events, and passes clicks on
        // to the two listeners set below.
        googleMap.setOnCameraIdleListener(mClusterManager)
        googleMap.setOnMarkerClickListener(mClusterManager)
        with(mClusterManager!!.renderer) {
            setAnimation(true)
        }
        mClusterManager!!.cluster()

        mClusterManager!!.setOnClusterClickListener(this)

        mClusterManager!!.setOnClusterItemClickListener(this)
    }

    /**
     * Caches icons keyed by (entityId, date), with -1 standing in for items whose forecasts are
     * null. Every access is synchronized because IO coroutines fill the map while the renderer
     * reads it. Nothing in this class removes entries.
     */
    val idBitmapMap = HashMap<Pair<Int, Date?>, BitmapDescriptor>()
    fun createBitmapDescriptor(
        item: ForecastClusteredMarker,
        selectedDate: Date?,
        context: Context
    ): BitmapDescriptor {
        // The lock only covers each single map access. Two threads can therefore build the same
        // icon at once, and the last put wins.
        var bitmapDescriptor: BitmapDescriptor? = synchronized(idBitmapMap) { idBitmapMap[Pair<Int, Date?>(item.forecasts?.entityId ?: -1, selectedDate)] }
        if (bitmapDescriptor != null) {
            return bitmapDescriptor
        }
        val rowPoint = Point()
        val gridSize = 1
        val mapForecast = ForecastMapHelper(
            item.getForecastForDate(selectedDate),
            rowPoint,
            gridSize,
            item.forecasts
        )
        // Each icon gets a freshly inflated pin view with no parent; createBitmapFromHelper
        // supplies its layout params.
        val v = LayoutInflater.from(context).inflate(R.layout.weather_pin2, null)
        val bmp = createBitmapFromHelper(v, mapForecast)
        // Throws if getBitmapFromView returns null.
        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bmp!!)
        synchronized(idBitmapMap) { idBitmapMap.put(Pair<Int, Date?>(item.forecasts?.entityId ?: -1, selectedDate), bitmapDescriptor) }
        return bitmapDescriptor
    }

    /**
     * Clears every item, then re-adds each location from each level whose zoom does not exceed the
     * current level. For example, at camera zoom 8.4 the level is 3, so levels 1 to 3 are added
     * and levels 4 and 5 are skipped.
     */
    private fun clusterItems() {
        mClusterManager?.clearItems()
        // When googleMap is null, the zoom falls back to 0, which maps to level 1.
        val zoomValue = googleMap?.cameraPosition?.zoom ?: 0f
        val list: MutableList<LevelForecast> =
            mutableListOf()
        for (levelForecast in levelsData) {
            if (levelForecast.zoom <= calculateCurrentZoomLevel(zoomValue)) {
                list.add(levelForecast)
            }
        }
        for (levelForecast in list) {
            for (forecasts in levelForecast.locations) {
                val item = ForecastClusteredMarker(
                    LatLng(
                        forecasts.latitude,
                        forecasts.longitude
                    )
                )
                item.setTag(forecasts, levelForecast.zoom)
                mClusterManager?.addItem(item)
            }
        }
        mClusterManager?.cluster()
    }

    /**
     * Declared inner so that icons are built with the fragment's current selectedDate at render
     * time.
     */
    inner class WaRenderer(
        context: Context,
        map: GoogleMap,
        clusterManager: ClusterManager<ForecastClusteredMarker>
    ) :
        DefaultClusterRenderer<ForecastClusteredMarker>(context, map, clusterManager) {
        private val mContext: Context? = context
        private val mClusterIconGenerator: IconGenerator

        private fun getMapContext(): Context? {
            // Prefers the constructor context, then the fragment's context, then the application
            // context.
            return if (mContext != null) mContext else if (this@ForecastMapFragment.context != null) this@ForecastMapFragment.context else InjectorUtils.getAppContext()
        }

        /**
         * Returning false draws every item as its own marker, so nearby pins are never merged into
         * a cluster bubble.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<ForecastClusteredMarker>): Boolean {
            return false
        }

        override fun getColor(clusterSize: Int): Int {
            return getMapContext()!!.getColor(R.color.clusterColor)
        }

        /**
         * Uses a cached or newly rendered icon and sets zIndex 10. If the fragment has no context,
         * the marker options keep their default icon.
         */
        override fun onBeforeClusterItemRendered(
            item: ForecastClusteredMarker,
            markerOptions: MarkerOptions
        ) {
            this@ForecastMapFragment.context?.let {
                markerOptions
                    .icon(createBitmapDescriptor(item, selectedDate, it))
                    .zIndex(10.0f)
            }
        }

        init {
            mClusterIconGenerator = IconGenerator(context.applicationContext)
        }
    }



    /**
     * Synchronized on the fragment instance, so only one pin view is filled and measured at a time
     * across the IO coroutines and the renderer. A missing temperature is formatted as an empty
     * string in the temperature template.
     */
    @Synchronized
    private fun createBitmapFromHelper(view: View, mapHelper: ForecastMapHelper): Bitmap? {
        val tvMaxTemp: TextView = ViewHolder.get(view, R.id.tvMaxTemp)
        val tvMinTemp: TextView = ViewHolder.get(view, R.id.tvMinTemp)
        val ivSymbol: ImageView = ViewHolder.get(view, R.id.imageView1)
        val cityName: TextView = ViewHolder.get(view, R.id.tvCityName)
        var maxTemp: String = ""
        var minTemp: String = ""
        let(tvMaxTemp, tvMinTemp, cityName) { maxTempV: TextView, minTempV: TextView, cityNameV: TextView ->
            if (mapHelper?.getForecast() != null && mapHelper?.getForecast()!!.getTemperatureMax() != null) {
                maxTemp = mapHelper.getForecast()!!.getTemperatureMax()!!.toString()
            }
            if (mapHelper?.getForecast() != null && mapHelper?.getForecast()!!.getTemperatureMin() != null) {
                minTemp = mapHelper.getForecast()!!.getTemperatureMin()!!.toString()
            }
            maxTempV.text =
                view.context.resources.getString(R.string.temperature, maxTemp)
            minTempV.text =
                view.context.resources.getString(R.string.temperature, minTemp)
            cityNameV.text = mapHelper.getName()
        }
        if (mapHelper?.getForecast() != null) {
            mapHelper?.getForecast()!!.symbol
            val symbolResource = ForecastSymbolHelper.getForecastResourceId(
                view.context,
                mapHelper.getForecast()!!.symbol, mapHelper.getForecast()!!.lunarPhase
            )
            ivSymbol.setImageResource(symbolResource)
        }
        // Needed because the view was inflated without a parent, so it has no layout params of its
        // own.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // UNSPECIFIED specs let the pin take its natural size. The view is then laid out at 0,0
        // and drawn into an RGB_565 bitmap, which has no alpha channel.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0 as Int, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0 as Int, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return getBitmapFromView(view, Bitmap.Config.RGB_565)
    }

    //observe the ui data changes
    private fun getMapData() {
        //add handler to observe data changes
        viewModel.residenciesDataWithLocation.observe(viewLifecycleOwner) { list: List<Residency> ->
            residencies = list;
            drawResidencyLocationsIfPresent(list);
        }

        viewModel.data.observe(viewLifecycleOwner) { mapTile: MapTile? ->
            if (mapTile != null) {
                Timber.d("on data loaded for map %s, status %s", mapTile.title, mapTile.resourceStatus)
                // Must run before prepareBitmaps and updateUI, because both of them read
                // levelsData.
                filterData(mapTile)
                prepareBitmaps()
                updateUI()
                updateAddMapToFavoriteButton()
            } else {
                Timber.d("on data loaded is empty")
            }
        }

        // After any forecastLevel emission, the cluster manager stops receiving camera idle
        // events; the emitted level itself is ignored.
        viewModel.forecastLevel.observe(viewLifecycleOwner) { level ->
            googleMap?.setOnCameraIdleListener(null)
        }
    }

    private fun isShownToolbar(): Boolean {
        return true
    }

    /**
     * tx is true when the map is not a favourite and the screen is large or in portrait, and the
     * menu receives !tx. For example, a non-favourite map on a small screen in landscape gives tx
     * false, so the status is set to true.
     */
    private fun updateAddMapToFavoriteButton() {
        if (isShownToolbar()) {
            val tx = (!data.isAddedInFavourite ) && (DisplayUtils.isLargeScreen(context) || !isLandscape())
            binding.idFloatingMenu.changePoiFavoriteStatus(!tx)
        } else {
            binding.idFloatingMenu.changePoiFavoriteStatus(true)
        }
    }

    private fun filterData(mapTile: MapTile) {
        levelsData = viewModel.getFilteredList(mapTile)
    }

    /**
     * Pre-fills idBitmapMap for every date in the week tab, so the renderer finds its icons
     * already cached. Each level runs as an async child on IO, but createBitmapFromHelper's lock
     * serializes the actual drawing. All of this work is cancelled with the view lifecycle.
     */
    private fun prepareBitmaps() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            val weekTab: WeekdayTab = binding.weekTab
            weekTab.dateList.forEach { date ->
                val list = mutableListOf<Job>()
                for (levelForecast in levelsData){
                    list.add(async {
                    for (forecasts in levelForecast.locations) {
                        val item = ForecastClusteredMarker(
                            LatLng(
                                forecasts.latitude,
                                forecasts.longitude
                            )
                        )
                        item.setTag(forecasts, levelForecast.zoom)

                        weekTab.context?.let {
                            createBitmapDescriptor(item, date, it)
                        }

                    }

                    })
                }

            }
        }

    }


    /**
     * Only a change in computed level triggers an update and a redraw. For example, zooming from
     * 7.9 to 8.1 moves from level 2 to level 3.
     */
    private fun updateLevelIfNeeded(zoomValue: Float) {
        val previousForecastLevel = viewModel.getPreviousForecastLevel()

        val currentLevel: Int = calculateCurrentZoomLevel(zoomValue)


        if (previousForecastLevel != currentLevel) {
            viewModel.updateLevel(previousForecastLevel, currentLevel)

            updateUI()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Portrait shows the toolbar and the bottom info; landscape does not hide them here.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewModel.showToolbar()
            binding.idBottomInfo.visibility = View.VISIBLE;
        }
        updateAddMapToFavoriteButton()
    }

    /**
     * Maps zoom to a level: below 7.2 is 1, 7.2 up to 8 is 2, 8 up to 9 is 3, 9 up to 9.5 is 4,
     * and 9.5 or above is 5. A NaN zoom fails every comparison and stays at 1.
     */
    private fun calculateCurrentZoomLevel(zoomValue: Float): Int {
        var currentLevel: Int = 1
        if (zoomValue < 7.2) {
            currentLevel = 1
        } else if (zoomValue < 8) {
            currentLevel = 2
        } else if (zoomValue < 9) {
            currentLevel = 3
        } else if (zoomValue < 9.5) {
            currentLevel = 4
        } else if (zoomValue >= 9.5) {
            currentLevel = 5
        }

        return currentLevel
    }

    /**
     * The first time it runs, it takes the week tab's selected date. It then redraws the
     * my-location and residency markers before rebuilding the cluster items.
     */
    private fun updateUI() {
        if (selectedDate == null) {
            selectedDate = binding.weekTab.selectedDate
        }

        myLocationMarker = drawMyLocationMarker(userLocation)
        if (residencies.isNotEmpty()) {
            drawResidencyLocationsIfPresent(residencies)
        }
        clusterItems()
    }

    /**
     * Fades the overlay to transparent over 200 ms once the map has loaded, then sets it to GONE.
     * The animator is kept so that onStop can cancel it.
     */
    private fun animateOverlayOpacity() {
        val overlayAnimator = binding.overlay.animate()
        overlayAnimator.alpha(0f)
        overlayAnimator.setDuration(200)
        animator = overlayAnimator
        overlayAnimator.setListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.overlay.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        animator?.start()
    }
}
