/*
 * Shows the fire map on a Google Map. Once the map is ready, the fragment creates a marker manager
 * and observes the activity-scoped view model for GeoJSON text, map tile data and residencies. It
 * builds a FireMapGeoJsonLayer from the GeoJSON and feeds it the tile's alarm regions. Touches on
 * the overlay view are projected to map coordinates and passed to the layer, and clicks in the
 * marker collection go to the same layer. The floating menu and alarm layout call back here for
 * favorites, sharing, tips and the alarm dialog owned by MapFireActivity, and the view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.yc.weatheralarm.fragments.map

import android.animation.Animator
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.maps.android.collections.MarkerManager
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.PreventionTipsActivity
import com.yc.weatheralarm.activities.map.FireMapViewModel
import com.yc.weatheralarm.activities.map.MapFireActivity
import com.yc.weatheralarm.databinding.FragmentFireMapBinding
import com.yc.weatheralarm.helpers.firemap.FireMapGeoJsonLayer
import com.yc.weatheralarm.helpers.firemap.IFireGeoJson
import com.yc.weatheralarm.maps.legend.RegionsLegendWidget
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.view.detailfloatingbutton.FireAlarmData
import com.yc.weatheralarm.view.detailfloatingbutton.FireFloatingLayout
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface
import com.yc.weatheralarm.view.detailfloatingbutton.IFireMapLayout
import timber.log.Timber
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.launch
import com.google.android.gms.maps.model.Marker
import org.json.JSONObject

class FireMapFragment: MapFragment(), GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback,
    FloatingButtonInterface, IFireGeoJson, IFireMapLayout {

    private var geoJsonLayer: FireMapGeoJsonLayer? = null
    private var mapLegends: RegionsLegendWidget? = null
    private var layoutBinding: FragmentFireMapBinding? = null

    /**
     * Time of the last accepted ACTION_DOWN, in milliseconds. It starts at 0, so the first touch
     * always passes the 50 ms check in handleTouch.
     */
    private var previousTouchTime: Long = 0

    private var idFloatingMenu: FireFloatingLayout? = null

    override var markerManager: MarkerManager? = null

    /**
     * Scoped to the host activity, so the activity and this fragment share one FireMapViewModel
     * instance.
     */
    private val viewModel: FireMapViewModel by activityViewModels()

    /**
     * Throws if read before onCreateView or after onDestroyView, because layoutBinding is null
     * outside that span.
     */
    private val binding: FragmentFireMapBinding
        get() = layoutBinding!!

    /**
     * Read afresh on each access, so it reflects the latest tile value, or null before the first
     * tile arrives.
     */
    private val alarms: List<Any>?
        get() = viewModel.data.value?.regions


    override fun shouldAddOverlay(): Boolean = false

    override fun shouldZoomInitially(): Boolean = true

    /**
     * Falls back to a new MapTile of the fire type while the view model holds no tile.
     * removeFromFavorites passes this value on.
     */
    private val data: MapTile
        get() {
            return viewModel.data.value ?: MapTile(mapType)
        }

    private val mapType: MapType
        get() = MapType.FIRE

    private fun addToFavorites(favorite: SearchResult) {
        viewModel.addFavorite(favorite)
    }

    /**
     * Fades the overlay to fully transparent over 500 ms. Alpha does not affect touch dispatch, so
     * the overlay still feeds handleTouch after the fade.
     */
    private fun animateOverlayOpacity() {
        val animator = binding.overlay.animate()
        animator.alpha(0f)
        animator.duration = 500
        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Builds the favorite from a fresh MapTile of the fire type rather than from the observed
     * tile, so only its type and title reach the search result.
     */
    private fun generateSearchResultFromMap(): SearchResult {
        val data = MapTile(mapType)
        return SearchResult.createMapSearchResult(data.mapType, data.title, false, false, true)
    }

    /**
     * Observing with viewLifecycleOwner removes the observer when the view is destroyed. Null
     * GeoJSON values are skipped.
     */
    private fun getGeoJsonData() {
        viewModel.geoJsonMetaData.observe(viewLifecycleOwner) { geoJson: String? ->
            if (geoJson != null) {
                setGeoJsonLayer(geoJson)
            }
        }
    }

    private fun getMapData() {
        viewModel.data.observe(viewLifecycleOwner) { data: MapTile ->
            updateUI(data)
        }

        // Cached in residencies so that updateUI can redraw the residency markers when a later
        // tile arrives.
        viewModel.residenciesDataWithLocation.observe(viewLifecycleOwner) { value: List<Residency> ->
            residencies = value
            drawResidencyLocationsIfPresent(value)
        }
    }

    /**
     * Debounces presses. With the previous press at 970 ms, a press at 1000 ms (a 30 ms gap) is
     * ignored, while one at 1030 ms (60 ms) is accepted. It returns false, so the event is never
     * claimed by this listener.
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Ignore touches arriving within 50 ms of the previous one
            if (System.currentTimeMillis() - previousTouchTime > 50) {
                previousTouchTime = System.currentTimeMillis()
                val requestedPoint = Point(event.x.toInt(), event.y.toInt())
                // If googleMap is null, point is null and that null is handed to the layer.
                val point = googleMap?.projection?.fromScreenLocation(requestedPoint)
                geoJsonLayer?.handleSelectedFeature(point)
            }
        }
        return false
    }

    private fun initializeLegendView(layout: View) {
        mapLegends = layout.findViewById<View>(R.id.stormLegendView) as RegionsLegendWidget
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        // A top margin equal to the toolbar height keeps the legend below the toolbar. The cast
        // fails if the host is not a BasicActivity.
        params.setMargins(0, (activity as BasicActivity).getToolbarHeight(), 0, 0)
        mapLegends?.layoutParams = params
    }

    private fun removeFromFavorites() {
        viewModel.removeFavorite(data)
    }

    /**
     * Builds the layer at most once while it is on the map. Empty GeoJSON text is ignored, and
     * unparsable text makes JSONObject throw.
     */
    private fun setGeoJsonLayer(geoJson: String) {
        if (geoJsonLayer != null && geoJsonLayer!!.isLayerOnMap) {
            return
        }
        if (geoJson.isEmpty()) {
            return
        }
        // Alarm regions are handed to the layer before addLayerToMap, so the layer receives them
        // before it is added to the map.
        let(context, googleMap, markerManager) { ctx, map, manager ->
            geoJsonLayer = FireMapGeoJsonLayer(ctx, map, JSONObject(geoJson), manager, this)
            if (!alarms.isNullOrEmpty()) {
                updateAlarmRegions(alarms)
            }
            geoJsonLayer?.addLayerToMap()
        }
    }

    private fun setMapListeners(googleMap: GoogleMap?) {
        googleMap?.setOnMapClickListener(this)
        googleMap?.setOnMarkerClickListener(this)
        googleMap?.setOnMapLoadedCallback(this)
    }

    private fun setUpMarkerManager(googleMap: GoogleMap) {
        markerManager = MarkerManager(googleMap)
        markerCollection = markerManager!!.newCollection()
        // Tells the layer whether the clicked marker's tag equals "alarm". Returning true consumes
        // the click, so the map's default marker behavior does not run.
        markerCollection?.setOnMarkerClickListener { marker ->
            val isAlarm = marker.tag == "alarm"
            geoJsonLayer?.handleMarkerClick(isAlarm)
            true
        }
    }

    /**
     * Consumes every marker click that reaches this map-level listener, without doing anything
     * else.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    private fun updateAlarmRegions(regions: List<Any>?) {
        geoJsonLayer?.addAlarmRegions(regions)
    }

    /**
     * Draws the user's marker only once, and only when centerLocation is known. It then redraws
     * cached residencies, passes the tile's regions to the layer and syncs the favorite star.
     */
    private fun updateUI(data: MapTile) {
        if (myLocationMarker == null && centerLocation != null) {
            myLocationMarker = drawMyLocationMarker(userLocation)
        }
        if (residencies.isNotEmpty()) {
            drawResidencyLocationsIfPresent(residencies)
        }
        updateAlarmRegions(data.regions)
        idFloatingMenu?.changePoiFavoriteStatus(data.isAddedInFavourite)
    }

    override fun addToFavorite() {
        addToFavorites(generateSearchResultFromMap())
    }

    /**
     * The cast assumes the host is MapFireActivity. Clearing the selected region here keeps the
     * map highlight in step with the dismissed dialog.
     */
    override fun alarmsListsDismissed() {
        (activity as MapFireActivity).dismissFireAlarmDialog()
        geoJsonLayer?.resetSelectedRegion()
    }

    /**
     * Only a change to portrait is reported to the view model.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewModel.onConfigurationChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutBinding = FragmentFireMapBinding.inflate(inflater, container, false)
        setupMapView(binding.stormMapView as MapView, savedInstanceState)
        initializeLegendView(binding.root)
        idFloatingMenu = binding.root.findViewById(R.id.idFloatingMenu)
        idFloatingMenu?.floatingButtonInterface = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference so the destroyed view hierarchy is not held.
        layoutBinding = null
    }

    override fun onMapClick(latLng: LatLng) {
        viewModel.onMapClick()
    }

    override fun onMapLoaded() {
        animateOverlayOpacity()
    }

    /**
     * The marker manager is set up before GeoJSON observation begins because setGeoJsonLayer needs
     * markerManager. All setup is skipped if the fragment is detached.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        if (activity != null) {
            setUpMarkerManager(googleMap)
            getGeoJsonData()
            setMapListeners(googleMap)
            binding.overlay.setOnTouchListener { v: View, event: MotionEvent ->
                handleTouch(event)
            }
            getMapData()
            // -1000.0 lies outside every valid latitude and longitude, so it marks a missing
            // extra. The detail marker is drawn only when both coordinates are present.
            if (requireActivity().intent.getDoubleExtra("latitude", -1000.0) != -1000.0 && requireActivity().intent.getDoubleExtra("longitude", -1000.0 ) != -1000.0)
                drawDetailsLocationMarker(requireActivity().intent.getDoubleExtra("latitude", 0.0 ), requireActivity().intent.getDoubleExtra("longitude", 0.0 ))
            // Runs in the fragment's lifecycleScope, so the location request is cancelled if the
            // fragment is destroyed first. A null location leaves the map unchanged.
            lifecycleScope.launch {
                val location = LocationRepository.getLocationCoroutine(true)
                if (location != null) {
                    updateMyLocation(location)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.fireWeatherSource?.text = requireContext().getString(CoreR.string.Forest_Fire_Source);
        val mapAlarm = activity?.intent?.getParcelableExtra<IAlarm>("bundle_map_storm_alarm")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setMapType(mapType)
        // A null result is only logged. A result without data logs the reason and shows a short
        // toast.
        viewModel.addToFavorite.observe(viewLifecycleOwner) { result: Resource<Tile>? ->
            if (result == null) {
                Timber.w("addedFavorite is empty!")
                return@observe
            }
            if (result.data != null) {
                Timber.d("Favorite added: %s", result.data?.title)
            } else {
                Timber.d("Favorite not added! Reason: %s", result.message)
                Toast.makeText(activity, R.string.empty_string, Toast.LENGTH_SHORT).show()
            }
        }
        binding.fireAlarmLayout.iFireMaLayout = this
        // Every removal event resets the floating menu's star to not-favorite.
        viewModel.removeFromFavorite.observe(viewLifecycleOwner) { _: Unit? -> idFloatingMenu?.changePoiFavoriteStatus(false)}
    }

    override fun preventionTips() {
        PreventionTipsActivity.start(requireContext())
    }

    override fun removeFavorite() {
        removeFromFavorites()
    }

    override fun share() {
        val activity = requireActivity()
        // Sharing happens only when the host is a MapFireActivity; otherwise the call does
        // nothing.
        val mapFireActivity = if (activity is MapFireActivity) activity else null
        mapFireActivity?.shareFireMap()
    }

    /**
     * Passes the view model's fire alarms and this fragment to the host's dialog. The cast assumes
     * the host is MapFireActivity.
     */
    override fun showAlarmLayout(alarmData: FireAlarmData) {
        (activity as MapFireActivity).showFireAlarmDialog(alarmData, viewModel.fireAlarms, this)
    }

    /**
     * Toggles the legend's state; this does nothing before initializeLegendView has run.
     */
    fun showLegendView() {
        mapLegends?.toggleState()
    }
}
