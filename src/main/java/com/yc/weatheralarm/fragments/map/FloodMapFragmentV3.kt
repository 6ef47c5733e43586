/*
 * Shows the flood map: it inflates the layout, wires the MapView, the legend widget and the
 * floating menu, then builds a GeoJSON layer from view-model metadata and feeds it alarm regions.
 * onMapReady sets up the MarkerManager and listeners before the map-loaded callback fades the
 * overlay, so markerManager exists by the time the layer is built. Taps on the overlay are turned
 * into map coordinates for feature selection. Marker taps go through a MarkerManager collection.
 * Favorite, share and tips actions arrive from the floating menu and go to the view model that is
 * shared with the host activity.
 */
package com.yc.weatheralarm.fragments.map

import android.animation.Animator
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.collections.MarkerManager
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.PreventionTipsActivity
import com.yc.weatheralarm.activities.map.FloodMapActivityV3
import com.yc.weatheralarm.activities.map.FloodMapViewModel
import com.yc.weatheralarm.databinding.FragmentFloodMapV3Binding
import com.yc.weatheralarm.helpers.floodmap.FloodMapGeoJsonLayerV3
import com.yc.weatheralarm.maps.legend.FloodMapLegendWidget
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface
import com.yc.weatheralarm.view.detailfloatingbutton.FloodFloatingLayout
import timber.log.Timber
import kotlinx.coroutines.launch
import com.google.android.gms.maps.model.Marker
import org.json.JSONObject

class FloodMapFragmentV3 : MapFragment(),
    GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapLoadedCallback,
    FloatingButtonInterface {

    private var geoJsonLayer: FloodMapGeoJsonLayerV3? = null

    private var layoutBinding: FragmentFloodMapV3Binding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = checkNotNull(layoutBinding)
    private var mapLegends: FloodMapLegendWidget? = null
    private var idFloatingMenu: FloodFloatingLayout? = null
    /**
     * Scoped to the activity, so the host activity and this fragment see the same state.
     */
    private val viewModel: FloodMapViewModel by activityViewModels()

    override var markerManager: MarkerManager? = null


    override fun shouldZoomInitially() = true

    private val mapType: MapType get() = MapType.FLOOD
    /**
     * Falls back to a fresh FLOOD tile while the view model holds no value yet.
     */
    private val data: MapTile get() = viewModel.data.value ?: MapTile(mapType)

    /**
     * Time of the last accepted ACTION_DOWN, used by the 50 ms debounce in handleTouch.
     */
    private var previousTouchTime: Long = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutBinding = FragmentFloodMapV3Binding.inflate(inflater, container, false)

        setupMapView(binding.floodMapView as MapView, savedInstanceState)

        initializeLegendView(binding.root)

        idFloatingMenu = binding.root.findViewById(R.id.idFloatingMenu)

        // Routes the menu's button callbacks (favorite, share, tips) back to this fragment.
        idFloatingMenu?.floatingButtonInterface = this

        return binding.root
    }


    override fun shouldAddOverlay(): Boolean = false

    override fun onMapLoaded() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not hold a destroyed view hierarchy.
        layoutBinding = null
    }

    override fun onMapClick(latLng: LatLng) {
        viewModel.onMapClick()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)

        // A detached fragment has no activity or intent to read, so setup stops here.
        if (activity == null) return
        setUpMarkerManager(googleMap)
        limitMapToBounds()
        // handleTouch always returns false, so this listener never consumes the event.
        binding.overlay.setOnTouchListener { _, event -> handleTouch(event) }
        setMapListeners(googleMap)

        // Registered after setMapListeners, so this lambda replaces the loaded callback set there.
        googleMap.setOnMapLoadedCallback {
            binding.overlay.animate().alpha(0.0f).setDuration(500).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // Runs at the start of the 500 ms fade, so loading overlaps the animation
                    // instead of waiting for it.
                    getGeoJsonData()
                    lifecycleScope.launch {
                        val location = LocationRepository.getLocationCoroutine(true)
                        if (location == null) return@launch
                        updateMyLocation(location)
                    }
                    // -1000.0 marks a missing extra; if either coordinate is absent, no detail
                    // marker is drawn (e.g. latitude present, longitude missing → return).
                    if (this@FloodMapFragmentV3.requireActivity().intent.getDoubleExtra("latitude",-1000.0) == -1000.0 || this@FloodMapFragmentV3.requireActivity().intent.getDoubleExtra("longitude",-1000.0) == -1000.0)return
                    drawDetailsLocationMarker(this@FloodMapFragmentV3.requireActivity().intent.getDoubleExtra("latitude",0.0),this@FloodMapFragmentV3.requireActivity().intent.getDoubleExtra("longitude",0.0))

                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            }).start()
        }
    }

    private fun animateOverlayOpacity() {
        binding.overlay.animate().alpha(0.0f).setDuration(500).start()
    }

    internal fun getGeoJsonData() {
        // Each call adds an observer tied to the view lifecycle; repeated emissions are harmless
        // because setGeoJsonLayer refuses to build a second layer.
        viewModel.geoJsonMetaData.observe(viewLifecycleOwner) {
            it ?: return@observe
            setGeoJsonLayer(it)
        }
    }

    override fun onResume() {
        super.onResume()

        val weatherSourceJoinedText = getString(com.yc.weatheralarm.core.R.string.General_Source) +
            ": " +
            getString(com.yc.weatheralarm.core.R.string.Weather_Source_SRF)
        binding.floodWeatherSource?.text = weatherSourceJoinedText

        // Re-applies preselection on every resume; once updateAlarmRegions removes the extra, this
        // reads null.
        val alarm = activity?.intent?.getParcelableExtra<IAlarm>("bundle_map_storm_alarm")
        geoJsonLayer?.preselectAlarm(alarm)
    }


    /**
     * Only called after the layer exists, so updateUI always has a layer to fill.
     */
    private fun getMapData() {
        viewModel.data.observe(viewLifecycleOwner) {
            updateUI(it)
        }

        viewModel.residenciesDataWithLocation.observe(viewLifecycleOwner) {
            residencies = it
            drawResidencyLocationsIfPresent(it)
        }
    }

    /**
     * Returning true consumes the click, so the map's default marker behaviour does not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean = true

    private fun updateUI(data: MapTile) {
        // alarm refers to region
        updateAlarmRegions(data.alarms?.floodAlarms)
        idFloatingMenu?.changePoiFavoriteStatus(data.isAddedInFavourite)
    }

    private fun getAlarms() = viewModel.data.value?.regions


    private fun setUpMarkerManager(googleMap: GoogleMap?) {
        markerManager = MarkerManager(googleMap)
        markerCollection = markerManager?.newCollection()
        // Markers tagged "alarm" are region markers: their position selects the matching feature
        // before the layer is told which kind of marker was tapped.
        markerCollection?.setOnMarkerClickListener {
            // compares the clicked marker's tag
            val isRegion = it.tag == "alarm"
            if (isRegion)
                geoJsonLayer?.handleSelectedFeature(it.position)

            geoJsonLayer?.handleMarkerClick(isRegion)
            true
        }
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        // Only finger-down events count; moves and lifts pass through untouched.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return false

        // Debounce: with an accepted down at t=1000, a down at 1030 is ignored and one at 1060 is
        // accepted.
        if ((System.currentTimeMillis() - previousTouchTime) <= 50) return false

        previousTouchTime = System.currentTimeMillis()

        val position = Point(event.x.toInt(), event.y.toInt())
        // The projection maps the pixel to LatLng; with no map yet the layer receives null.
        val latLng = googleMap?.projection?.fromScreenLocation(position)

        geoJsonLayer?.handleSelectedFeature(latLng)

        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a switch to portrait notifies the view model.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewModel.onConfigurationChanged()
        }
    }

    private fun initializeLegendView(rootView: View) {
        val mapLegendModuleView = rootView.findViewById<View>(R.id.floodLegendView)
        // Right-aligned, with a top margin equal to the toolbar height so the legend sits below
        // the toolbar.
        mapLegends = mapLegendModuleView as FloodMapLegendWidget
        val mapLayerPanelLayoutParam =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

        mapLayerPanelLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        mapLayerPanelLayoutParam.setMargins(
            0,
            (activity as BasicActivity).getToolbarHeight(),
            0,
            0
        )

        mapLegends?.setLayoutParams(mapLayerPanelLayoutParam)
    }

    private fun setGeoJsonLayer(metaJsonData: String) {
        // Stops a second layer from being built when the metadata observer fires again; empty
        // metadata is skipped.
        if (geoJsonLayer?.isLayerOnMap == true) return
        if (metaJsonData.isEmpty()) return
        let(context, googleMap, markerManager) { ctx, googleMapWrapper, markerManager ->
            geoJsonLayer = FloodMapGeoJsonLayerV3(
                ctx, googleMapWrapper,
                JSONObject(metaJsonData),
                markerManager
            )
            // The layer is on the map before map data is observed, so the first updateUI call
            // already has regions to draw into.
            geoJsonLayer?.addLayerToMap()
            getMapData()
        }

    }

    private fun setMapListeners(googleMap: GoogleMap?) {
        googleMap?.setOnMapClickListener(this)
        googleMap?.setOnMarkerClickListener(this)
        googleMap?.setOnMapLoadedCallback(this)
    }

    private fun updateAlarmRegions(alarms: List<Any>?) {
        // Regions are added first, then the alarm from the intent is preselected, then the extra
        // is removed so later data updates do not select it again.
        val alarm = activity?.intent?.getParcelableExtra<IAlarm>("bundle_map_storm_alarm")
        Log.e("TEST1234", "regions: $alarms")
        geoJsonLayer?.addAlarmRegions(alarms)
        geoJsonLayer?.preselectAlarm(alarm)
        activity?.intent?.removeExtra("bundle_map_storm_alarm")

    }


    override fun preventionTips() {
        PreventionTipsActivity.start(requireContext())
    }

    /**
     * Does nothing before the legend view has been found.
     */
    fun showLegendView() {
        if (mapLegends == null) return
        mapLegends!!.toggleState()
    }

    override fun removeFavorite() {
        removeFromFavorites()
    }

    override fun addToFavorite() {
        addToFavorites(generateSearchResultFromMap())
    }

    /**
     * Only a FloodMapActivityV3 host handles sharing; any other host ignores the tap.
     */
    override fun share() {
        (requireActivity() as? FloodMapActivityV3)?.shareFloodMap()
    }

    /**
     * Built from a fresh MapTile title rather than the observed data, so the saved entry does not
     * depend on loaded content.
     */
    private fun generateSearchResultFromMap(): SearchResult = MapTile(mapType).run {
        SearchResult.createMapSearchResult(
            mapType,
            title,
            false,
            false,
            true
        )
    }

    private fun addToFavorites(item: SearchResult) {
        viewModel.addFavorite(item)
    }

    private fun removeFromFavorites() {
        // Uses the current tile, or the FLOOD fallback when none has loaded.
        viewModel.removeFavorite(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the map type before any observers are attached.
        viewModel.setMapType(mapType)

        // A null result only logs a warning; a result without data shows an error toast.
        viewModel.addToFavorite.observe(viewLifecycleOwner) {
            if (it == null) {
                Timber.w("addedFavorite is empty!")
                return@observe
            }

            if (it.data != null) {
                Timber.d("Favorite added: %s", it.data?.title)
            } else {
                Timber.d("Favorite not added! Reason: %s", it.message)
                Toast.makeText(activity, R.string.Favorites_SnackBar_UnplannedErrorOnAdd, Toast.LENGTH_SHORT).show()
            }
        }

        // Any emission clears the favorite marker on the menu, whatever its value.
        viewModel.removeFromFavorite.observe(viewLifecycleOwner) {
            idFloatingMenu?.changePoiFavoriteStatus(false)
        }
    }

}
