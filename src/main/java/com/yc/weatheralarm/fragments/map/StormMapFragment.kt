/*
 * Shows the storm alarm map, made of a map view with a GeoJSON region layer, markers, a legend and
 * a floating action menu, all fed by the activity-scoped StormMapViewModel. When the map is ready,
 * onMapReady sets up the marker manager and then observes GeoJSON metadata and map data. The
 * GeoJSON layer is built from the first non-empty JSON and receives the alarm regions from each
 * MapTile update. Touches on a transparent overlay and clicks on alarm markers become map
 * positions, which the layer uses to select a feature. An alarm passed in the activity intent is
 * preselected and then removed from the intent.
 */
package com.yc.weatheralarm.fragments.map

import android.animation.Animator
import android.app.Activity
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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.maps.android.collections.MarkerManager
import com.google.android.gms.maps.model.LatLng
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.PreventionTipsActivity
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.activities.map.StormMapViewModel
import com.yc.weatheralarm.core.R.string
import com.yc.weatheralarm.databinding.FragmentStormMapBinding
import com.yc.weatheralarm.helpers.StormMapGeoJsonLayer
import com.yc.weatheralarm.maps.legend.RegionsLegendWidget
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface
import com.yc.weatheralarm.view.detailfloatingbutton.StormFloatingLayout
import timber.log.Timber
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.launch
import com.google.android.gms.maps.model.Marker
import org.json.JSONObject

class StormMapFragment : MapFragment(), GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener,  GoogleMap.OnMapLoadedCallback,
    FloatingButtonInterface {


    /**
     * Set in onCreateView and cleared in onDestroyView, and binding throws outside that window.
     */
    private var layoutBinding: FragmentStormMapBinding? = null
    private val binding get() = layoutBinding!!

    /**
     * Created in onMapReady. The GeoJSON layer is built with it, so it must exist before that
     * layer.
     */
    override var markerManager: MarkerManager? = null
        private set

    override fun shouldZoomInitially(): Boolean {
        return true
    }

    private val viewModel: StormMapViewModel by activityViewModels()

    private var mapLegends : RegionsLegendWidget? = null

    private var idFloatingMenu: StormFloatingLayout? = null
    /**
     * Time of the last handled ACTION_DOWN, used to skip presses that arrive within 50 ms of it.
     */
    private var previousTouchTime : Long = 0


    private var geoJsonLayer: StormMapGeoJsonLayer? = null


    private fun addToFavorites(searchResult: SearchResult) {
        viewModel.addFavorite(searchResult)
    }

    @Override
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The view model is told only when the device turns to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewModel.onConfigurationChanged()
        }
    }


    /**
     * Fades the covering overlay to fully transparent over 200 ms, and runs once the map has
     * loaded.
     */
    private fun animateOverlayOpacity() {
        binding.overlay.animate().apply {
            alpha(0.0f)
            duration = 200
            setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding = FragmentStormMapBinding.inflate(inflater, container, false)

        // Map setup starts here, so onMapReady can only follow after this view exists.
        setupMapView(binding.stormMapView, savedInstanceState)

        initializeLegendView(binding.root)

        idFloatingMenu = binding.root.findViewById(R.id.idFloatingMenu)
        // The menu reports its actions back through this fragment's FloatingButtonInterface
        // methods.
        idFloatingMenu?.floatingButtonInterface = this

        return binding.root
    }


    /**
     * Builds the favorite entry for the regions map from a new MapTile of that type, with the
     * three booleans passed as they stand.
     */
    private fun generateSearchResultFromMap(): SearchResult {
        val mapTile = MapTile(mapType)
        return SearchResult.createMapSearchResult(
            mapTile.mapType,
            mapTile.title,
            false,
            false,
            true
        )
    }

    private val mapType: MapType get() = MapType.REGIONS

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }

    override fun onMapClick(latlng: LatLng) {
        viewModel.onMapClick()
    }

    override fun onMapLoaded() {
        animateOverlayOpacity()
    }

    /**
     * Its setup runs only while the fragment is attached to an activity. The marker manager is
     * created before GeoJSON observation starts, because building the layer needs it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        activity?.let {
            setUpMarkerManager(googleMap)
            getGeoJsonData()
            setMapListeners(googleMap)

            binding.overlay.setOnTouchListener { _, event -> handleTouch(event) }

            getMapData()
            // -1000.0 is the fallback for an absent extra. Both coordinates must be present before
            // a details marker is drawn, so the fallback never becomes a location.
            if(requireActivity().intent.getDoubleExtra("latitude", -1000.0) != -1000.0 &&
                requireActivity().intent.getDoubleExtra("longitude", -1000.0) != -1000.0) {
                drawDetailsLocationMarker(
                    requireActivity().intent.getDoubleExtra("latitude",0.00),
                    requireActivity().intent.getDoubleExtra("longitude",0.00)
                )
            }

            // Fetches the device location in a coroutine tied to the fragment lifecycle and
            // updates the user marker only if a location is returned.
            lifecycleScope.launch {
                val locationRepository: LocationRepository =
                    InjectorUtils.getLocationProvider() as LocationRepository
                locationRepository.getLocationCoroutine(true)?.let {
                    updateMyLocation(it)
                }
            }
        }
    }



    private fun getGeoJsonData() {
        // Null GeoJSON values are skipped, so the layer is only ever built from a non-null string.
        viewModel.geoJsonMetaData.observe(viewLifecycleOwner, Observer { geoJson ->
            if (geoJson != null) {
                setGeoJsonLayer(geoJson)
            }
        })
    }

    private fun getMapData(){
        viewModel.data.observe(viewLifecycleOwner,  Observer { mapTile ->
            updateUI(mapTile)
        })
        // Residencies are stored in the inherited field as well as drawn, so updateUI can redraw
        // them later.
        viewModel.residenciesDataWithLocation.observe(viewLifecycleOwner, Observer {
            residencies = it
            drawResidencyLocationsIfPresent(it)
        })
    }

    /**
     * update UI elements
     */

    private fun updateUI(mapTile: MapTile){
        // The user's marker is drawn only when none exists yet and a center location is known.
        if (myLocationMarker == null && centerLocation != null) {
            myLocationMarker = drawMyLocationMarker(userLocation)
        }
        if(residencies.isNotEmpty()){
            drawResidencyLocationsIfPresent(residencies)
        }

        // Regions go to the layer on every tile update, but nothing happens until the layer
        // exists.
        mapTile.regions.also { updateAlarmRegions(it) }
        // Keeps the menu's favorite toggle in line with the tile's state.
        idFloatingMenu?.changePoiFavoriteStatus(mapTile.isAddedInFavourite)
    }

    private fun updateAlarmRegions(regions: List<Any>?) {
        // Regions that arrive before the layer exists are not lost, because setGeoJsonLayer passes
        // the current tile's regions once the layer is made.
        if (geoJsonLayer == null) return
        val alarm =
            activity?.intent?.getParcelableExtra<IAlarm>("bundle_map_storm_alarm")
        geoJsonLayer?.addAlarmRegions(regions)
        geoJsonLayer?.preselectAlarm(alarm)
        // Removing the extra after preselecting means a later read, including the one in onResume,
        // gets null instead of the same alarm again.
        activity?.intent?.removeExtra("bundle_map_storm_alarm")
    }


    /**
     * init the legend view
     */
    private fun initializeLegendView(view : View) {
        mapLegends = view.findViewById<View>(R.id.stormLegendView) as RegionsLegendWidget
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Pins the legend to the right edge and pushes it down by the toolbar height, so it sits
        // below the toolbar.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        val toolbarHeight = (activity as BasicActivity).getToolbarHeight()
        params.setMargins(0, toolbarHeight, 0, 0)
        mapLegends?.layoutParams = params


    }

    /**
     * handle legend click event
     */
    fun showLegendView(){
        // Flips the legend between its states, and does nothing if the legend was not found.
        mapLegends?.toggleState()
    }

    /**
     * function gets called on a touch event
     * for handling touch event and use for when user touches anywhere on the map
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        // Only ACTION_DOWN counts, and presses within 50 ms of the last handled one are skipped,
        // so downs at 1000 ms and 1030 ms handle only the first. The screen pixel is projected to
        // a map position for the layer to select. Returning false leaves the touch unconsumed by
        // this listener.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - previousTouchTime > 50) {
                previousTouchTime = System.currentTimeMillis()
                val borderPaddingScreenPoint = Point(event.x.toInt(), event.y.toInt())
                val screenPointPosition = googleMap?.projection?.fromScreenLocation(borderPaddingScreenPoint)
                geoJsonLayer?.handleSelectedFeature(screenPointPosition)
            }
        }
        return false
    }

    override fun shouldAddOverlay(): Boolean {
        return false
    }

    /**
     * Returning true consumes clicks that reach the map's own listener, which suppresses the
     * default camera move and info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    private fun setUpMarkerManager(googleMap: GoogleMap) {
        val manager = MarkerManager(googleMap)
        markerManager = manager
        markerCollection = manager.newCollection()

        // Markers tagged "alarm" also select the feature at their position. Every click on this
        // collection is passed to the layer with that flag and consumed.
        markerCollection?.setOnMarkerClickListener { marker: Marker ->
            var isAlarmOfGeoJson = false
            val identity = marker.tag
            if (identity == "alarm") {
                isAlarmOfGeoJson = true
                geoJsonLayer?.handleSelectedFeature(marker.position)
            }

            geoJsonLayer?.handleMarkerClick(isAlarmOfGeoJson)
            true
        }

    }


    private fun setMapListeners(googleMap: GoogleMap?) {
        googleMap?.setOnMapClickListener(this)
        googleMap?.setOnMarkerClickListener(this)
        googleMap?.setOnMapLoadedCallback(this)
    }

    /**
     * Returns early when the existing layer already reports being on the map or the JSON string is
     * empty, so repeated metadata does not build a second layer.
     */
    private fun setGeoJsonLayer(geoJson: String) {
        // Don't initialize the view if we have already do it
        val layerNotOnMap = geoJsonLayer?.isLayerOnMap() ?: false
        if (layerNotOnMap || geoJson.isEmpty()) {
            return
        }

        // The project's let helper receives the three values and runs the block with them.
        // JSONObject throws JSONException on malformed text.
        let(
            context,
            googleMap,
            markerManager
        ) { context, googleMap, markerManage ->
            geoJsonLayer =
                StormMapGeoJsonLayer(context, googleMap, JSONObject(geoJson), markerManage)
            // Regions already in the view model are added before the layer is put on the map, and
            // an empty or null list is skipped.
            getAlarms()?.takeIf {it.isNotEmpty()}?.let { updateAlarmRegions(it) }
            geoJsonLayer?.addLayerToMap()
        }
    }

    private fun getAlarms(): List<Any>? {
        val mapTile: MapTile? = viewModel.data.value
        return mapTile?.regions
    }

    /**
     * Falls back to a new regions MapTile when the view model has no value yet, so removal always
     * has a tile to pass.
     */
    private val data: MapTile
        get() = viewModel.data.value ?: MapTile(mapType)


    override fun addToFavorite() {
        addToFavorites(generateSearchResultFromMap())
    }

    override fun preventionTips() {
        PreventionTipsActivity.start(requireContext())
    }

    /**
     * share the current active map
     */
    override fun share() {
        val context: Activity = requireActivity()
        // Sharing runs only when hosted in MapStormActivity, and in any other host the call does
        // nothing.
        if (context is MapStormActivity) {
            (context as MapStormActivity).shareStormMap()
        }
    }

    override fun removeFavorite() {
        removeFromFavorites()
    }

    private fun removeFromFavorites() {
        viewModel.removeFavorite(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the view model to the regions map type before the favorite observers are attached.
        viewModel.setMapType(mapType)

        // A null result only logs a warning, and a result without data logs its message and shows
        // a short toast.
        viewModel.addToFavorite.observe(viewLifecycleOwner) { result ->
            if (result == null) {
                Timber.w("addedFavorite is empty!")
            } else if (result.data != null) {
                Timber.d("Favorite added: %s", result.data?.title)
            } else {
                Timber.d("Favorite not added! Reason: %s", result.message)
                Toast.makeText(activity, R.string.Map_Possible_Add_Fav, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.removeFromFavorite.observe(viewLifecycleOwner) {
            // Any removal result resets the menu's favorite status to not favorite.
            idFloatingMenu?.changePoiFavoriteStatus(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The source label is rebuilt on each resume from two string resources.
        val source = "${getString(string.General_Source)}: ${getString(string.Weather_Source_SRF)}"
        binding.stormWeatherSource?.text = source

        val alarm =
            activity?.intent?.getParcelableExtra<IAlarm>("bundle_map_storm_alarm")
        // Preselects the intent alarm only while it is still present, because after
        // updateAlarmRegions removes it this passes null.
        geoJsonLayer?.preselectAlarm(alarm)
    }

}


private const val MIN_TOUCH_DELAY = 50L
private const val OVERLAY_REMOVAL_DURATION = 500L
