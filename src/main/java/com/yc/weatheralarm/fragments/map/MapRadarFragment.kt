/*
 * Shows an animated weather radar on a Google Map by laying each frame image over a fixed
 * geographic rectangle. Once the map has loaded, the fragment adds the legend and floating menu,
 * fades out the cover view, and observes the shared view model. Each loaded map tile draws the
 * markers once and prefetches frame images into the player's byte cache: short-term frames first,
 * then the other frames in day/hour groups. The player then reports the selected frame, which is
 * decoded from that cache (or fetched) and swapped in as the single ground overlay. The cache and
 * the loading jobs are cleared on pause and stop, and onResume re-subscribes to the player
 * streams.
 */
package com.yc.weatheralarm.fragments.map

import android.animation.Animator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.activities.map.ForecastMapViewModel
import com.yc.weatheralarm.activities.map.MapRadarActivityV2
import com.yc.weatheralarm.activities.map.TimingUtils
import com.yc.weatheralarm.databinding.FragmentRadarMapBinding
import com.yc.weatheralarm.helpers.MapsHelper
import com.yc.weatheralarm.model.setMenuBackground
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LevelForecast
import com.yc.weatheralarm.model.MapFrame
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.detailfloatingbutton.BaseFloatingLayout
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface
import com.yc.weatheralarm.view.detailfloatingbutton.PrecipitationFloatingLayout
import app.lifecycle.disposables.addTo
import app.lifecycle.disposables.lifecycleDisposable
import app.ui.DisplayUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber
import org.joda.time.DateTime

open class MapRadarFragment : MapFragment(), GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener,
    FloatingButtonInterface {

    /**
     * Scoped to the host activity, so the activity and any other fragment it hosts share the same
     * map state.
     */
    val viewModel: ForecastMapViewModel by activityViewModels()
    private var layoutBinding: FragmentRadarMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    val binding: FragmentRadarMapBinding
        get() = layoutBinding!!

    /**
     * The two corners of the overlay rectangle, which subclasses can override; here it spans
     * latitude 45.18 to 48.36 and longitude 4.93 to 11.5.
     */
    open val FRAME_NE = LatLng(48.36, 11.5)
    open val FRAME_SW = LatLng(45.18, 4.93)

    /**
     * Rebuilt on every read, so an overridden corner takes effect in the next overlay drawn.
     */
    val frameBounds: LatLngBounds
        get() = LatLngBounds(FRAME_SW, FRAME_NE)

    var levelsData = listOf<LevelForecast>()

    /**
     * Set after the first data emission so markers and pins are drawn only once per fragment
     * instance.
     */
    private var layersAndPinsAdded = false

    val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Any uncaught exception in a coroutine launched with this handler is dropped without logging
     * or rethrowing.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
    }

    var loadingJob: Job? = null
    var loadImageJob: Job? = null
    var openDetailsPageJob: Job? = null

    /**
     * Frames keyed by (day of year, hour of day), filled by loadShortFrames and read when the
     * player asks for the frames around a timestamp.
     */
    var groupedFrames: Map<Pair<Int, Int>, List<MapFrame>> = mutableMapOf()
    var imageOverlay: GroundOverlay? = null

    var groundOverlayJob: Job? = null

    private var animator: Animator? = null
    var animation: ViewPropertyAnimator? = null
    /**
     * In the Maps API 0 means fully opaque and 1 fully invisible; subclasses raise it to see the
     * map through the frame.
     */
    open val frameTransparency: Float = 0f

    private var idFloatMenu: BaseFloatingLayout? = null
    private var idFloatingMenuBottomBackground: LinearLayoutCompat? = null

    open val mapType: MapType
        get() = MapType.UNKNOWN

    /**
     * Builds a new view on every read, so addFloatingButtonLayout keeps the single instance it
     * reads in idFloatMenu.
     */
    open val floatingButtonType: BaseFloatingLayout
        get() = PrecipitationFloatingLayout(requireContext())

    /**
     * Minimal GeoJSON shape that keeps only each feature's geometry coordinates as nested lists of
     * numbers.
     */
    data class Geojson(val features: List<Features>)
    data class Features(val geometry: Geometry)
    data class Geometry(val coordinates: List<List<List<Double>>>)

    /**
     * Listeners are attached only while an activity is present. The frame data is requested only
     * in the map-loaded callback, so overlays, legend and menu are added after the base map has
     * rendered.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)

        if (activity != null) {
            viewModel.setMapType(mapType)
            googleMap.setOnMarkerClickListener(this)
            setGoogleMapListeners(googleMap)
        }
        Log.e("m123", "onMapReady")
        lifecycleScope.launch {
            // Fetches the location asynchronously and moves the user marker only when a location
            // is returned.
            val location = (InjectorUtils.getLocationProvider() as LocationRepository).getLocationCoroutine(true)
            if (location != null) {
                updateMyLocation(location)
            }
        }
        googleMap.setOnMapLoadedCallback {
            getMapData()
            animateOverlayOpacity()
        }
    }

    private fun setGoogleMapListeners(googleMap: GoogleMap?) {
        googleMap?.setOnMapClickListener(this)
        googleMap?.setOnCameraIdleListener {
            val zoom = googleMap.cameraPosition.zoom
        }
    }

    /**
     * Registers three observers on the view lifecycle: residencies draw their markers, each map
     * tile drives the frame pipeline, and a forecast level change resets the map to its default
     * style.
     */
    private fun getMapData() {
        viewModel.residenciesDataWithLocation.observe(viewLifecycleOwner, { value: List<Residency>? ->
            residencies = value!!

            drawResidencyLocationsIfPresent(value)
        })

        viewModel.data.observe(viewLifecycleOwner, { value: MapTile? ->
            if (value == null) {
                Timber.d("on data loaded is empty")
                return@observe
            }
            Timber.d("on data loaded for map %s, status %s", value.title, value.resourceStatus)

            // The order matters: levels are filtered first, markers drawn next, favorite state
            // synced, and only then are frames grouped and prefetched.
            filterData(value)

            updateUI()
            Log.e("TEST123456", "idFloatMenu?.changePoiFavoriteStatus(it.isAddedInFavourite) : " + value.isAddedInFavourite)
            idFloatMenu?.changePoiFavoriteStatus(value.isAddedInFavourite)
            updateAddMapToFavoriteButton()
            loadShortFrames()

        })

        viewModel.forecastLevel.observe(viewLifecycleOwner) {
            googleMap?.setMapStyle(null)
        }
    }

    private fun filterData(tile: MapTile) {
        levelsData = viewModel.getFilteredList(tile)
    }

    /**
     * Matches by exact coordinate equality, so only a click at precisely a marker's stored
     * position counts.
     */
    private fun isResidencyMarkerClicked(latLong: LatLng): Boolean {
        return residenciesMarkersSet.firstOrNull {
            it.position.latitude == latLong.latitude && it.position.longitude == latLong.longitude
        } != null
    }

    /**
     * The menu gets height 0 with its top on the parent top and its bottom on the player's top, so
     * it fills the space above the player. The -20dp margin makes it overlap the player. It starts
     * invisible so animateOverlayOpacity can fade it in.
     */
    private fun addFloatingButtonLayout() {
        val parent = binding.parent
        idFloatMenu = floatingButtonType
        idFloatMenu!!.id = View.generateViewId()
        idFloatMenu!!.alpha = 0f
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        params.bottomToTop = R.id.playerLayout
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomMargin = DisplayUtils.dpToPx(-20)
        parent.addView(idFloatMenu, params)
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent)
        constraintSet.applyTo(parent)

        // A hidden view from the menu's bottom to the parent's bottom; tapping it collapses the
        // menu buttons.
        idFloatingMenuBottomBackground = LinearLayoutCompat(requireContext())
        idFloatingMenuBottomBackground!!.id = View.generateViewId()
        idFloatingMenuBottomBackground!!.visibility = View.GONE
        val backgroundParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        backgroundParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        backgroundParams.topToBottom = idFloatMenu!!.id
        parent.addView(idFloatingMenuBottomBackground, backgroundParams)
        val backgroundConstraintSet = ConstraintSet()
        backgroundConstraintSet.clone(parent)
        backgroundConstraintSet.applyTo(parent)

        idFloatMenu?.floatingButtonInterface = this
        idFloatingMenuBottomBackground?.setOnClickListener {
            idFloatMenu?.hideButtons()
        }
    }

    /**
     * Runs only when hosted by MapRadarActivityV2, which keeps the legend view so it can reach it
     * later.
     */
    private fun addLegendView() {
        val mapActivity = requireActivity() as? MapRadarActivityV2
        if (mapActivity != null) {
            mapActivity.flashRadarLegendWidget = mapActivity.getLegendView()
            mapActivity.flashRadarLegendWidget
            mapActivity.flashRadarLegendWidget!!.id = View.generateViewId()
            val parent = binding.parent
            parent.addView(mapActivity.flashRadarLegendWidget)
            val constraintSet = ConstraintSet()
            constraintSet.clone(parent)
            // Pin the legend to the top end corner of the parent.
            constraintSet.connect(mapActivity.flashRadarLegendWidget!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(mapActivity.flashRadarLegendWidget!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.applyTo(parent)
        }
    }

    /**
     * Called once per map load. It adds the legend and menu, fades the menu in and the cover
     * overlay out over 200ms, then hides the overlay. At the end it syncs the favorite icon with
     * the currently loaded tile, which may have arrived during the fade.
     */
    private fun animateOverlayOpacity() {
        addLegendView()
        addFloatingButtonLayout()
        val floatMenuAnimator = idFloatMenu!!.animate()
        floatMenuAnimator.alpha(1f)
        floatMenuAnimator.duration = 200L
        floatMenuAnimator.start()
        val overlayAnimator = binding.overlay.animate()
        overlayAnimator.alpha(0f)
        overlayAnimator.duration = 200L
        animation = overlayAnimator
        overlayAnimator.start()
        animation?.setListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.overlay.visibility = View.GONE
                idFloatMenu?.changePoiFavoriteStatus(viewModel.data.value?.isAddedInFavourite ?: false)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /**
     * Intent coordinates default to -1000.0, a value outside any valid latitude or longitude,
     * which marks them as absent. A caller from the details page gets a details marker; any other
     * caller gets an alarm marker.
     */
    private fun updateUI() {
        lifecycleScope.launch {
            if (layersAndPinsAdded.not()) {
                updateMyLocation(userLocation)
                if (residencies.isNotEmpty()) {
                    drawResidencyLocationsIfPresent(residencies)
                }
                val arguments = requireActivity().intent
                if (arguments.getDoubleExtra("latitude", -1000.0) != -1000.0 && arguments.getDoubleExtra("longitude", -1000.0) != -1000.0 && arguments.getBooleanExtra("from_details_page", false)) {
                    drawDetailsLocationMarker(requireActivity().intent.getDoubleExtra("latitude", 0.0),requireActivity().intent.getDoubleExtra("longitude", 0.0))
                }
                if (arguments.getDoubleExtra("latitude", -1000.0) != -1000.0 && arguments.getDoubleExtra("longitude", -1000.0) != -1000.0 && arguments.getBooleanExtra("from_details_page", false).not()) {
                    // The marker title "alarm_marker" is what onMarkerClick checks to open the
                    // details page. From Android 13 the typed getParcelableExtra overload is used.
                    drawAlarmMarker(requireActivity().intent.getDoubleExtra("latitude", 0.0),requireActivity().intent.getDoubleExtra("longitude", 0.0), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments.getParcelableExtra("alarm", IAlarm::class.java) else arguments.getParcelableExtra("alarm")).title = "alarm_marker"
                }

                layersAndPinsAdded = true
            }
        }
    }

    /**
     * While a previous overlay job is still active the call returns at once, so bitmaps arriving
     * in that window are not shown. The descriptor is built off the main thread, but the map
     * objects are swapped on Main. The old overlay is removed before the new one is added, which
     * keeps at most one frame on the map.
     */
    fun addGroundOverlay(bitmap: Bitmap) {
        if (groundOverlayJob == null || groundOverlayJob?.isActive == false) {
            groundOverlayJob = lifecycleScope.launch(Dispatchers.Default) {
                val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                withContext(Dispatchers.Main) {
                    imageOverlay?.remove()
                    imageOverlay = googleMap?.addGroundOverlay(
                        GroundOverlayOptions()
                            .image(descriptor)
                            .positionFromBounds(frameBounds)
                            .transparency(frameTransparency)
                    )
                }
            }
        }
    }

    /**
     * Returns true at once when the frame's bytes are already cached. Otherwise it blocks on
     * Glide's disk-cached download, so callers run it on an IO dispatcher. The bytes are stored
     * and the player notified under a lock, and only while the coroutine is still active, so a
     * cancelled load leaves the cache untouched. Any exception yields false.
     */
    suspend fun Context.preloadBitmapWithGlide(url: String, mapFrame: MapFrame): Boolean {
        if (binding.player.mapFrameDrawables[mapFrame] != null) {
            return true
        }
        val glide = Glide.with(this)
            .asFile()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .submit()
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                Glide.with(this@preloadBitmapWithGlide).clear(glide)
            }
            try {
                val cacheFile = glide.get()
                val bytes = cacheFile.readBytes()
                synchronized(binding.player.mapFrameDrawables) {
                    if (continuation.isActive) {
                        binding.player.mapFrameDrawables[mapFrame] = bytes
                        binding.player.mapFrameDrawablesAllFramesSubject.onNext(Unit)
                        continuation.resume(true)
                    }
                }
            } catch (e: Exception) {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
        }
    }

    /**
     * Decodes from the player's byte cache when the frame was prefetched; otherwise it fetches the
     * file synchronously through Glide and decodes that. Both paths block, so onFrameChanged calls
     * it on Dispatchers.IO.
     */
    suspend fun Context.loadBitmapWithGlide(mapFrame: MapFrame): Bitmap? =
        suspendCancellableCoroutine<Bitmap> { continuation ->
            val bytes = binding.player.mapFrameDrawables[mapFrame]
            if (bytes != null) {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (continuation.isActive) {
                    continuation.resume(bitmap!!) { }
                }
            } else {
                val frameUrl = getFrameUrl(mapFrame)
                val cacheFile = Glide.with(this)
                    .asFile()
                    .load(frameUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .submit()
                    .get()
                val fileBytes = cacheFile.readBytes()
                val bitmap = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.size)
                if (continuation.isActive) {
                    continuation.resume(bitmap!!) { }
                }
            }
        }

    /**
     * Hook for subclasses that need a different URL per frame; both prefetch and on-demand loads
     * go through it.
     */
    open fun getFrameUrl(mapFrame: MapFrame): String {
        return mapFrame.url
    }

    override fun onMapClick(p0: LatLng) {
        Log.e("TEST1234", "onMapClick")
        viewModel.onMapClick()
    }

    private fun isShownToolbar() = true

    private fun getData(): MapTile {
        return viewModel.data.value ?: MapTile(mapType)
    }

    /**
     * Example: on a phone in landscape with a map that is not a favorite, shouldEnableFavorite is
     * false, so the menu receives true. On a tablet with the same map it receives false.
     */
    private fun updateAddMapToFavoriteButton() {
        if (isShownToolbar()) {
            val shouldEnableFavorite: Boolean =
                !getData().isAddedInFavourite &&
                        (DisplayUtils.isTablet(context) || !isLandscape())
            idFloatMenu?.changePoiFavoriteStatus(!shouldEnableFavorite)
        } else {
            idFloatMenu?.changePoiFavoriteStatus(true)
        }
    }

    open fun sourceLabelClickListener() {
    }

    /**
     * Adds the given map to the favorites
     */
    private fun addToFavorites(item: SearchResult) {
        viewModel.addFavorite(item)
    }

    /**
     * The view model learns the map type again on every resume once the map exists, so a shared
     * model reflects the visible fragment.
     */
    override fun onResume() {
        super.onResume()
        if (googleMap != null) {
            lifecycleScope.launch {
                viewModel.mapType.value = mapType
            }
        }

        // Timestamp requests are buffered per second and only the last one is acted on. It cancels
        // the running loading job and downloads just that timestamp's day/hour group. Example: a
        // frame at 14:30 on day 120 loads group (120, 14).
        disposable.add(binding.player.loadCurrentFramesSubject
            .buffer(1, TimeUnit.SECONDS)
            .subscribe { items ->
            items.lastOrNull()?.let { item ->
                val dateTime = DateTime(item.timestampField)
                loadingJob?.cancel()
                loadingJob = lifecycleScope.launch(Dispatchers.IO) {
                    groupedFrames[dateTime.dayOfYear to dateTime.hourOfDay]?.let {
                        downloadFramesFromHourDayGroup(it)
                    }
                }
            }
        })

        // Each frame the player scrolls to is rendered on the main thread; errors from the stream
        // are ignored.
        binding.player.mapScrollChangedObservable?.subscribeOn(AndroidSchedulers.mainThread())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ item ->
            onFrameChanged(item)
        }, {
        })?.addTo(lifecycleDisposable())
        @Suppress("UNUSED_VARIABLE")
        val  generalSource = getString(CoreR.string.General_Source)
        @Suppress("UNUSED_VARIABLE")
        val  weatherSource = getString(CoreR.string.Weather_Source_SRF)

    }

    /**
     * Cancelling the previous image job means a quick scrub decodes only the latest frame. The try
     * block and the timing log cover only launching the job, not the load itself.
     */
    fun onFrameChanged(mapFrame: MapFrame) {
        val started = System.currentTimeMillis()
        binding.idWeatherSource.text = MapsHelper.getSourceDescription(mapFrame, requireContext())
        try {
            loadImageJob?.cancel()
            loadImageJob = lifecycleScope.launch(Dispatchers.IO + errorHandler) {
                val bitmap = requireContext().loadBitmapWithGlide(mapFrame)
                if (bitmap != null) {
                    withContext(Dispatchers.Main) {
                        addGroundOverlay(bitmap)
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        } finally {
            Timber.d("MapFrame: %s changed in %dms", mapFrame, TimingUtils.elapsedSince(started))
        }
    }

    /**
     * Clears the frame byte cache, so frames are downloaded again after the fragment restarts.
     */
    override fun onStop() {
        groundOverlayJob?.cancel()
        binding.player.compositeDisposable.dispose()
        binding.player.mapFrameDrawables.clear()
        animation?.cancel()
        Log.e("glide", "precipitation map onStop")
        super.onStop()
    }

    /**
     * Returning true consumes the click, so the map's default marker behaviour does not run. The
     * alarm marker opens the details page for the intent's entityID, or -1 when absent.
     */
    override fun onMarkerClick(p0: Marker): Boolean {
        if (p0.title == "alarm_marker") {
            val dtoFactory = DetailPageDTO.buildForPoiId(requireActivity().intent.getIntExtra("entityID", -1));
            DetailActivity.startActivityForResult(requireActivity(), dtoFactory);
        } else
            viewModel.onMapClick()
        return true
    }

    /**
     * clear() keeps the composite usable, so onResume can add new subscriptions; the byte cache is
     * emptied as well.
     */
    override fun onPause() {
        disposable.clear()
        loadingJob?.cancel()
        binding.player.mapFrameDrawables.clear()
        super.onPause()
    }

    /**
     * The favorite button depends on orientation, so it is recomputed after every configuration
     * change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewModel.showToolbar()
        }
        updateAddMapToFavoriteButton()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        layoutBinding = FragmentRadarMapBinding.inflate(inflater)

        setupMapView(binding.forecastMapView, savedInstanceState)

        return binding.root.rootView
    }

    /**
     * Releases the binding together with the fragment's view.
     */
    override fun onDestroyView() {
        // From here on, any use of binding throws until onCreateView inflates a new one.
        super.onDestroyView()
        layoutBinding = null
    }

    /**
     * Clears all markers and overlays from the map.
     */
    override fun onDestroy() {
        // Removes all markers and overlays from the map.
        googleMap?.clear()
        super.onDestroy()
    }

    /**
     * The player is initialised before the view-model listeners that may drive it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.idWeatherSource.setOnClickListener {
            sourceLabelClickListener()
        }

        binding.player.initRadar()
        setViewModelListeners()
    }

    private fun setViewModelListeners() {
        listenForAddToFavorite()
        listenForLandscapeClick()
        listenForRemoveFavorite()
    }

    private fun listenForAddToFavorite() {
            viewModel.addToFavorite.observe(viewLifecycleOwner, { resource: Resource<*>? ->
                if (resource == null) {
                    Timber.w("addedFavorite is empty!")
                    return@observe
                }

                // Null data means the favorite was not saved; the user sees the favorites-limit
                // message.
                if (resource.data != null) {
                    Timber.d("Favorite added: %s", (resource.data as Tile?)?.title)
                    updateAddMapToFavoriteButton()
                } else {
                    Timber.d("Favorite not added! Reason: %s", resource.message)
                    Toast.makeText(activity, R.string.favorites_limit_title,
                        Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun listenForLandscapeClick() {
        lifecycleScope.launch {
            // The landscape click listener runs while the view is at least STARTED; it is
            // cancelled on stop and started again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LandscapeClickListener(this@MapRadarFragment).run()
            }
        }
    }
    private fun listenForRemoveFavorite() {
        val removedFromFavorite = viewModel.removeFromFavorite
            removedFromFavorite.observe(viewLifecycleOwner) {
                    idFloatMenu?.changePoiFavoriteStatus(false)
                }
    }

    /**
     * Built from a fresh tile of this fragment's map type rather than from the loaded data, so
     * only the type and default title are used.
     */
    fun generateSearchResultFromMap() : SearchResult {
        val data = MapTile(mapType)
        return SearchResult.createMapSearchResult(
            data.mapType,
            data.title,
            false,
            false,
            true
        )
    }

    /**
     * Orders the hour groups starting at [target]. When any earlier group holds historic frames,
     * the target group comes first, followed by the earlier groups in reverse order and then the
     * groups from the target onwards; otherwise the earlier groups are appended at the end.
     */
    fun List<List<MapFrame>>.customIterateFrom(target: List<MapFrame>): List<List<MapFrame>> {
        // Example with groups [A, B, C, D] and target C: if A or B holds a historic frame, the
        // result is C, B, A, C, D, so C appears twice. Otherwise it is C, D, A, B. A target that
        // is not in the list yields nothing.
        val index = indexOf(target)
        if (index == -1) {
            return emptyList()
        }
        val fromTarget = subList(index, size)
        val beforeTarget = subList(0, index)
        return if (beforeTarget.flatten().any { it.isHistoricCategory }) {
            listOf(fromTarget.firstOrNull() ?: emptyList()) + beforeTarget.reversed() + fromTarget
        } else {
            fromTarget + beforeTarget
        }
    }

    private fun loadShortFrames() {
        // Runs only when the tile has a short-term frame list. The other frames are sorted by
        // timestamp, then URL, and grouped by day and hour. groupBy keeps first-seen order, so the
        // groups stay chronological.
        viewModel.data.value?.shortTermFrames?.let { shortTermFrames ->
            viewModel.data.value?.frameList?.let { frameList ->
                groupedFrames = frameList.filter { it.isShortTermFrameType.not() }
                    .sortedWith(compareBy<MapFrame> { it.timestampField }.thenComparator { first, second ->
                        first.url.compareTo(second.url)
                    })
                    .groupBy {
                        val dateTime = DateTime(it.timestampField)
                        dateTime.dayOfYear to dateTime.hourOfDay
                    }
            }
            val size = shortTermFrames.size
            // Short-term frames are fetched one after another; only after all have finished does
            // the slider reload on Main and the longer frames start.
            loadingJob = lifecycleScope.launch(Dispatchers.IO + errorHandler) {
                Log.e("glide", "loadShortFrames count = $size")
                shortTermFrames.forEach {
                    requireContext().preloadBitmapWithGlide(getFrameUrl(it), it)
                }
                withContext(Dispatchers.Main) {
                    binding.player.reloadSlider(viewModel.data.value?.isAllImagesLoaded(), viewModel.data.value?.frameList, viewModel.data.value?.isLoading)
                    loadLongFrames()
                }
            }
        }
    }

    internal fun loadLongFrames() {
        // Starting from the first group puts nothing before the target, so groups load in
        // chronological order. Each step reads the loadingJob field, so loading stops once the
        // stored job is cancelled.
        loadingJob = lifecycleScope.launch(errorHandler) {
            groupedFrames.map { it.value }
                .customIterateFrom(groupedFrames.values.first())
                .forEachIndexed { _, framesInGroup ->
                    if (loadingJob?.isActive == true) {
                        downloadFramesFromHourDayGroup(framesInGroup)
                    }
                }
        }
        // This check runs as soon as the job is launched, not after its downloads finish; it fires
        // only when every frame is already cached.
        viewModel.data.value?.frameList?.let { frameList ->
            if (binding.player.mapFrameDrawables.size == frameList.size) {
                binding.player.mapFrameDrawablesAllFramesSubject.onNext(Unit)
            }
        }
    }

    /**
     * A failed frame only moves on to the next one; the rest of the group still loads.
     */
    internal suspend fun downloadFramesFromHourDayGroup(framesInGroup: List<MapFrame>) =
        withContext(Dispatchers.IO) {
            framesInGroup.forEach {
                val loadedSuccessfully = requireContext().preloadBitmapWithGlide(getFrameUrl(it), it)
                if (loadedSuccessfully.not()) {
                    return@forEach
                }
            }
        }

    /**
     * Sets the view model's initial forecast level to 2 as a side effect before allowing the
     * initial zoom.
     */
    override fun shouldZoomInitially(): Boolean {
        viewModel.initialForecastLevel = 2
        return true
    }

    override fun share() {
        (requireActivity() as? MapRadarActivityV2)?.shareMap()
    }

    /**
     * Switches the background behind the floating menu between its opened and closed look.
     */
    override fun opened() {
        idFloatingMenuBottomBackground?.let {
            it.setMenuBackground(true, true)
        }
    }

    override fun closed() {
        idFloatingMenuBottomBackground?.let {
            it.setMenuBackground(false, true)
        }
    }

    override fun addToFavorite() {
        addToFavorites(generateSearchResultFromMap())
    }

    override fun removeFavorite() {
        viewModel.removeFavorite(getData())
    }
}
