/*
 * Shows water stations as clustered pins on a Google map and, when one is tapped, fills a bottom
 * card with its water temperature, flow, level and a day forecast. Data enters through the parent
 * activity's view model: onMapReady builds the cluster manager and renderer, then observes the
 * station list, which onWebCamsLoaded turns into ClusteredMarker items. Taps run
 * onClusterItemClick, then deselectSelectedMarker, drawSelectedMarker and setSelectedMarker, which
 * share selectedMarker and selectedWaterStation with the card, padding and camera code. The map's
 * bottom padding follows the bottom sheet height, measured after the first layout. The cluster
 * manager must exist before stations are loaded, and the view binding is only usable between
 * onCreateView and onDestroyView.
 */
package com.yc.weatheralarm.fragments.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.map.WaterStationsMapActivity
import com.yc.weatheralarm.databinding.FragmentWaterMapBinding
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.DateFormatHelper
import com.yc.weatheralarm.helpers.ForecastSymbolHelper
import com.yc.weatheralarm.helpers.ViewHolder
import com.yc.weatheralarm.helpers.WaterstationHelper
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.serviceobjects.WOMeasurement
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.TimeUtil
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface
import app.ui.DisplayUtils
import okhttp3.Call
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import timber.log.Timber
import app.ui.BundleUtils
import app.ui.ViewUtils
import java.util.Date
import java.util.Locale

/**
 * Map fragment that also takes map clicks, cluster clicks, cluster item clicks and floating menu
 * callbacks. At most one station is selected at a time, and that selection drives the bottom card,
 * the pin icons and the map padding.
 */
class WaterStationsMapFragment : MapFragment(), GoogleMap.OnMapClickListener,
    ClusterManager.OnClusterClickListener<WaterStationsMapFragment.ClusteredMarker>,
    ClusterManager.OnClusterItemClickListener<WaterStationsMapFragment.ClusteredMarker>,
    FloatingButtonInterface{

    /**
     * Pixel height of the bottom sheet, taken from its first global layout. It stays 0 until then,
     * and it is used as the map's bottom padding while a station is selected.
     */
    private var bottomSheetHeight: Int = 0
    /**
     * Assigned only in onMapReady, so onWebCamsLoaded checks isInitialized before touching it.
     */
    lateinit var mClusterManager: ClusterManager<ClusteredMarker>

    /**
     * Currently selected cluster item, or null. Its livecam field supplies the station data shown
     * in the card.
     */
    private var selectedMarker: ClusteredMarker? = null
    /**
     * Created in onMapReady. deselectSelectedMarker and drawSelectedMarker dereference it with !!,
     * so they may only run once the map is ready.
     */
    var renderer: WaRenderer? = null

    /**
     * Disposed in onDestroy.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds an okhttp Call; the code here never assigns or reads it.
     */
    private var panoramaRequestCall: Call? = null
    private var locationItem: LocationItem = LocationItem()

    /**
     * Data of the selected station. It can be restored from saved state or intent extras before
     * any marker exists, and onWebCamsLoaded uses its entityId to reselect the matching pin after
     * a reload.
     */
    internal var selectedWaterStation: WaterMeasurementsResponse? = null
    /**
     * Height of the card's text container, measured together with bottomSheetHeight. moveIfHidden
     * uses it when the status line shows the no-shots text.
     */
    private var noCamTextContainerHeight: Int = 0
    /**
     * Non-null only from onCreateView to onDestroyView; reading binding outside that window
     * throws.
     */
    private var layoutBinding: FragmentWaterMapBinding? = null
    internal val binding: FragmentWaterMapBinding
        get() = layoutBinding!!

    /**
     * Sets map padding: top is twice flcm_center_zoom_padding, bottom is the argument, left and
     * right are zero. With a 24 px dimension and padding 300 this calls setPadding(0, 48, 0, 300).
     * Nothing happens when the map is not ready or the fragment is detached.
     */
    private fun addPadding(padding: Int) {
        if (googleMap != null && activity != null) {
            val topPadding = requireActivity().resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding) * 2
            googleMap!!.setPadding(0, topPadding, 0, padding)
        }
    }

    /**
     * Silently does nothing when the fragment has no view model (detached).
     */
    private fun addToFavorites(mapFavoriteDb: SearchResult) {
        val viewModel = viewModelInstance ?: return
        viewModel.addFavorite(mapFavoriteDb)
    }

    /**
     * Fades the overlay to fully transparent over 200 ms. It is called from the map-loaded
     * callback, so the overlay covers the map until tiles are drawn.
     */
    private fun animateOverlayOpacity() {
        binding.overlay.animate().apply {
            alpha(0f)
            duration = 200
            start()
        }
    }

    /**
     * Only acts when a marker is selected, and then shows the bottom card and the livecam holder.
     */
    private fun checkLivecamShotAndPopulate() {
        val selectMarkerTemp = selectedMarker ?: return
        selectMarkerTemp.livecam
        showLivecamViews()
    }


    /**
     * Clears the selection flag and both selection fields before looking at the rendered marker.
     * The state is therefore cleared even when the item is currently drawn inside a cluster, where
     * the renderer has no separate marker.
     */
    private fun deselectSelectedMarker() {

        val selectMarkerTemp = selectedMarker ?: return
        selectMarkerTemp.setSelected(false)

        // DefaultClusterRenderer returns null for an item that has no individual marker of its
        // own, which is handled just below.
        val marker: Marker? = renderer!!.getMarker(selectedMarker)
        selectedWaterStation = null
        selectedMarker = null
        if (marker == null) {
            return
        }

        // Restores the normal pin and sets z-index 10.
        marker.setIcon(BitmapDescriptorFactory.fromResource(PIN_ICON))
        marker.setZIndex(10.0f)
    }

    /**
     * Sets the selected flag first, so getPinResId in the renderer also picks the pressed pin if
     * the item is re-rendered later, for example after declustering. It then swaps the icon of the
     * existing marker and raises it to MARKER_Z_INDEX_PRESSED.
     */
    private fun drawSelectedMarker(clusteredMarker: ClusteredMarker?) {
        if (clusteredMarker == null) {
            return
        }
        clusteredMarker.setSelected2(true)
        val marker: Marker = renderer!!.getMarker(clusteredMarker) ?: return

        marker.setIcon(BitmapDescriptorFactory.fromResource(PIN_ICON_PRESSED))
        marker.setZIndex(MARKER_Z_INDEX_PRESSED)
    }

    /**
     * Builds the favorite entry for the water map from a MapTile of the same map type. The three
     * boolean flags are passed through unchanged.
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

    private val mapType: MapType
        get() = MapType.WATER

    /**
     * Builds the status line from the first measurement whose first component is non-null, for
     * example "<Measured>: <Today>, 14:30" for today or the day name otherwise. The day name is
     * resolved in the Europe/Zurich zone. An empty list, or no usable entry, gives an empty
     * string.
     */
    private fun getMeasuredAtInfo(measurements: List<WOMeasurement>): String{
        for (measurement in measurements) {
            val measuredAt = measurement.component1() ?: continue
            // A timestamp that fails to parse ends the search with an empty string; later
            // measurements are not tried.
            val date = TimeUtil.formatStringToDate(measuredAt) ?: return ""
            val isToday = TimeUtil.isToday(date)
            val dayName = DateFormatHelper.getDayName(date, context, "Europe/Zurich")
            val time = DateFormatHelper.formatShortTimeFromDate(date)


            return if (isToday) {
                String.format(requireContext().resources.getString(com.yc.weatheralarm.core.R.string.General_Measured)+": %s, %s", requireContext().resources.getString(com.yc.weatheralarm.core.R.string.Day_Today), time)
            } else {
                String.format(requireContext().resources.getString(com.yc.weatheralarm.core.R.string.General_Measured)+": %s, %s", dayName, time)

            }
        }
        return ""
        }


    /**
     * The view model belongs to the parent WaterStationsMapActivity. The cast throws if another
     * activity hosts the fragment, and the getter returns null while the fragment is detached.
     */
    internal val viewModelInstance: WaterStationsMapFragmentViewModel?
        get() {
            if (activity == null) {
                return null
            }
            val parent = requireActivity() as WaterStationsMapActivity
            return parent.viewModel
        }

    /**
     * Records a station chosen from intent or saved state as the selection without opening the
     * card. It applies the sheet padding so later camera moves leave room for the card.
     */
    private fun handlePreloadedWebCam(marker: ClusteredMarker?) {

        selectedMarker = marker

        if (googleMap != null) {
            addPadding(bottomSheetHeight)
        }
    }

    /**
     * Slides the sheet below the screen by its own height plus the card margin; for example a 400
     * px sheet with a 16 px margin goes to translationY 416. This only runs while the fragment is
     * at least RESUMED. The end listener makes the sheet visible again if it was invisible while a
     * station is still selected.
     */
    private fun hideBottomCard() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // ViewPropertyAnimator keeps one listener, so this replaces any listener set earlier;
            // showBottomCard in turn replaces it with an empty one.
            binding.flcmBottomSheet.animate().setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (binding.flcmBottomSheet.visibility == View.INVISIBLE && selectedWaterStation != null) {
                        binding.flcmBottomSheet.visibility = View.VISIBLE
                    }
                }
            }).translationY(binding.flcmBottomSheet.height.toFloat() + resources.getDimension(R.dimen.flcm_card_margin))
        }
    }


    /**
     * Waits for the sheet's first global layout, because its height is 0 before that. It records
     * both heights and slides the card away if nothing was selected in the meantime. The listener
     * removes itself, so this runs once per call.
     */
    private fun hideBottomSheetInitially() {

        binding.flcmBottomSheet.run {
            val viewTreeObserver = viewTreeObserver
            if (viewTreeObserver.isAlive()) {
                hideLivecamHolder()
                binding.flcmBottomSheet.getViewTreeObserver()
                    .addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.flcmBottomSheet.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this)
                            bottomSheetHeight = binding.flcmBottomSheet.height
                            noCamTextContainerHeight = binding.flcmTextContainer.height
                            if (selectedMarker == null) {
                                hideBottomCard()
                            }
                        }
                    })
            }
        }
    }

    private fun hideLivecamHolder() {
        binding.idFrameHolder.visibility = View.GONE
    }

    /**
     * Must run after the binding is inflated, because it registers the sheet's click listeners.
     */
    private fun initViews(rootView: View) {
        hideBottomSheetInitially()
        binding.flcmBottomSheet.setOnClickListener(bottomSheetClickListener)
        binding.flcmCloseBottomSheet.setOnClickListener(closeBottomSheetClickListener)
    }

    /**
     * Tapping the card refetches the forecast row. The coroutine runs in the fragment's
     * lifecycleScope.
     */
    private val bottomSheetClickListener = View.OnClickListener { view ->
        ViewUtils.onViewClicked(view)
        lifecycleScope.launch { setForecast() }
    }


    /**
     * True only when a marker is selected, it has station data, and that station's entityId equals
     * the given Livecam id.
     */
    private fun isSelectedLivecam(updatedWebCam: Livecam): Boolean {
        if (selectedMarker == null) return false
        selectedMarker!!.livecam ?: return false
        return updatedWebCam.id == selectedMarker!!.livecam?.entityId
    }

    private fun loadLivecamShots(livecam: WaterMeasurementsResponse) {
        onLivecamShotsUpdated(livecam)
    }

    /**
     * Scrolls the camera when the selected pin would sit under the bottom card. The visible height
     * is the screen height minus twice the zoom padding minus the sheet height (or the text
     * container height when the status shows the no-shots text). For example, with screen 2000,
     * padding 24 and sheet 400 the visible height is 1552. A pin at y 1500 plus a 100 px nav bar
     * gives 1600 ≥ 1552, so the delta is 1600 − (2000 − 416) = 16, and the scroll adds the toolbar
     * height to that.
     */
    private fun moveIfHidden() {
        if (activity == null) {
            return
        }

        if (googleMap == null) {
            return
        }
        if (selectedMarker == null) {
            return
        }
        val activity = getActivity()
        if (activity == null) {
            return
        }
        val markerPaddingFromVisibleMapTop =
            activity.getResources().getDimensionPixelSize(R.dimen.flcm_center_zoom_padding)
        var videoVisibleHeight = 0
        val noAvailableLivecamText =
            getString(com.yc.weatheralarm.core.R.string.Livecam_NoAvailableShots)
        // Compares against the localized no-shots text to decide which card height covers the map.
        if (noAvailableLivecamText.contentEquals(binding.flcmCamStatus.text)) {
            videoVisibleHeight =
                screenDimensions!!.y - (markerPaddingFromVisibleMapTop * 2) - noCamTextContainerHeight
        } else {
            videoVisibleHeight =
                screenDimensions!!.y - (markerPaddingFromVisibleMapTop * 2) - bottomSheetHeight
        }
        val mapControllsHeight = bottomNavBarHeight

        val selectedLatLng: LatLng =
            LatLng(selectedMarker!!.position.latitude, selectedMarker!!.position.longitude)
        val mProjection: com.google.android.gms.maps.Projection = googleMap!!.projection
        val selectedScreenPoint: Point = mProjection.toScreenLocation(selectedLatLng)
        var deltaForLocationView = 0
        if (getActivity() != null) {
            deltaForLocationView =
                getActivity()!!.getResources().getDimensionPixelSize(R.dimen.flcm_card_margin)
        }
        // No scroll happens while the pin plus the nav bar height stays above the visible height.
        if (videoVisibleHeight <= selectedScreenPoint.y + mapControllsHeight) {
            val deltaPx =
                selectedScreenPoint.y + mapControllsHeight - (screenDimensions!!.y - (bottomSheetHeight + deltaForLocationView))
            var toolbarHeight =
                (requireActivity() as BasicActivity).getToolbarHeight()
            animateCameraScrollBy(deltaPx + toolbarHeight)
        }
    }

    /**
     * Resets the bottom padding to the standard zoom padding, clears the selection and slides the
     * card away. performBottomSheetCloseOutside reaches the same path through performClick.
     */
    private val closeBottomSheetClickListener = View.OnClickListener { view ->
        ViewUtils.onViewClicked(view)
        if (activity != null) {
            addPadding(
                requireActivity().resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding)
            )
        }
        deselectSelectedMarker()
        hideBottomCard()
    }

    /**
     * Fills the card header from a restored station; does nothing when there is none.
     */
    private fun populateDataFromSelectedWaterStation() {
        val selectedStationTempVar = selectedWaterStation ?: return
        setLivecamLoading(selectedStationTempVar)
        loadLivecamShots(selectedWaterStation!!)
    }

    /**
     * Clears the sheet's tag before sliding it away.
     */
    private fun removeBottomCardLayout() {
        binding.flcmBottomSheet.tag = null
        hideBottomCard()
    }

    /**
     * Prefers a FLOW_M3 measurement and falls back to FLOW_LITER. Despite its name,
     * waterMeasurementLiter holds whichever one was found. The value has one decimal in US format.
     * The unit comes from the same source, and the icon is always the FLOW_M3 symbol.
     */
    private fun setFlow() {

        val waterMeasurementM3 = selectedMarker?.livecam?.measurements?.firstOrNull {
            it.valueType == WaterStationMeasurementType.FLOW_M3.toString()
        }
        val waterMeasurementLiter = waterMeasurementM3 ?: selectedMarker?.livecam?.measurements?.firstOrNull {
            it.valueType == WaterStationMeasurementType.FLOW_LITER.toString()
        }

        if (waterMeasurementLiter != null) {
            binding.measurement2.root.visibility = View.VISIBLE

            val unit = waterMeasurementM3?.unit ?: selectedMarker?.livecam?.measurements?.firstOrNull {
                        it.valueType == WaterStationMeasurementType.FLOW_LITER.toString()
                    }?.unit

            val valueCurrent = waterMeasurementLiter.valueCurrent?.toFloat()
            val current =  String.format(Locale.US, "%.1f", valueCurrent).replace(",", ".")
            setMeasurementData(binding.measurement2.root, current, unit, WaterstationHelper.getMeasurementSymbol(
                WaterStationMeasurementType.FLOW_M3), waterMeasurementLiter.measuredAt?.let { DateTime.parse(it).toDate() } ?: Date(0))

        } else {
            binding.measurement2.root.visibility = View.GONE
        }

    }


    /**
     * Hides the forecast row, loads POI info on the IO dispatcher for the station's poiId (0 when
     * nothing is selected), then fills min and max temperature and the icon from the first day
     * forecast. Any exception, such as an empty dayForecasts list, hides the row again. A null
     * result from the view model keeps the row hidden.
     */
    private suspend fun setForecast(){
        binding.measurement4.root.visibility = View.GONE
        val poiInfo = withContext(Dispatchers.IO){
            viewModelInstance?.getPoiInfo(selectedWaterStation?.poiId ?: 0)
        }
        if (poiInfo != null){
            try {
                binding.measurement4.root.visibility = View.VISIBLE
                val weatherData = poiInfo.weatherData
                val tempMin = weatherData.dayForecasts[0].getTemperatureMin().toString()
                val tempMax = weatherData.dayForecasts[0].getTemperatureMax().toString()
                val symbol = weatherData.dayForecasts[0].symbol
                val lunarPhase = weatherData.dayForecasts[0].lunarPhase
                val icon = ForecastSymbolHelper.getResourceId(
                    context, symbol, lunarPhase
                )
                val rootView = binding.measurement4.root
                (ViewHolder.get(rootView, R.id.idLocationTemperatureMin) as TextView).text = "$tempMin°"
                (ViewHolder.get(rootView, R.id.idLocationTemperatureMax) as TextView).text = "$tempMax°"
                (ViewHolder.get(rootView, R.id.idLocationIcon) as ImageView).setImageResource(icon)
                (ViewHolder.get<View>(rootView, R.id.idAlarmIndicatorLine)).visibility = View.GONE
            }catch (_: Exception){
                binding.measurement4.root.visibility = View.GONE
            }
        }else{
            binding.measurement4.root.visibility = View.GONE
        }
    }



    /**
     * Prefers WATER_LEVEL and falls back to WATER_LEVEL_ABOVE_SEE_LEVEL; the unit lookup follows
     * the same order. The value gets two decimals in the default locale, and commas are replaced
     * by dots, so 432.1 shows as "432.10" even where the locale writes "432,10".
     */
    private fun setLevel() {
        val lvlMeasurement = selectedMarker?.livecam?.measurements?.firstOrNull {
            it.valueType == WaterStationMeasurementType.WATER_LEVEL.toString()
        } ?: selectedMarker?.livecam?.measurements?.firstOrNull {
            it.valueType == WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL.toString()
        }

        if (lvlMeasurement != null) {
            binding.measurement3.root.visibility = View.VISIBLE

            val valueCurrent = lvlMeasurement.valueCurrent?.let {
                String.format(
                    Locale.getDefault(),
                    "%.2f",
                    it.toFloat()
                ).replace(",",".")
            }

            val unit = selectedMarker?.livecam?.measurements?.firstOrNull {
                        it.valueType == WaterStationMeasurementType.WATER_LEVEL.toString()
                    }?.unit ?: selectedMarker?.livecam?.measurements?.firstOrNull {
                        it.valueType == WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL.toString()
                    }?.unit

            setMeasurementData(binding.measurement3.root, valueCurrent, unit, WaterstationHelper.getMeasurementSymbol(
                WaterStationMeasurementType.WATER_LEVEL), lvlMeasurement.measuredAt?.let { DateTime.parse(it).toDate() } ?: Date(0))

        } else {
            binding.measurement3.root.visibility = View.GONE
        }
    }

    /**
     * Shows the station title from the argument, but builds the status line from
     * selectedWaterStation. Both callers pass that same object.
     */
    private fun setLivecamLoading(livecam: WaterMeasurementsResponse) {
        binding.flcmCamName.text = livecam.locationTitle
        binding.flcmCamStatus.text = getMeasuredAtInfo(selectedWaterStation?.measurements ?: listOf())
    }

    /**
     * Treats a measurement as stale once its date plus three days is before now. A stale value
     * shows the no-data label and makes the timestamp row invisible; otherwise the label is value
     * followed by unit. Joda reads a null date as now, so a null date counts as fresh. The
     * timestamp row is shared, so the last call decides its visibility.
     */
    private fun setMeasurementData(viewGroup: ViewGroup?, value: String?, unit: String?, drawable: Drawable?, subtitleDate: Date?){
        val icon = ViewHolder.get(viewGroup, R.id.idMeasurementIcon) as ImageView
        val label = ViewHolder.get(viewGroup, R.id.idMeasurementValue) as TextView
        viewGroup?.visibility = View.VISIBLE
        val date = DateTime(subtitleDate)
        val timestamp = date.plusDays(3)
        if (timestamp.isBeforeNow){
            binding.flcmCamTimestampContainer.visibility = View.INVISIBLE
            label.text = requireContext().resources.getString(com.yc.weatheralarm.core.R.string.Water_Tile_No_Data_Available)
            icon.setImageDrawable(drawable)
        }else{
            binding.flcmCamTimestampContainer.visibility = View.VISIBLE
            label.text = value + unit
            icon.setImageDrawable(drawable)
        }
    }

    /**
     * A null item deselects and hides the card, and an item equal to the current selection is
     * ignored. Otherwise both selection fields are set and the header is filled. The measurement
     * rows load in a view-lifecycle coroutine behind a progress bar. Because launch returns at
     * once, tagging, centering and showing the card happen before that coroutine finishes.
     */
    private fun setSelectedMarker(clusterItem: ClusterItem?) {
        if (clusterItem != null) {
            if (clusterItem == selectedMarker) {
                return
            }
            // Assumes every cluster item is a ClusteredMarker; any other type throws here.
            selectedMarker =  clusterItem as ClusteredMarker

            selectedWaterStation = selectedMarker!!.livecam
            setLivecamLoading(selectedWaterStation!!)
            checkLivecamShotAndPopulate()

            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                binding.idFrameHolder.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                setTemperature()
                setFlow()
                setLevel()
                // setForecast suspends on IO, so the holder reappears only after the forecast
                // lookup completes.
                setForecast()
                binding.idFrameHolder.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }

            setTagToContainers(selectedWaterStation)
            centerCameraPosition(selectedMarker!!.position)
            showBottomCard()
        } else {
            deselectSelectedMarker()
            removeBottomCardLayout()
        }
    }

    /**
     * Stores the station as the tag of the text container.
     */
    private fun setTagToContainers(livecam: WaterMeasurementsResponse?) {
        binding.flcmTextContainer.tag = livecam

    }


    /**
     * Prefers the first water forecast and its date; without forecasts it uses the TEMPERATURE
     * measurement and its measuredAt. The degree sign is part of the value, so the unit is empty.
     * For example, 14.25 formats as "14.3°".
     */
    private fun setTemperature() {
        val foreCast = selectedMarker?.livecam?.waterForecasts
        if (foreCast.isNullOrEmpty().not()){

            val forecast = selectedMarker?.livecam?.waterForecasts?.firstOrNull()
            if (forecast != null){
                binding.measurement1.root.visibility = View.VISIBLE
                val valueCurrent = forecast.temperature?.toFloat()
                val temp = String.format(Locale.getDefault(), "%.1f°", valueCurrent).replace(",",".")
                setMeasurementData(binding.measurement1.root, temp, "", WaterstationHelper.getMeasurementSymbol(
                    WaterStationMeasurementType.TEMPERATURE), forecast.date)
            }else{
                binding.measurement1.root.visibility = View.GONE
            }
        }else {
            val waterTemperatureMeasurement = selectedMarker?.livecam?.measurements?.firstOrNull {
                it.valueType == WaterStationMeasurementType.TEMPERATURE.toString()
            }

            if (waterTemperatureMeasurement != null) {
                binding.measurement1.root.visibility = View.VISIBLE

                val valueCurrent = waterTemperatureMeasurement.valueCurrent?.toFloat()
                val temp = String.format(Locale.getDefault(), "%.1f°", valueCurrent).replace(",",".")
                setMeasurementData(binding.measurement1.root, temp, "", WaterstationHelper.getMeasurementSymbol(
                    WaterStationMeasurementType.TEMPERATURE), waterTemperatureMeasurement.measuredAt?.let { DateTime.parse(it).toDate() } ?: Date(0))

            } else {
                binding.measurement1.root.visibility = View.GONE
            }
        }
    }

    /**
     * Makes the sheet visible and slides it back to translationY 0. The empty listener replaces
     * the one hideBottomCard set, so that callback cannot fire after a show.
     */
    private fun showBottomCard() {

        if (binding.flcmBottomSheet.visibility == View.INVISIBLE) {
            binding.flcmBottomSheet.visibility = View.VISIBLE
        }

        binding.flcmBottomSheet.animate()
            .setListener(object : AnimatorListenerAdapter() {

            }).translationY(0f)
    }

    private fun showLivecamViews() {
        showBottomCard()
        showLivecamHolder()
    }

    private fun onLivecamShotsUpdated(webCam: WaterMeasurementsResponse) {

    }

    private fun showLivecamHolder() {

    }

    /**
     * Floating menu callback that saves the water map as a favorite.
     */
    override fun addToFavorite() {
        addToFavorites(generateSearchResultFromMap())
    }

    /**
     * Applies the sheet height as bottom padding before delegating, so the target is positioned
     * within the area above the card.
     */
    override fun animateCameraScrollBy(latLng: LatLng?, zoom: Float, animate: Boolean) {
        addPadding(bottomSheetHeight)
        super.animateCameraScrollBy(latLng, zoom, animate)
    }

    /**
     * as? gives null under another activity type, and then nothing is called. requireActivity
     * still throws when the fragment is detached.
     */
    override fun closed() {
        val activity = requireActivity() as? WaterStationsMapActivity
        activity?.floatMenuClosed()
    }


    /**
     * Height of the system navigation bar as defined by the platform dimension, or 0 if unavailable.
     */
    val bottomNavBarHeight: Int
        get() {
            if (activity == null) {
                return 0
            }
            val resources = getActivity()!!.getResources()
            // getIdentifier returns 0 when the platform has no such dimension, which is why the
            // next check tests resourceId > 0.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }

    /**
     * Re-measures the sheet and text container on the next layout, like hideBottomSheetInitially,
     * but without hiding the card.
     */
    fun getBottomSheetHeight() {
        binding.flcmBottomSheet.run {
            val viewTreeObserver: ViewTreeObserver = getViewTreeObserver()
            if (viewTreeObserver.isAlive()) {
                binding.flcmBottomSheet.getViewTreeObserver()
                    .addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.flcmBottomSheet.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this)

                            bottomSheetHeight = binding.flcmBottomSheet.height
                            noCamTextContainerHeight = binding.flcmTextContainer.height
                        }
                    })
            }
        }
    }

    /**
     * The view model's current MapTile, or a fresh water MapTile when the view model or its value
     * is missing.
     */
    val data: MapTile
        get() {
            return viewModelInstance?.data?.value ?: MapTile(mapType)
        }

    /**
     * Zooms the camera to the bounds of all items in the cluster, with the cluster zoom padding (0
     * when detached), and hides the keyboard. Returning true consumes the click, so the cluster
     * manager does nothing further with it.
     */
    override fun onClusterClick(cluster: Cluster<ClusteredMarker>): Boolean {
        val boundsBuilder = LatLngBounds.Builder()
        for (item in cluster.items) {
            // Add all to bounds
            boundsBuilder.include(item.position)
        }
        // Get the LatLngBounds
        val bounds: LatLngBounds = boundsBuilder.build()
        var padding = 0
        if (getActivity() != null) {
            padding =
                getActivity()!!.resources.getDimensionPixelSize(R.dimen.flcm_cluster_zoom_padding)
        }
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        if (googleMap != null) {
            googleMap!!.animateCamera(cameraUpdate)
        }
        ViewUtils.hideKeyboard(requireActivity(), binding.root)
        return true
    }

    /**
     * Re-shows and repositions the card for the new layout and tells the view model only when
     * switching to portrait. It also refreshes the favorite button and reapplies the holder's
     * minimum height from the dimension resource for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        checkLivecamShotAndPopulate()
        moveIfHidden()

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (viewModelInstance != null) {
                viewModelInstance!!.configurationChanged()
            }
        }

        updateAddMapToFavoriteButton()
        val height = resources.getDimensionPixelSize(R.dimen.water_bottom_sheet_height)
        binding.idFrameHolder.setMinHeight(height)
        binding.idFrameHolder.requestLayout()

    }

    /**
     * Centers the map on the activity's latLng at zoom 8. It is skipped when the fragment has no
     * activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getActivity() == null) {
            return
        }
        val parent = requireActivity() as WaterStationsMapActivity
        setCenterLocation(parent.latLng, 8.0f)
    }


    /**
     * Inflates the binding before anything reads it, sets up the map view and listeners, then
     * restores the selected station. The station is taken from saved state or the intent extras
     * under "bundle_web_cam" and fills the card header.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        layoutBinding = FragmentWaterMapBinding.inflate(inflater, container, false)

        val mapView = binding.flcmMapview
        setupMapView(mapView, savedInstanceState)

        val view = binding.root
        initViews(view)

        selectedWaterStation = BundleUtils.getParcelable(
            savedInstanceState,
            requireActivity().intent.extras, "bundle_web_cam",
            null
        ) as WaterMeasurementsResponse?
        populateDataFromSelectedWaterStation()

        binding.idFloatingMenu.floatingButtonInterface = this

        return binding.root
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * After this, binding throws until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }

    /**
     * A tap on empty map resets the padding, clears the selection through setSelectedMarker(null),
     * hides the keyboard and notifies the view model.
     */
    override fun onMapClick(latLng: LatLng) {
        if (getActivity() != null) {
            addPadding(
                requireActivity().resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding)
            )
        }
        setSelectedMarker(null)
        ViewUtils.hideKeyboard(requireActivity(), binding.root)
        viewModelInstance?.onMapClick()
    }

    /**
     * Order matters here. The cluster manager and renderer are created and wired before the
     * station list is observed, so onWebCamsLoaded finds mClusterManager initialized. Camera-idle
     * and marker-click events are routed through the manager, which calls this fragment's cluster
     * listeners. The location marker is drawn only when none exists and a center is set. The
     * overlay fades once the map has loaded.
     */
    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        if (getActivity() == null) {
            return
        }
        val parent = requireActivity() as WaterStationsMapActivity
        parent.updateMapType()
        if (myLocationMarker == null && centerLocation != null) {
            myLocationMarker = drawMyLocationMarker(userLocation)
        }
        mClusterManager = ClusterManager<ClusteredMarker>(getActivity(), googleMap)

        renderer = WaRenderer(requireContext(), map, mClusterManager)
        mClusterManager.setRenderer(renderer)
        // Re-clusters whenever the camera settles, so clusters match the current zoom.
        googleMap!!.setOnCameraIdleListener(mClusterManager)
        googleMap!!.setOnMarkerClickListener(mClusterManager)
        mClusterManager.setAnimation(true)
        mClusterManager.cluster()
        mClusterManager.setOnClusterClickListener(this)
        mClusterManager.setOnClusterItemClickListener(this)

        addPadding(requireActivity().resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding))
        
        map.setOnMapClickListener(this)
        // A selection that survived map recreation is scrolled to with zoom 0f and no animation.
        if (selectedMarker != null) {
            animateCameraScrollBy(selectedMarker!!.position, 0f, false)
        }
        // Observed with the fragment as lifecycle owner, not the view lifecycle.
        viewModelInstance?.waterStationsMap?.observe(this) { onWebCamsLoaded(it) }

        map.setOnMapLoadedCallback {
            animateOverlayOpacity()
        }

    }

    /**
     * Reapplies the sheet padding on return when a station is still selected.
     */
    override fun onResume() {
        super.onResume()

        if (googleMap != null && selectedMarker != null) {
            addPadding(bottomSheetHeight)
        }
    }


    /**
     * Without a view model nothing is observed. The favorite observer logs a warning for a null
     * result, refreshes the button when data is present, and otherwise shows an error toast.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModelInstance == null) {
            return
        }
        viewModelInstance!!.data.observe(viewLifecycleOwner) {
            updateAddMapToFavoriteButton()
        }

        lifecycleScope.launch {
            whenStarted {
            }
        }
        lifecycleScope.launch {
            whenStarted {
            }
        }
        viewModelInstance!!.addToFavorite.observe(getViewLifecycleOwner(), { addedFavoriteResource ->
            if (addedFavoriteResource == null) {
                Timber.w("addedFavorite is empty!")
                return@observe
            }
            if (addedFavoriteResource.data != null) {
                Timber.d("Favorite added: %s", addedFavoriteResource.data!!.title)
                updateAddMapToFavoriteButton()
            } else {
                Timber.d("Favorite not added! Reason: %s", addedFavoriteResource.message)
                Toast.makeText(getActivity(), R.string.General_Error, Toast.LENGTH_SHORT).show()
            }
        })

        binding.waterInfoWidget.setConnectionProblem(!ConnectivityHelper.isConnected())

        viewModelInstance?.removeFromFavorite?.observe(this) {
            updateAddMapToFavoriteButton()
        }

    }

    /**
     * Removes all markers and items and hides the card, then picks the station to reselect. The
     * intent extra "bundle_live_cam_map_id" wins, then the entityId of selectedWaterStation, else
     * -1. Each station gets a new ClusteredMarker tagged with its data. The matching one becomes
     * selectedMarker without opening the card. With duplicate entityIds the last match is kept.
     */
    fun onWebCamsLoaded(livecams: List<WaterMeasurementsResponse>) {
        if (!::mClusterManager.isInitialized) {
            return
        }

        mClusterManager.clusterMarkerCollection?.clear()
        mClusterManager.markerCollection?.clear()
        mClusterManager.clearItems()
        removeBottomCardLayout()
        var bundleEntityId = -1
        if (getActivity() != null) {
            bundleEntityId = requireActivity().intent.getIntExtra("bundle_live_cam_map_id", -1)
            if (selectedWaterStation != null && bundleEntityId == -1) {
                bundleEntityId = selectedWaterStation!!.entityId
            }
        }

        for (waterStation in livecams) {
            val marker = ClusteredMarker(LatLng(waterStation.latitude, waterStation.longitude))
            marker.setTag(waterStation)
            mClusterManager.addItem(marker)

            if (bundleEntityId == waterStation.entityId) {
                val flowFromDetailOrDeepLink =
                    (requireActivity() as WaterStationsMapActivity).flowFromDetailOrDeepLink()
                // Recenters at zoom 13 when nothing was selected yet, or when the activity reports
                // a flow from a detail screen or deep link.
                if (selectedMarker == null || flowFromDetailOrDeepLink) {
                    setCenterLocation(LatLng(waterStation.latitude, waterStation.longitude), 13.0f)
                }
                handlePreloadedWebCam(marker)
            }
        }
        // Redraws the map once after all items are added.
        mClusterManager.cluster()
    }

    override fun opened() {
        val activity = requireActivity() as? WaterStationsMapActivity
        activity?.floatMenuOpened()
    }

    /**
     * Runs the close button's listener, including deselection and hiding the card.
     */
    fun performBottomSheetCloseOutside() {
        binding.flcmCloseBottomSheet.performClick()
    }

    /**
     * Removes the current MapTile from the view model's favorites when a view model exists.
     */
    override fun removeFavorite() {
        if (viewModelInstance != null) {
            viewModelInstance!!.removeFavorite(this.data)
        }
    }

    /**
     * Opens the activity's search action view when hosted by WaterStationsMapActivity.
     */
    override fun search() {
        val activity = requireActivity() as? WaterStationsMapActivity
        if (activity != null) {
            activity.searchItem?.expandActionView()
        }
    }

    fun setNoConnectionVisible(isVisible: Boolean) {
        if (binding.waterInfoWidget != null) {
            binding.waterInfoWidget.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sets the station first, so onWebCamsLoaded can reselect its entityId unless the intent extra
     * overrides it.
     */
    fun setSelectedLivecamData(
        selectedWebcam: WaterMeasurementsResponse?,
        livecams: List<WaterMeasurementsResponse>
    ) {
        selectedWaterStation = selectedWebcam
        onWebCamsLoaded(livecams)
    }

    override fun share() {
        val activity = requireActivity() as? WaterStationsMapActivity
        activity?.shareWaterMap()
    }

    /**
     * Passes true when the map is already a favorite, or on a small screen in landscape, and false
     * otherwise. For example, not added plus portrait gives favoriteAdded true, so false is
     * passed.
     */
    fun updateAddMapToFavoriteButton() {
        var favoriteAdded = data.isAddedInFavourite
        val bigScreenAndPortrait =
            DisplayUtils.isBigScreen(requireContext()) || !isLandscape
        favoriteAdded = !favoriteAdded && bigScreenAndPortrait
        binding.idFloatingMenu.changePoiFavoriteStatus(!favoriteAdded)
    }

    /**
     * Location updates are dropped until the map is ready.
     */
    override fun updateMyLocation(location: Location?) {
        if (googleMap == null) {
            return
        }
        super.updateMyLocation(location)
    }

    /**
     * deselectSelectedMarker clears selectedMarker first, so setSelectedMarker never takes its
     * same-item early return on this path. Tapping the selected pin again therefore reloads the
     * card. Returning true stops the map's default marker handling.
     */
    override fun onClusterItemClick(clusteredMarker: ClusteredMarker?): Boolean {
        deselectSelectedMarker()
        drawSelectedMarker(clusteredMarker)
        setSelectedMarker(clusteredMarker)
        ViewUtils.hideKeyboard(requireActivity(), binding.root)
        return true
    }

    /**
     * Inner cluster item, so each instance holds a reference to the fragment. The position is
     * fixed at construction, the station data is attached through setTag, and the renderer reads
     * the selected flag to choose the pin.
     */
    inner class ClusteredMarker : ClusterItem {
        private var position: LatLng
        private var title: String? = null
        private var snippet: String? = null
        var livecam: WaterMeasurementsResponse? = null
            private set
        private var selected: Boolean = false

        constructor(position: LatLng) {
            this.position = position
            this.title = null
            this.snippet = null
        }

        constructor(position: LatLng, title: String?) {
            this.position = position
            this.title = title
            this.snippet = null
        }

        constructor(position: LatLng, title: String?, snippet: String?) {
            this.position = position
            this.title = title
            this.snippet = snippet
        }

        /**
         * Attaches the station data that the card and renderer read from livecam.
         */
        fun setTag(waterStation: WaterMeasurementsResponse?) {
            livecam = waterStation
        }

        fun getSelected(): Boolean {
            return selected
        }

        fun isSelected(): Boolean {
            return selected
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }

        fun setSelected2(selected: Boolean) {
            this.selected = selected
        }

        override fun getPosition(): LatLng {
            return position
        }

        override fun getTitle(): String? {
            return title
        }

        override fun getSnippet(): String? {
            return snippet
        }

        /**
         * Returns null, so no z-index is supplied through the item.
         */
        override fun getZIndex(): Float? {
            return null
        }
    }

    /**
     * Renders items as pins and groups of two or more as circles showing the item count. Single
     * pins use the pressed icon while their item's selected flag is set.
     */
    inner class WaRenderer(
        context: Context,
        map: GoogleMap?,
        clusterManager: ClusterManager<ClusteredMarker>
    ) : DefaultClusterRenderer<ClusteredMarker>(context, map, clusterManager) {


        private val mContext: Context?
        private val mClusterIconGenerator: IconGenerator

        init {
            mContext = context
            mClusterIconGenerator = IconGenerator(context.getApplicationContext())
        }

        private fun anyMarkerInClusterValid(cluster: Cluster<ClusteredMarker>): Boolean {
            for (item in cluster.items) {
            }
            return false
        }

        /**
         * Returns the constructor context when present; otherwise the fragment's context, then the
         * app context from InjectorUtils.
         */
        private fun getMapContext(): Context? {
            var context: Context? = mContext
            if (mContext == null) {
                context = if (this@WaterStationsMapFragment.context != null) {
                    this@WaterStationsMapFragment.context
                } else {
                    InjectorUtils.getAppContext()
                }
            }
            return context
        }

        private fun getPinResId(clusteredMarker: ClusteredMarker): Int {
            clusteredMarker.livecam
            // Chooses the pin from the selection flag that drawSelectedMarker and
            // deselectSelectedMarker maintain.
            return if ((clusteredMarker as ClusteredMarker).isSelected()) PIN_ICON_PRESSED else PIN_ICON

        }

        /**
         * Uses one background color for clusters of every size.
         */
        public override fun getColor(clusterSize: Int): Int {
            return getMapContext()!!.getColor(R.color.cluster_background_color)
        }

        /**
         * Draws the count on a water circle background in white text. When the fragment is
         * attached, the left padding shrinks for counts above 9 so two digits fit: 7 uses the
         * bigger padding, 12 the smaller.
         */
        public override fun getDescriptorForCluster(cluster: Cluster<ClusteredMarker>): BitmapDescriptor {
            val size = cluster.size
            val drawable = mContext!!.getDrawable(R.drawable.background_circle_water)
            mClusterIconGenerator.setBackground(drawable)
            mClusterIconGenerator.setTextAppearance(R.style.WhiteTextAppearance)
            if (this@WaterStationsMapFragment.context != null) {

                val leftPadding = if (size > 9) {
                    getResources().getDimensionPixelSize(R.dimen.cluster_padding_left_smaller)
                } else {
                    getResources().getDimensionPixelSize(R.dimen.cluster_padding_left_biger)
                }
                val topPadding = getResources().getDimensionPixelSize(R.dimen.cluster_padding_top)
                mClusterIconGenerator.setContentPadding(leftPadding, topPadding, 0, 0)
            }
            val clusterIcon = mClusterIconGenerator.makeIcon(size.toString())
            val result = BitmapDescriptorFactory.fromBitmap(clusterIcon)
            return result
        }

        /**
         * Any two or more items cluster, overriding the library's default minimum cluster size.
         */
        public override fun shouldRenderAsCluster(cluster: Cluster<ClusteredMarker>): Boolean {
            return cluster.size > 1
        }

        /**
         * Sets the icon from the selection flag on each render, so a selected pin keeps its
         * pressed look after leaving a cluster.
         */
        public override fun onBeforeClusterItemRendered(
            item: ClusteredMarker,
            markerOptions: MarkerOptions
        ) {
            markerOptions.icon(
                BitmapDescriptorFactory.fromResource(
                    getPinResId(item)
                )
            )
                .zIndex
        }
    }

    /**
     * Picks the light map style when the otherThanNightMode boolean resource is true, else the
     * dark one.
     */
    override fun getMapStyleRaw(): Int {
        return if (resources.getBoolean(R.bool.otherThanNightMode)) R.raw.wa_map_style_livecam else R.raw.wa_map_style_livecam_dark
    }

    /**
     * Pin drawables and z-indexes shared by the fragment and its renderer.
     */
    companion object {

        @JvmField
        val PIN_ICON = R.drawable.ic_water_pin
        @JvmField
        protected val PIN_ICON_PRESSED: Int = R.drawable.water_pin_active
        protected const val MARKER_Z_INDEX: Float = 0.0f
        protected const val MARKER_Z_INDEX_PRESSED: Float = 0.2f

    }
}
