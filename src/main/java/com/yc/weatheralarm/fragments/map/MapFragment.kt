/*
 * Hosts a Google MapView in a fragment and draws the app's markers on it: the user's location, a
 * detail pin, alarm pins with a warning icon, and residency pins that can carry a round photo or a
 * count. setupMapView must run first, since it passes the fragment's lifecycle calls to the
 * MapView and requests the map. onMapReady then styles the map, waits for the first real layout,
 * sets camera limits and centers on passed or current coordinates. Pins are made by drawing
 * drawables onto ARGB bitmaps and go through addMarker. Subclasses change the behavior through the
 * open bounds, style, overlay, zoom and livecam hooks.
 */
package com.yc.weatheralarm.fragments.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.location.Location
import android.os.BadParcelableException
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewTreeObserver

import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.collections.MarkerManager
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.common.maps.GoogleMapsUtil
import com.yc.weatheralarm.model.AlarmCodeMapping
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.getMapPin
import com.yc.weatheralarm.model.firstBlackOrWhitePixel
import com.yc.weatheralarm.model.topBlackOrWhitePixel
import com.yc.weatheralarm.model.lastBlackOrWhitePixel
import com.yc.weatheralarm.model.bottomBlackOrWhitePixel
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.util.InjectorUtils

import com.yc.weatheralarm.util.CollectionUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

open class MapFragment : Fragment(), OnMapReadyCallback {

    /**
     * Zoom used by updateCurrentLocationZoom; set together with centerLocation by the two
     * setCenterLocation methods.
     */
    var centerLocationZoom: Float = 0f

    /**
     * True when the last center was set with SINGLE_ITEM_ZOOM_LEVEl (13). centerCameraPosition
     * reads it once and then clears it.
     */
    private var enteredFromDetail: Boolean = false

    /**
     * Area used by limitMapToBounds for non-livecam maps; subclasses may override it.
     */
    open val bounds: LatLngBounds get() = SWITZERLAND_BOUNDS
    /**
     * Falls back to 0.0 when no current location is known, as longitude does below.
     */
    open val latitude: Double get() = currentLocation?.latitude ?: 0.0
    open val longitude: Double get() = currentLocation?.longitude ?: 0.0
    /**
     * Asks the location provider again on every read, so two reads can return different objects.
     */
    val currentLocation: Location? get() = InjectorUtils.getLocationProvider().getCurrentLocation()
    /**
     * Returns whether a residency pin, anchored at residencyPoint with the given size, overlaps
     * the icn_poi_zoom icon centered on centerLocation's screen position. The residency box runs
     * from x*1.035 to x+width and from y-height to y-height*0.48. For a point (200,400) with size
     * 60x80 that gives left 207, top 320, right 260, bottom 361.6. RectF.intersect returns true on
     * overlap. centerLocation must be non-null once the map exists.
     */
    private fun isPinOverlappingLocation(residencyPoint: Point, intrinsicWidth: Int, intrinsicHeight: Int): Boolean {
        googleMap ?: return false
        val weatherPinDrawable = requireContext().getDrawable(R.drawable.icn_poi_zoom)
        return weatherPinDrawable?.let {
            val projection = googleMap!!.getProjection()
            val centerLocationPixel = projection.toScreenLocation(centerLocation!!)
            val topLeft = Point(centerLocationPixel.x - weatherPinDrawable.intrinsicWidth / 2, centerLocationPixel.y - weatherPinDrawable.intrinsicHeight / 2)
            val bottomRight = Point(centerLocationPixel.x + weatherPinDrawable.intrinsicWidth / 2, centerLocationPixel.y + weatherPinDrawable.intrinsicHeight / 2)
            val boundsOfWeatherPinDrawable = RectF(topLeft.x.toFloat(), topLeft.y.toFloat(), bottomRight.x.toFloat(), bottomRight.y.toFloat())
            val boundsOfResidencyPinImage = RectF(residencyPoint.x * 1.035f, (residencyPoint.y - intrinsicHeight).toFloat(), (residencyPoint.x + intrinsicWidth).toFloat(), residencyPoint.y - intrinsicHeight * (0.48f))
            boundsOfResidencyPinImage.intersect(boundsOfWeatherPinDrawable)
        } ?: false
    }

    /**
     * Reads a boolean resource, so the fragment must be attached.
     */
    val isLandscape: Boolean get() = resources.getBoolean(R.bool.is_landscape)

    // Callers in the map fragments ask isLandscape() in call form.
    @JvmName("isLandscapeOrientation")
    fun isLandscape(): Boolean = isLandscape

    /**
     * Scrolls by screen pixels vertically only; does nothing before onMapReady.
     */
    fun animateCameraScrollBy(heightOffset: Int) {
        if (googleMap != null) {
            googleMap!!.animateCamera(CameraUpdateFactory.scrollBy(0f, heightOffset.toFloat()))
        }
    }

    /**
     * Coordinates passed in the intent win, but only when both are above 0.0 (the default is
     * -1.0). Otherwise a coroutine uses the provider's current location or waits for a fresh one
     * from LocationRepository. A null result becomes (0,0). The camera moves only if
     * setCenterLocationAndMoveCamera's bounds and zoom checks allow it.
     */
    fun centerCamera() {
        val passedLatitude = requireActivity().intent.getDoubleExtra("latitude", -1.0)
        val passedLongitude = requireActivity().intent.getDoubleExtra("longitude", -1.0)
        if (passedLatitude > 0.0 && passedLongitude > 0.0) {
            setCenterLocationAndMoveCamera(LatLng(passedLatitude, passedLongitude), DEFAULT_CL_ZOOM_LEVEl, SWITZERLAND_BOUNDS)
        } else {
            lifecycleScope.launch {
                // Without a known current location, ask the repository for a fresh one
                val latlng = if (currentLocation != null && currentLocation?.longitude != 0.0 && currentLocation?.longitude != 0.0) {
                    LatLng(latitude, longitude)
                } else {
                    // The cast requires the provider to be a LocationRepository; any other type
                    // throws ClassCastException.
                    val location = (InjectorUtils.getLocationProvider() as LocationRepository).getLocationCoroutine()
                    LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
                }
                // Redraws the my-location marker at the chosen point, then stores it as the
                // center.
                updateMyLocation(Location("").apply {
                    latitude = latlng.latitude
                    longitude = latlng.longitude
                })
                setCenterLocationAndMoveCamera(latlng, DEFAULT_CL_ZOOM_LEVEl, SWITZERLAND_BOUNDS)
            }
        }
    }

    /**
     * With a markerManager the marker goes into markerCollection; if there is no manager, or the
     * collection returns null, it goes straight onto googleMap, which must then be ready.
     */
    private fun addMarker(markerOptions: MarkerOptions): Marker {
        return markerManager?.let { markerManager ->
            markerCollection?.addMarker(markerOptions)
        } ?: googleMap?.addMarker(markerOptions)!!
    }

    /**
     * Skips drawing and returns null when markerCollection already holds a marker titled
     * "my_location"; markers added directly to the map are not checked. A null location also
     * yields null.
     */
    fun drawMyLocationMarker(location: Location?): Marker? {
        val markerOptions = MarkerOptions()
        val markerCollectionList = markerCollection?.markers?.map { marker -> marker.title }
        if (markerCollectionList?.contains("my_location") == true) {
            return null
        }
        location?.let {
            return addMarker(markerOptions.apply {
                position(LatLng(location.latitude, location.longitude))
                anchor(MARKER_ANCHOR_X, MARKER_ANCHOR_Y)
                icon(BitmapDescriptorFactory.fromResource(PIN_ICON_MY_LOCATION))
            }).apply {
                // The title is what the duplicate check above looks for.
                setTitle("my_location")
            }
        }
        return null
    }

    /**
     * Target for updateCurrentLocationZoom and the overlap test; may be outside the map bounds.
     */
    @JvmField
    protected var centerLocation: LatLng? = null
    /**
     * Last location passed to updateMyLocation, compared there to skip needless redraws.
     */
    @JvmField
    protected var userLocation: Location? = null
    /**
     * Both coordinates must be non-null. Anchor y 1 puts the pin's bottom edge on the point, and
     * zIndex 0.2 draws it above residency pins at 0.1.
     */
    fun drawDetailsLocationMarker(lat: Double?, lng: Double?): Marker {
        val markerOptions = MarkerOptions()
        return addMarker(markerOptions.apply {
            position(
                LatLng(
                    lat!!,
                    lng!!
                )
            )
            anchor(MARKER_ANCHOR_X, 1f)
            icon(bitmapDescriptorLocationPin(requireContext()))
            zIndex(0.2f)
        })
    }

    /**
     * Draws the green pin into a bitmap twice its width, then the location icon inset on the pin.
     * For an intrinsic width of 100 the icon bounds are (16,18,74,74). Right and bottom are both
     * taken from the width.
     */
    private fun bitmapDescriptorLocationPin(context: Context): BitmapDescriptor {
        val pinBitmap = context.getDrawable(R.drawable.ic_danger_level_pin_green)
        val locationPinBitmap = context.getDrawable(R.drawable.ic_personal_alarm_location)

        pinBitmap!!.setBounds(0, 0, pinBitmap.intrinsicWidth, pinBitmap.intrinsicHeight)
        val combinedBitmap = Bitmap.createBitmap(pinBitmap.intrinsicWidth * 2, pinBitmap.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)
        pinBitmap.draw(canvas)

        val pToMCoord = ((pinBitmap.intrinsicWidth) * 0.16).toInt()
        val pToMCoord1 = ((pinBitmap.intrinsicWidth) * 0.18).toInt()
        val pToMCoord2 = (pinBitmap.intrinsicWidth) - ((pinBitmap.intrinsicWidth) * 0.26).toInt()
        val pToMCoord3 = (pinBitmap.intrinsicWidth) - ((pinBitmap.intrinsicWidth) * 0.26).toInt()

        locationPinBitmap!!.setBounds(pToMCoord, pToMCoord1, pToMCoord2, pToMCoord3)
        locationPinBitmap.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(combinedBitmap)
    }

    private fun bitmapDescriptorAlarmPin(context: Context, alarm: IAlarm?): BitmapDescriptor {
        // Ordinal 1 gives yellow, 2 orange, and any other value, including 0, red. alarm must be
        // non-null.
        val pinBitmap = when (alarm!!.alarmLevel.ordinal) {
            1 -> context.getDrawable(R.drawable.ic_danger_level_pin_yellow)
            2 -> context.getDrawable(R.drawable.ic_danger_level_pin_orange)
            else -> context.getDrawable(R.drawable.ic_danger_level_pin_red)
        }

        val warnicon = context.getDrawable(R.drawable.ic_danger_level_pin_orange)
        // The warning icon comes from AlarmCodeMapping by warnType and priority and is loaded
        // through the fragment's own context, so the fragment must be attached.
        val warniconBitmap = this.context!!.getDrawable(AlarmCodeMapping
                .getInstance()
                .getImageMappingDrawableRes(alarm.warnType, alarm.priority))

        // Same layout as bitmapDescriptorLocationPin: the pin on the left of a double-width
        // bitmap, the icon inset at the same fractions.
        pinBitmap!!.setBounds(0, 0, pinBitmap.intrinsicWidth, pinBitmap.intrinsicHeight)
        val combinedBitmap = Bitmap.createBitmap(pinBitmap.intrinsicWidth * 2, pinBitmap.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)
        pinBitmap.draw(canvas)

        val pToMCoord = ((pinBitmap.intrinsicWidth) * 0.16).toInt()
        val pToMCoord1 = ((pinBitmap.intrinsicWidth) * 0.18).toInt()
        val pToMCoord2 = (pinBitmap.intrinsicWidth) - ((pinBitmap.intrinsicWidth) * 0.26).toInt()
        val pToMCoord3 = (pinBitmap.intrinsicWidth) - ((pinBitmap.intrinsicWidth) * 0.26).toInt()

        warniconBitmap!!.setBounds(pToMCoord, pToMCoord1, pToMCoord2, pToMCoord3)
        warniconBitmap.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(combinedBitmap)
    }

    /**
     * Like drawDetailsLocationMarker, but the icon is the alarm's colored pin with its warning
     * icon.
     */
    fun drawAlarmMarker(lat: Double?, lng: Double?, alarm: IAlarm?): Marker {
        val markerOptions = MarkerOptions()
        return addMarker(markerOptions.apply {
            position(
                LatLng(
                    lat!!,
                    lng!!
                )
            )
            anchor(MARKER_ANCHOR_X, 1f)
            icon(bitmapDescriptorAlarmPin(requireContext(), alarm))
            zIndex(0.2f)
        })
    }

    /**
     * Rasterizes a drawable at its intrinsic size; the resource must exist or the !! throws.
     */
    private fun bitmapDescriptorFromVector(context: Context, vector: Int): BitmapDescriptor {
        val bitmap = context.getDrawable(vector)
        bitmap!!.setBounds(0, 0, bitmap.intrinsicWidth, bitmap.intrinsicHeight)
        val bitmapBounds = Bitmap.createBitmap(bitmap.intrinsicWidth, bitmap.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmapBounds)
        bitmap.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmapBounds)
    }

    /**
     * Screen size in pixels; stays (0,0) when the fragment has no activity.
     */
    open val screenDimensionsPoint: Point
        get() = Point().apply {
            activity?.let { activity ->
                activity.windowManager.defaultDisplay.getSize(this)
            }
        }

    /**
     * These corners must stay declared above SWITZERLAND_BOUNDS, because instance initializers run
     * in order and would otherwise read null.
     */
    val SWISS_MAP_NE = LatLng(47.8084648, 10.4922941)
    val SWISS_MAP_SW = LatLng(45.817995, 5.9559113)

    /**
     * Null by default, which makes addMarker put markers straight onto googleMap.
     */
    open val markerManager: MarkerManager?
        get() = null

    /**
     * Used by addMarker and by the my-location duplicate check only while markerManager is
     * non-null.
     */
    var markerCollection: MarkerManager.Collection? = null

    @JvmField
    protected val SWITZERLAND_BOUNDS = LatLngBounds(SWISS_MAP_SW, SWISS_MAP_NE)

    /**
     * Fallback view for livecam maps when no pin coordinates are passed.
     */
    @JvmField
    protected val WORLD_BOUNDS = LatLngBounds(LatLng(11.195008, -24.500982), LatLng(71.108024, 48.360344))

    /**
     * Set only in onMapReady; null before that, which is why most methods check it first.
     */
    var googleMap: GoogleMap? = null
        private set

    /**
     * Replaced by updateMyLocation, which removes the old marker first.
     */
    @JvmField
    var myLocationMarker: Marker? = null

    /**
     * Refreshed in onMapReady and onResume.
     */
    @JvmField
    protected var screenDimensions: Point? = null

    var mapView: MapView? = null

    /**
     * The theme boolean chooses between the light and dark style JSON.
     */
    open fun getMapStyleRaw(): Int {
        return if (resources.getBoolean(R.bool.is_light_theme)) R.raw.wa_map_style else R.raw.wa_map_style_dark
    }

    /**
     * With false, setCenterLocationAndMoveCamera only stores the center and never moves the
     * camera.
     */
    open fun shouldZoomInitially() = false

    /**
     * MapView needs the host's lifecycle calls; these forwards require setupMapView to have set
     * mapView, or !! throws.
     */
    override fun onDestroy() {
        mapView!!.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        mapView!!.onLowMemory()
        super.onLowMemory()
    }

    /**
     * Returns early when detached. After that every step needs the activity: the map style, the
     * map-loaded callback that starts periodic updates on a LocationAwareActivity, the layout wait
     * in limitMapToBounds and the optional overlay.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        if (activity == null) {
            return
        }
        MapsInitializer.initialize(activity!!)
        this.googleMap = googleMap
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity!!, getMapStyleRaw()))
        this.googleMap!!.uiSettings.isMapToolbarEnabled = false
        // Rotation is turned off, so centerCameraPosition can always use bearing 0.
        this.googleMap!!.uiSettings.isRotateGesturesEnabled = false

        screenDimensions = screenDimensionsPoint

        googleMap.setOnMapLoadedCallback { (requireActivity() as? LocationAwareActivity)?.checkAndStartPeriodicUpdates() }

        limitMapToBounds()
        if (shouldAddOverlay()) {
            // The overlay polygon comes from the application with the mapOverlay color; a null
            // result adds nothing.
            lifecycleScope.launch(Dispatchers.Main) {
                val polygonOptions =
                    (InjectorUtils.getAppContext() as WeatherAlarmApplication).getPolygonOptions(requireContext().getColor(com.yc.weatheralarm.core.R.color.mapOverlay))
                if (polygonOptions != null) {
                    googleMap.addPolygon(polygonOptions)
                }
            }
        }
    }

    /**
     * Fits the camera to GoogleMapsUtil.toBounds(latLng, 5.0) once the map reports it has loaded;
     * zoom is not read. On a map there is only one load callback, so this replaces the one set in
     * onMapReady.
     */
    open fun animateCameraScrollBy(latLng: LatLng?, zoom: Float, animate: Boolean) {
        val bounds = GoogleMapsUtil.toBounds(latLng, 5.0)
        googleMap?.setOnMapLoadedCallback {
            animateCamera(animate, bounds)
        }
    }

    /**
     * Shares the center zoom padding with limitMapToBounds. Does nothing when the fragment is
     * detached.
     */
    private fun animateCamera(shouldAnimateCamera: Boolean, it: LatLngBounds) {
        activity ?: return
        if (shouldAnimateCamera) {
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(it, activity!!.resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding)), null)
        } else {
            googleMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(it, activity!!.resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding)))
        }
    }

    override fun onPause() {
        mapView!!.onPause()
        super.onPause()
    }

    /**
     * Periodic updates restart here only once the map exists; the first start comes from the
     * map-loaded callback.
     */
    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
        screenDimensions = screenDimensionsPoint
        if (googleMap != null) {
            (requireActivity() as? LocationAwareActivity)?.checkAndStartPeriodicUpdates()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView!!.onSaveInstanceState(outState)
    }

    /**
     * Fits bounds with padding, keeps the camera target inside them and sets the resulting zoom as
     * the minimum, so the user cannot zoom out past the fit (1f if no camera position).
     * PrecipitationMapFragmentV2 then moves to a fixed point at zoom 6.5.
     */
    fun setCameraLimitsForNonLivecamMaps(bounds: LatLngBounds, padding: Int) {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
        googleMap?.setLatLngBoundsForCameraTarget(bounds)
        googleMap?.setMinZoomPreference(googleMap?.cameraPosition?.zoom ?: 1f)
        if (this is PrecipitationMapFragmentV2) {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(46.8024, 8.2401), 6.5f))
        }
    }

    /**
     * -1000.0 marks a missing coordinate. A pin is shown only when both coordinates are present
     * and should_show_map_pin is true; the view then fits GoogleMapsUtil.toBounds(point, 1000.0)
     * and the details pin is drawn there.
     */
    private fun checkForPassedCoordinatesAndMoveCamera(padding: Int) {
        val lat = activity!!.intent.getDoubleExtra("latitude", -1000.0)
        val long = activity!!.intent.getDoubleExtra("longitude", -1000.0)
        if (lat != -1000.0 && long != -1000.0 && activity!!.intent.getBooleanExtra("should_show_map_pin", false)) {
            googleMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(GoogleMapsUtil.toBounds(LatLng(lat, long), 1000.0), padding))
            drawDetailsLocationMarker(lat, long)
        } else {
            googleMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(WORLD_BOUNDS, padding))
        }
    }

    /**
     * Stores the target without moving the camera; a zoom of exactly 13 marks entry from a detail
     * screen.
     */
    fun setCenterLocation(centerLocation: LatLng?, zoom: Float) {
        this.centerLocation = centerLocation
        this.centerLocationZoom = zoom
        this.enteredFromDetail = zoom == SINGLE_ITEM_ZOOM_LEVEl
    }

    /**
     * The camera moves only if the point is non-null, lies inside bounds and shouldZoomInitially()
     * returns true. With the defaults it only records the center.
     */
    fun setCenterLocationAndMoveCamera(centerLocation: LatLng?, zoom: Float, bounds: LatLngBounds) {
        this.centerLocation = centerLocation
        this.centerLocationZoom = zoom
        this.enteredFromDetail = zoom == SINGLE_ITEM_ZOOM_LEVEl
        centerLocation?.let {
            if (bounds.contains(centerLocation)) {
                if (shouldZoomInitially()) {
                    updateCurrentLocationZoom()
                }
            }
        }
    }

    /**
     * The return leaves the whole method when the camera already targets centerLocation (exact
     * LatLng equality). Otherwise centerLocation must be non-null.
     */
    fun updateCurrentLocationZoom() {
        googleMap?.let { googleMap ->
            if (googleMap.cameraPosition?.target == centerLocation) return
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLocation!!, centerLocationZoom))
        }
    }

    /**
     * Skips work only when the location equals the stored one and a marker already exists.
     * Otherwise it replaces the old marker, and a null location leaves none.
     */
    open fun updateMyLocation(location: Location?) {
        if (userLocation == location && myLocationMarker != null) {
            return
        }
        userLocation = location
        myLocationMarker?.remove()
        myLocationMarker = drawMyLocationMarker(location)
    }

    var residencies: List<Residency> = ArrayList()

    /**
     * Default true; onMapReady adds the application polygon overlay only when this holds.
     */
    open fun shouldAddOverlay(): Boolean {
        return true
    }

    /**
     * Does nothing without a context, with an empty list or when the residency toggle is off.
     * Residencies without coordinates are dropped and the rest are grouped by exact LatLng;
     * groupBy keeps the order of first appearance.
     */
    fun drawResidencyLocationsIfPresent(residencies: List<Residency>?) {
        if (context == null || CollectionUtils.isEmpty(residencies) || !WeatherAlarmApplication.isResidencyToggleEnabled) {
            return
        }
        residenciesMarkersSet.clear()
        // Residencies sharing the same location are drawn as one group
        (residencies?.filter { it.lat != null && it.long != null }
            ?.map { point -> (point to LatLng(point.lat!!, point.long!!)) }?.groupBy { (_, latLng) -> latLng }
                as LinkedHashMap<LatLng, List<Pair<Residency, LatLng>>>)
            .forEach { (_, pairs) ->
                var numberOfMarkers = pairs.size
                // A latitude extra counts as one more marker at every location, so three
                // residencies plus a passed coordinate give 4 individual pins, while four give 5
                // and one blank pin.
                if (requireActivity().intent.getDoubleExtra("latitude", -1000.0) != -1000.0) {
                    numberOfMarkers += 1
                }

                if (numberOfMarkers <= 4) {
                    // Each residency gets the pin from getMapPin(index), its position in the
                    // group.
                    for ((index, pair) in pairs.map { (point, _) -> point }.withIndex()) {
                        addResidencyImageToDrawable(context!!.getDrawable(pair.getMapPin(index)), pair,
                            numberOfMarkers, index = index)
                    }
                } else {
                    // Too many residencies at one location: draw a single blank pin
                    addResidencyImageToDrawable(context!!.getDrawable(R.drawable.ic_danger_level_pin_blank),
                        pairs.map { (point, _) -> point }.first(), numberOfMarkers)
                }
            }
    }

    /**
     * newLatLngBounds needs the map's laid-out size, so the camera setup waits for the first
     * layout in which the MapView has width and height above zero. It removes the listener so the
     * setup runs once. If the observer is no longer alive, nothing is set up.
     */
    fun limitMapToBounds() {
        val padding = activity?.resources?.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding) ?: 0
        val observer = mapView!!.viewTreeObserver
        if (observer.isAlive) {
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (mapView!!.width > 0 && mapView!!.height > 0) {
                        mapView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (!isLivecamMap()) {
                            setCameraLimitsForNonLivecamMaps(bounds, padding)
                        } else {
                            checkForPassedCoordinatesAndMoveCamera(padding)
                        }
                        centerCamera()
                        // Hook for subclasses, run after the camera limits and the centering call.
                        googleMapRenderedCallback()
                    }
                }
            })
        }
    }

    open fun googleMapRenderedCallback() {}

    open fun isLivecamMap(): Boolean {
        return false
    }

    /**
     * Must be called before the lifecycle methods, which use mapView!!. A BadParcelableException
     * while restoring state is logged and the map is still requested; getMapAsync ends in
     * onMapReady.
     */
    fun setupMapView(mapView: MapView?, savedInstanceState: Bundle?) {
        this.mapView = mapView
        try {
            mapView!!.onCreate(savedInstanceState)
        } catch (e: BadParcelableException) {
            Timber.e(e)
        }
        this.mapView!!.getMapAsync(this)
    }

    private val residencyPhotoTargetList: HashMap<String?, Any> = hashMapOf()

    /**
     * Without a picture URL, or with more than 4 markers, the pin is drawn at once without a
     * photo. Otherwise Glide preloads a circle-cropped bitmap and draws the pin from its listener.
     * Both callbacks return false, so Glide goes on with its normal handling. On failure the pin
     * is drawn without a photo.
     */
    private fun addResidencyImageToDrawable(drawable: Drawable?, residency: Residency, numberOfMarkers: Int, index: Int = 0) {
        var pictureUrl = residency.picture
        Timber.d("addResidencyImageToDrawable, pictureUrl: %s, point: %s", pictureUrl, residency)
        if (TextUtils.isEmpty(pictureUrl) || numberOfMarkers > 4) {
            drawable?.let {
                addResidenciesPin(null, it, residency, numberOfMarkers)
            }
        } else {
            Glide.with(this).asBitmap().load(pictureUrl).circleCrop()
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        Timber.d("onBitmapLoaded")
                        drawable?.let { addResidenciesPin(resource, it, residency, numberOfMarkers, index) }
                        residencyPhotoTargetList.remove(pictureUrl)
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        Timber.d("onBitmapFailed")
                        drawable?.let { addResidenciesPin(null, it, residency, numberOfMarkers) }
                        residencyPhotoTargetList.remove(pictureUrl)
                        return false
                    }
                }).preload()
        }
    }

    /**
     * Cleared at the start of each drawResidencyLocationsIfPresent call and filled by
     * drawMyResidencyMarker.
     */
    var residenciesMarkersSet: HashSet<Marker> = hashSetOf()

    /**
     * Returns null when point or googleMap is null. For more than 4 markers it writes the count in
     * white on the bitmap, at 0.3 of the bitmap height. For a 100x100 bitmap with 20x10 text
     * bounds, x = 51+15.5 = 66.5 and y = 47-18.5 = 28.5.
     */
    private fun drawMyResidencyMarker(point: LatLng?, bitmap: Bitmap, cityName: String?, numberOfMarkers: Int): Marker? {
        point?.let { location ->
            googleMap?.let {
                val markerOptions = MarkerOptions()
                return addMarker(markerOptions.apply {
                    position(LatLng(location.latitude, location.longitude))
                    anchor(MARKER_ANCHOR_X, MARKER_ANCHOR_Y)
                    title(cityName)
                    if (numberOfMarkers > 4) {
                        // Draw the number of markers onto the pin bitmap
                        val canvas = Canvas(bitmap)
                        val paint = Paint().apply {
                            color = requireContext().getColor(R.color.white)
                            textSize = bitmap.height * 0.3f
                        }
                        // Takes one off for a latitude extra above 0.0, so five residencies plus a
                        // passed latitude of 47.0 give numberOfMarkers 6 and the text "5".
                        val numberText = (numberOfMarkers - (if (requireActivity().intent.getDoubleExtra("latitude", 0.0) > 0.0) 1 else 0)).toString()
                        val bounds = android.graphics.Rect().also {
                            paint.getTextBounds(numberText, 0, numberText.length,
                                it)
                        }
                        val x = (bitmap.width * 0.51) + ((bitmap.width * 0.51 - bounds.width()) / 2.0)
                        val y = (bitmap.height * 0.47) - ((bitmap.height * 0.47 - bounds.height()) / 2.0)
                        canvas.drawText(numberText, x.toFloat(), y.toFloat(), paint)
                    }
                    icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    // 0.1 keeps residency pins below the detail and alarm pins at 0.2.
                    zIndex(MARKER_Z_INDEX_MY_LOCATION)
                })?.apply {
                    setTitle(cityName)
                    residenciesMarkersSet.add(this)
                }
            }
        }
        return null
    }

    /**
     * From a detail screen it fits the camera around the point once after the map loads and clears
     * the flag. Otherwise it animates to the point at the current zoom with bearing and tilt 0,
     * and latLng must then be non-null.
     */
    fun centerCameraPosition(latLng: LatLng?) {
        googleMap?.let {
            if (enteredFromDetail) {
                animateCameraScrollBy(latLng, 0f, true)
                enteredFromDetail = false
            } else {
                googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(latLng!!, googleMap!!.cameraPosition.zoom, 0f, 0f)))
            }
        }
    }

    var residencyPinRotations: Int = 0

    /**
     * Skips a null residency or one without coordinates; otherwise it builds the pin bitmap and
     * adds the marker.
     */
    private fun addResidenciesPin(bitmap: Bitmap?, drawable: Drawable, residency: Residency?, numberOfMarkers: Int, index: Int = 0) {
        residency?.let {
            if (residency.lat != null && residency.long != null) {
                val notCol = addResidencyImageToPinLayer(bitmap, drawable, residency.lat, residency.long, index = index)
                drawMyResidencyMarker(LatLng(residency.lat!!, residency.long!!), notCol, residency.city, numberOfMarkers)
            }
        }
    }

    /**
     * The drawable must be a VectorDrawable or the cast throws. It is rasterized to a mutable ARGB
     * copy, and the photo, if any, is scaled into the rect from getRectForIndex. The returned copy
     * is mutable too, which drawMyResidencyMarker needs because a Canvas can only draw on a
     * mutable bitmap.
     */
    private fun addResidencyImageToPinLayer(bitmap: Bitmap?, layerBitmap: Drawable, point_lat: Double?, point_long: Double?, index: Int = 0): Bitmap {
        val bounds = getRectForIndex(index, layerBitmap)
        val notCol = (layerBitmap as VectorDrawable).toBitmap().copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(notCol)
        val drawable = layerBitmap
        drawable.setBounds(Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight))
        bitmap?.let {
            canvas.drawBitmap(bitmap, null, bounds, null)
        }
        val mutableBitmap = notCol.copy(Bitmap.Config.ARGB_8888, true)
        return mutableBitmap
    }

    /**
     * Builds the photo slot from pixel scans of the rasterized pin and grows it by 2 px on each
     * side. Scans returning 10, 12, 50 and 52 give (8,10,52,54); a null scan counts as 0 before
     * the offset.
     */
    private fun getRectForIndex(index: Int, layerBitmap: Drawable): RectF {
        val bitmap = layerBitmap.toBitmap()

        val topLeft = bitmap.firstBlackOrWhitePixel()
        val topRight = bitmap.topBlackOrWhitePixel()
        val bottomRight = bitmap.lastBlackOrWhitePixel()
        val bottomLeft = bitmap.bottomBlackOrWhitePixel()

        var bounds = RectF(
                (topLeft?.first?.toFloat() ?: 0f) - 2,
                (topRight?.second?.toFloat() ?: 0f) - 2,
                (bottomRight?.first?.toFloat() ?: 0f) + 2,
                (bottomLeft?.second?.toFloat() ?: 0f) + 2

        )
        return bounds
    }

    /**
     * Mirrors horizontally around the center of a width by height area.
     */
    private fun getReflectionMatrix(width: Int, height: Int): Matrix {
        val matrix = Matrix()
        matrix.setScale(-1f, 1f, width / 2f, height / 2f)
        return matrix
    }

    companion object {
        const val DEFAULT_ZOOM_LEVEl = 8.0f
        /**
         * Zoom used by centerCamera for both passed and current locations.
         */
        const val DEFAULT_CL_ZOOM_LEVEl = 7.9f
        /**
         * Besides being a zoom, this exact value sets enteredFromDetail in the setCenterLocation
         * methods.
         */
        const val SINGLE_ITEM_ZOOM_LEVEl = 13.0f
        /**
         * Anchor 0.5/0.5 centers an icon on its point; detail and alarm pins use y 1 instead.
         */
        const val MARKER_ANCHOR_X = 0.5f
        const val MARKER_ANCHOR_Y = 0.5f

        protected const val MARKER_Z_INDEX_MY_LOCATION = 0.1f
        protected const val PIN_ICON_MY_LOCATION = R.drawable.icn_poi_zoom
        protected const val PIN_ICON_DETAILS_LOCATION = R.drawable.ic_map_pin_storm

        /**
         * Scans column by column, so the hit with the smallest x wins, and returns the first
         * non-transparent pixel whose red, green and blue are all below 10, or null if there is
         * none.
         */
        fun findCircleStart(bitmap: Bitmap): Pair<Int, Int>? {
            // Iterate through the pixels to find the start of the circle
            for (x in 0..bitmap.width - 1) {
                for (y in 0..bitmap.height - 1) {
                    val pixel = bitmap.getPixel(x, y)
                    val red = Color.red(pixel)
                    val green = Color.green(pixel)
                    val blue = Color.blue(pixel)
                    val alpha = Color.alpha(pixel)
                    if (red < 10 && blue < 10 && green < 10 && alpha > 0) {
                        return x to y
                    }
                }
            }
            return null
        }

        /**
         * Scales by -1 on each chosen axis around the bitmap's center with filtering and returns a
         * new bitmap; with neither flag set the scale is the identity.
         */
        fun createFlippedBitmap(source: Bitmap, xFlip: Boolean, yFlip: Boolean): Bitmap {
            val matrix = Matrix()
            matrix.postScale((if (xFlip) -1 else 1).toFloat(), (if (yFlip) -1 else 1).toFloat(), source.width / 2f, source.height / 2f)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }
    }
}
