/*
 * Base activity that shows a tiled map image and draws pins on it for the device location, for a
 * point passed in the intent extras "latitude"/"longitude", and for residencies supplied by
 * MapsHelperViewModel. onCreate creates the view model and its favourite observers, onPostCreate
 * runs mapViewSetup, and that attaches the tiled drawable with this activity as its initialization
 * listener. onEndInitialization then runs once the drawable exists; it places the pins, posts the
 * map size and starts observing tile data. Pins live in locationPin, poiLocationPin and
 * residencyPins, and redrawPins rebuilds the map's pin layers from all three. A generation counter
 * makes late residency photo loads drop their result after the pins are cleared.
 */
package com.yc.weatheralarm.activities.map

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.MapsHelper
import com.yc.weatheralarm.helpers.PointZero
import com.yc.weatheralarm.maps.CityLabelsMapView
import com.yc.weatheralarm.maps.MapView
import com.yc.weatheralarm.maps.TileBitmapDrawable
import com.yc.weatheralarm.maps.WGS84CH1903Converter
import com.yc.weatheralarm.maps.legend.MapLegendWidget
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.bottomBlackOrWhitePixel
import com.yc.weatheralarm.model.firstBlackOrWhitePixel
import com.yc.weatheralarm.model.getMapPin
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.lastBlackOrWhitePixel
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.topBlackOrWhitePixel
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.InfoWidget
import com.yc.weatheralarm.view.detailfloatingbutton.BaseFloatingLayout
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface

import app.ui.DisplayUtils
import com.yc.weatheralarm.util.CollectionUtils
import timber.log.Timber

import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Subclasses supply getMapType and updateUI. Map views are looked up in mapViewSetup, so any call
 * that dereferences mapView with !! needs onPostCreate to have run first.
 */
abstract class MapsHelperActivity : LocationAwareActivity(), TileBitmapDrawable.OnInitializeListener,
    RadarAlarmClickInterface, MapView.OnSingleTapListener,
    FloatingButtonInterface {
    /**
     * Residency pins already composited, each paired with its point on the map image; redrawPins
     * adds them after the location and POI pins. addPinToListAndRedraw appends to this list, so it
     * must be cleared before a full rebuild or pins get duplicated.
     */
    private val residencyPins: MutableList<Pair<Point, Drawable>> = ArrayList()
    /**
     * Zoom applied by zoomToUserLocation when centring on the intent point or on the device
     * location.
     */
    private val locZoomLevel = 3.0f


    /**
     * Last map-image point computed for a location. calculateLocationOnImage may set it to null,
     * calculatePoiLocationOnImage keeps the old value when mapping fails, and zoomToUserLocation
     * treats a null value or x == 0 as "no location".
     */
    var newLocation: Point? = Point()

    @JvmField
    protected var mapView: MapView? = null
    @JvmField
    protected var mapLegends: MapLegendWidget? = null
    @JvmField
    protected var tvWeatherSource: TextView? = null
    private var progressBar: View? = null
    var container: View? = null
    /**
     * Pin for the device location, built in calculateLocationOnImage and drawn first by
     * redrawPins.
     */
    private var locationPin: Pair<Point, Drawable>? = null
    /**
     * Pin for the intent coordinates, already rasterized to a BitmapDrawable by
     * bitmapDescriptorPoiLocationPin.
     */
    private var poiLocationPin: Pair<Point, Drawable>? = null
    var infoWidget: InfoWidget? = null
    /**
     * Display density, read in mapViewSetup.
     */
    var density = 0f


    var idFloatMenu: BaseFloatingLayout? = null
    @JvmField
    protected var viewModel: MapsHelperViewModel? = null

    /**
     * Every change to the residency list redraws the residency pins. This must run before the
     * other observers in onCreate, which also dereference viewModel.
     */
    private fun setupViewModel() {
        viewModel = createViewModel()
        viewModel?.residencyPins?.observe(this) { residencyPins -> drawResidencyLocationsIfPresent(residencyPins) }
    }

    private fun createViewModel(): MapsHelperViewModel {
        return ViewModelProvider(this)[MapsHelperViewModel::class.java]
    }

    /**
     * Converts the current latitude/longitude (the overridden getters below) with WGS84toLV03,
     * then maps the result onto the drawable's intrinsic pixel size through
     * MapsHelper.calculateOnScreenPoint. A converted point equal to PointZero is skipped. On
     * success the location pin is replaced and the residency pins are rebuilt; when there are no
     * residencies, drawResidencyLocationsIfPresent falls through to redrawPins, which is what
     * shows the new pin. Any exception, including a null mapView, is only logged.
     */
    fun calculateLocationOnImage() {
        try {
            val WGSCoords = WGS84CH1903Converter.WGS84toLV03(latitude, longitude, 0.0)
            Timber.d("User location (WGS) %f %f", WGSCoords[0], WGSCoords[1])
            val userLocation = PointF(WGSCoords[0].toFloat(), WGSCoords[1].toFloat())
            val mapView = mapView
            val dr = mapView!!.drawable
            if (dr != null) {
                val imageWidth = dr.intrinsicWidth
                val imageHeight = dr.intrinsicHeight
                if (PointZero != userLocation) {
                    val calculatedLocation =
                        MapsHelper.calculateOnScreenPoint(userLocation, imageWidth, imageHeight)
                    newLocation = calculatedLocation
                    if (calculatedLocation != null) {
                        val locationPin = getDrawable(R.drawable.icn_poi_zoom)
                        if (locationPin != null) {
                            this.locationPin = Pair(calculatedLocation, locationPin)
                            // Clearing bumps residencyPinsGeneration, so photo loads still in
                            // flight are ignored and the rebuild below does not append duplicates.
                            clearResidencyPinsData()
                            drawResidencyLocationsIfPresent(viewModel!!.residencyPins.value)
                        }
                    } else {
                        Timber.d("User location not calculated!!!")
                    }
                }
            } else {
                Timber.d("ImageView drawable not defined, skipping calulating user location on image...")
            }
        } catch (e: Exception) {
            Timber.e(e, "Error while calculating user location")
        }
    }

    /**
     * Same flow as calculateLocationOnImage, but the coordinates come from the intent extras, with
     * 0.0 when an extra is missing. The pin drawable is rasterized before it is stored in
     * poiLocationPin.
     */
    fun calculatePoiLocationOnImage() {
        try {
            val WGSCoords = WGS84CH1903Converter.WGS84toLV03(
                intent.getDoubleExtra(
                    "latitude",
                    0.0
                ), intent.getDoubleExtra("longitude", 0.0), 0.0
            )
            Timber.d("User location (WGS) %f %f", WGSCoords[0], WGSCoords[1])
            val userLocation = PointF(WGSCoords[0].toFloat(), WGSCoords[1].toFloat())
            val mapView = mapView
            val dr = mapView!!.drawable
            if (dr != null) {
                val imageWidth = dr.intrinsicWidth
                val imageHeight = dr.intrinsicHeight
                if (PointZero != userLocation) {
                    val calculatedLocation =
                        MapsHelper.calculateOnScreenPoint(userLocation, imageWidth, imageHeight)
                    // Unlike the device-location path, a failed mapping leaves the previous
                    // newLocation in place.
                    newLocation = calculatedLocation ?: newLocation
                    if (calculatedLocation != null) {
                        val locationPin =
                            getDrawable(R.drawable.ic_danger_level_pin_green_with_location)
                        if (locationPin != null) {
                            val newLocationPin =
                                bitmapDescriptorPoiLocationPin(this, locationPin)
                            poiLocationPin = Pair(calculatedLocation, newLocationPin)
                            clearResidencyPinsData()
                            drawResidencyLocationsIfPresent(viewModel!!.residencyPins.value)
                        }
                    } else {
                        Timber.d("User location not calculated!!!")
                    }
                }
            } else {
                Timber.d("ImageView drawable not defined, skipping calulating user location on image...")
            }
        } catch (e: Exception) {
            Timber.e(e, "Error while calculating user location")
        }
    }

    /**
     * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap and wraps that in a
     * BitmapDrawable. This needs a positive intrinsic width and height, because
     * Bitmap.createBitmap rejects zero or negative sizes.
     */
    private fun bitmapDescriptorPoiLocationPin(context: Context, drawable: Drawable): Drawable {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return BitmapDrawable(context.resources, bitmap)
    }

    /**
     * Residencies are grouped by map point, so all residencies at the same spot form one group.
     * When the intent latitude is above 0 the group size counts one extra slot for the intent
     * point. Example: 3 residencies at one point with latitude 46.9 give size 4, and each
     * residency is drawn with its own pin from getMapPin(index) for indices 0..2. With 4
     * residencies the size is 5, so a single blank pin shows the count "4". An empty list or a
     * disabled residency toggle only redraws the existing pins.
     */
    private fun drawResidencyLocationsIfPresent(residencyLocations: List<Pair<Residency, Point>>?) {
        if (!CollectionUtils.isEmpty(residencyLocations) && WeatherAlarmApplication.isResidencyToggleEnabled) {
            residencyLocations?.groupBy { it.second }?.forEach {
                val size = if (intent.getDoubleExtra("latitude", 0.0) > 0) {
                    it.value.size + 1
                } else {
                    it.value.size
                }

                if (size <= 4) it.value.forEachIndexed { index, item ->
                    addResidencyImageToDrawable(
                        getDrawable(item.first.getMapPin(index)),
                        item.first.picture, item.second, size,
                        index
                    )
                } else {
                    addResidencyImageToDrawable(
                        getDrawable(R.drawable.ic_danger_level_pin_blank),
                        null, it.value.first().second, size
                    )
                }
            }
        } else {
            redrawPins()
        }
    }

    /**
     * Keyed by picture URL; each entry is removed when its load finishes and the map is emptied by
     * clearResidencyPinsData.
     */
    private val residencyPhotoTargetList: MutableMap<String?, Any> = HashMap()
    /**
     * Each Glide request captures this value. clearResidencyPinsData increments it, so callbacks
     * from requests started before a clear see a different value and add nothing.
     */
    private var residencyPinsGeneration = 0

    /**
     * With a picture URL, Glide loads a circle-cropped bitmap asynchronously through preload, and
     * the listener does the work. On success the photo is composited into the pin; on failure the
     * plain drawable is added. Without a URL the pin is composited synchronously with no photo.
     * When the drawable is null and there is no URL, nothing is added.
     */
    private fun addResidencyImageToDrawable(
        drawable: Drawable?,
        pictureUrl: String?,
        residencyPoint: Point,
        numberOfPins: Int,
        index: Int = 0
    ) {
        Timber.d(
            "addResidencyImageToDrawable, pictureUrl: %s, point: %s", pictureUrl, residencyPoint
        )
        if (!TextUtils.isEmpty(pictureUrl)) {
            val generation = residencyPinsGeneration
            Glide.with(this)
                .asBitmap()
                .load(pictureUrl)
                .circleCrop()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Timber.d("onBitmapFailed")
                        // Falls back to the pin without a photo, but only when no clear has
                        // happened since the request started.
                        if (generation == residencyPinsGeneration) addPinToListAndRedraw(drawable, residencyPoint)
                        residencyPhotoTargetList.remove(pictureUrl)
                        // Returning false leaves Glide's own failure handling in place.
                        return false
                    }

                    override fun onResourceReady(
                        bitmap: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        Timber.d("onBitmapLoaded")
                        // A null drawable or an outdated generation means the loaded photo is
                        // dropped.
                        if (drawable != null && generation == residencyPinsGeneration) {
                            run {
                                val newPinWithImage = addResidencyImageToPinLayer(
                                    bitmap,
                                    drawable,
                                    residencyPoint,
                                    numberOfPins,
                                    index
                                )
                                addPinToListAndRedraw(newPinWithImage, residencyPoint)
                            }
                        }
                        residencyPhotoTargetList.remove(pictureUrl)
                        return false
                    }
                })
                .preload()
        } else if (drawable != null) {
            val pinWithWithoutImage = addResidencyImageToPinLayer(
                null, drawable,
                residencyPoint, numberOfPins, index
            )
            addPinToListAndRedraw(pinWithWithoutImage, residencyPoint)
        }
    }

    /**
     * The drawable must be a VectorDrawable, or the cast throws. It is rasterized and copied into
     * a mutable ARGB_8888 bitmap so the canvas can draw on it. For groups of more than 4, a count
     * is drawn. A photo, if given, is scaled into the rectangle found by getRectForIndex.
     */
    private fun addResidencyImageToPinLayer(
        bitmap: Bitmap?, drawable: Drawable, residencyPoint: Point, numberOfPins: Int, index: Int
    ): Drawable {
        val pinSpace = getRectForIndex(index, drawable)
        var drawableBitmap = (drawable as VectorDrawable).toBitmap()
        drawableBitmap = drawableBitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, true)
        val canvasTmp = Canvas(drawableBitmap)
        drawable.setBounds(Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight))

        if (numberOfPins > 4) {
            val pCommentText = Paint()
            pCommentText.color = getColor(R.color.colorF9)
            pCommentText.textSize = drawableBitmap.getHeight() * 0.3f
            // Subtracts the slot added for the intent point in drawResidencyLocationsIfPresent, so
            // the text shows only the residency count.
            val text = (numberOfPins - if (intent.getDoubleExtra("latitude", 0.0) > 0) {
                1
            } else {
                0
            }).toString()
            val textBounds = Rect()
            pCommentText.getTextBounds(text, 0, text.length, textBounds)
            // Centres the text in the right half and upper part of the pin. Example: a 100x100
            // bitmap (text size 30) with text bounds of 20x30 gives x = 51 + (51 - 20) / 2 = 66.5
            // and baseline y = 47 - (47 - 30) / 2 = 38.5.
            canvasTmp.drawText(
                text, (drawableBitmap.getWidth() * 0.51 + (drawableBitmap.getWidth() * 0.51 - textBounds.width()) / 2).toFloat(),
                (drawableBitmap.getHeight() * 0.47 - (drawableBitmap.getHeight() * 0.47 - textBounds.height()) / 2).toFloat(),
                pCommentText
            )
        }

        if (bitmap != null) {
            canvasTmp.drawBitmap(bitmap, null, pinSpace, null)
        }
        // Returns a separate copy of the composited bitmap for the new BitmapDrawable.
        drawableBitmap = drawableBitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, true)
        return BitmapDrawable(resources, drawableBitmap)
    }

    /**
     * Bounding box of the pin's black-or-white pixels, using the x of the first and last such
     * pixel and the y of the top and bottom one, widened by 2 px on each side. Example: x from 10
     * to 40 and y from 5 to 35 give RectF(8, 3, 42, 37). If no pixel is found, that side starts
     * from 0.
     */
    private fun getRectForIndex(index: Int, drawable: Drawable): RectF {
        val dawableBitmap = drawable.toBitmap()
        val left = (dawableBitmap.firstBlackOrWhitePixel()?.first?.toFloat() ?: 0f) - 2
        val top = (dawableBitmap.topBlackOrWhitePixel()?.second?.toFloat() ?: 0f) - 2
        val right = (dawableBitmap.lastBlackOrWhitePixel()?.first?.toFloat() ?: 0f) + 2
        val bottom = (dawableBitmap.bottomBlackOrWhitePixel()?.second?.toFloat() ?: 0f) + 2
        return RectF(left, top, right, bottom)
    }

    private fun getReflectionMatrix(bitmapWidth: Int, bitmapHeight: Int): Matrix {
        val matrix = Matrix()
        matrix.setScale(-1.0f, 1.0f, bitmapWidth / 2.0f, bitmapHeight / 2.0f)
        return matrix
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DisplayUtils.loadScreenSize(this)
        setupViewModel()
        // Hides the progress bar shown by addToFavorites. A result with data refreshes the
        // favourite button; a result without data shows the place-limit toast.
        viewModel?.addToFavorite?.observe(this) { addedFavorite: Resource<out Tile> ->
            setProgressVisibleInternal(false)
            if (addedFavorite.data != null) {
                Timber.d("Favorite added: %s", addedFavorite.data?.title)
                updateAddMapToFavoriteButton()
            } else {
                Timber.d("Favorite not added! Reason: %s", addedFavorite.message)
                Toast.makeText(this, R.string.Place_Limit_Error, Toast.LENGTH_SHORT).show()
            }
        }
        // A removal result clears the progress bar and marks the favourite button as not
        // favourited.
        viewModel?.removeFromFavorite?.observe(this) { ignored: Unit? ->
            setProgressVisibleInternal(false)
            idFloatMenu?.changePoiFavoriteStatus(false)
        }
    }

    abstract fun getMapType(): MapType

    /**
     * Falls back to a new MapTile for this map type while the view model has no value yet.
     */
    fun getData(): MapTile {
        return viewModel?.data?.value ?: MapTile(getMapType())
    }

    /**
     * Attaches the tiled background in parallel with this activity as the OnInitializeListener,
     * which leads to onStartInitialization, onEndInitialization or onError. The views are looked
     * up after that. updateMapViewPosition casts container's layout params, so container must be
     * found first and must sit in a RelativeLayout.
     */
    open fun mapViewSetup() {
        mapView = findViewById(R.id.img)
        setActionBarTitle(getData().getMapTitleValue(this))
        val inputStream = resources.openRawResource(getMapBackgroundResId())
        TileBitmapDrawable.attachTileBitmapDrawableInParallel(mapView, inputStream, null, this)

        idFloatMenu = findViewById<BaseFloatingLayout?>(R.id.idFloatingMenu)
        idFloatMenu?.floatingButtonInterface = this
        progressBar = findViewById(R.id.progress)
        infoWidget = findViewById(R.id.idInfoWidget)
        container = findViewById(R.id.rlView1)
        density = resources.displayMetrics.density
        updateMapViewPosition(true)
        mapView?.setSingleTapListener(this)
        if (isLandscape()) zoomMapToFit()
    }

    fun getMapBackgroundResId(): Int {
        return MapsHelper.getMapResId(this)
    }

    /**
     * Hides the logo every time the toolbar visibility changes.
     */
    public override fun setToolbarVisibility(isToolbarVisible: Boolean, animated: Boolean) {
        super.setToolbarVisibility(isToolbarVisible, animated)
        setWaLogoVisibility(false)
    }

    public override fun onStartInitialization() {
    }

    abstract fun updateUI()

    /**
     * Runs once the tiled drawable is ready. The order is: subclass UI, clear pins, post the map
     * size, place and zoom to the device location, place the intent pin, then observe tile data.
     * Landscape then overrides the zoom with zoomMapToFit.
     */
    public override fun onEndInitialization() {
        updateUI()
        mapView?.clearAllPins()
        updateMapViewSize()
        drawUserLocationIfNeeded()
        calculatePoiLocationOnImage()
        retrieveTileDataFromViewModel()
        if (isLandscape()) zoomMapToFit()
    }

    /**
     * Posts the drawable's intrinsic size to the view model; does nothing while no drawable is
     * attached.
     */
    private fun updateMapViewSize() {
        val mapView = mapView
        if (mapView != null) {
            val imageDrawable = mapView.drawable
            if (imageDrawable != null) {
                val imageWidth = imageDrawable.intrinsicWidth
                val imageHeight = imageDrawable.intrinsicHeight
                viewModel?.mapSize?.postValue(Point(imageWidth, imageHeight))
            }
        }
    }

    /**
     * Zooms only when a drawable exists, because zoomToUserLocation converts pixels using the
     * drawable's size.
     */
    private fun drawUserLocationIfNeeded() {
        // If user location access is allowed, draw it if possible
        if (checkUserLocationAccessAllowance()) {
            calculateLocationOnImage()
            val mapView = mapView
            if (mapView != null) {
                val drawable = mapView.drawable
                if (drawable != null) zoomToUserLocation()
            }
        }
    }

    /**
     * In portrait the intent point wins, then a non-null newLocation with x != 0 and location
     * access allowed. Otherwise all pins are removed, the map goes to zoom 2 centred at (0.5,
     * 0.5), and redrawPins puts the stored pins back. The work runs on the UI thread because this
     * can be reached from tile and location callbacks.
     */
    private fun zoomToUserLocation() {
        if (isLandscape()) {
            zoomMapToFit()
        } else {
            runOnUiThread {
                if (mapView!!.drawable != null) {
                    if (pointLocationPoi() != null) {
                        setMapPositionByUserLocation(pointLocationPoi(), locZoomLevel)
                    } else if (newLocation != null && newLocation!!.x != 0 && isLocationAccessAllowed) {
                        setMapPositionByUserLocation(newLocation, locZoomLevel)
                    } else {
                        mapView!!.removeAllPins()
                        setMapZoom(2.0f, 0.5f, 0.5f)
                        redrawPins()
                    }
                }
            }
        }
    }

    /**
     * Keeps the view's zoom state and removes the label pin before the activity goes to the
     * background.
     */
    public override fun onPause() {
        super.onPause()
        val mapView = mapView
        if (mapView != null) {
            mapView.persistZoomParams()
            mapView.removeLabelPin()
        }
    }

    /**
     * Stores the fix in the companion fields that the latitude/longitude getters fall back to,
     * then recomputes both the device pin and the intent pin.
     */
    override fun onLocationChanged(location: Location) {
        super.onLocationChanged(location)
        userLocationLatitude = location.latitude
        userLocationLongitude = location.longitude
        drawUserLocationIfNeeded()
        calculatePoiLocationOnImage()
    }

    /**
     * When showTopBar is true, a negative top margin equal to the toolbar height pulls the
     * container up under the toolbar; otherwise the margin is 0. The zoom state is saved first,
     * because the relayout changes the view size.
     */
    private fun updateMapViewPosition(showTopBar: Boolean) {
        mapView?.persistZoomParams()
        val topMargin = if (showTopBar) -getToolbarHeight() else 0
        val p = container?.layoutParams as RelativeLayout.LayoutParams
        p.setMargins(0, topMargin, 0, 0)
        container?.layoutParams = p
        container?.requestLayout()
    }

    /**
     * Writes the default zoom values, drops the device location and bumps the residency generation
     * so late photo callbacks add no pins.
     */
    public override fun onDestroy() {
        super.onDestroy()
        persistZoomPreferences()
        newLocation = null
        locationPin = null
        clearResidencyPinsData()
    }

    /**
     * All three steps belong together: the pins, the pending-URL map and the generation that
     * invalidates earlier Glide callbacks.
     */
    private fun clearResidencyPinsData() {
        residencyPins.clear()
        residencyPhotoTargetList.clear()
        residencyPinsGeneration++
    }

    /**
     * Does nothing without an info widget; otherwise it refreshes the connection state through
     * checkConnectivity.
     */
    open fun setProgressVisible(visible: Boolean) {
        if (infoWidget == null) {
            return
        }
        checkConnectivity()
    }

    /**
     * Joins the "source" label and the source name from core string resources as "label: name";
     * subclasses may override it.
     */
    open fun getWeatherSource(): String? {
        return StringBuilder().append(getString(com.yc.weatheralarm.core.R.string.General_Source)).append(": ")
            .append(getString(com.yc.weatheralarm.core.R.string.Weather_Source_SRF)).toString()
    }

    val screenSize: Unit
        get() {
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val maxY = size.y
            val maxX = size.x
            Timber.d("display.getSize maxX %d maxY %d", maxX, maxY)
        }

    private fun setProgressVisibleInternal(visible: Boolean) {
        if (progressBar == null) return
        progressBar!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setNoConnectionVisibile(isVisible: Boolean) {
        if (infoWidget == null) return
        infoWidget!!.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    override fun onNetworkStatusChanged(connected: Boolean) {
        super.onNetworkStatusChanged(connected)
        setNoConnectionVisibile(!connected)
    }

    /**
     * Does nothing while the info widget is already visible, so a widget already on screen is not
     * overwritten. Otherwise it sets the widget's connection-problem flag from ConnectivityHelper.
     */
    override fun checkConnectivity() {
        if (infoWidget == null || infoWidget!!.isVisible()) return
        infoWidget!!.setConnectionProblem(!ConnectivityHelper.isConnected())
    }

    /**
     * Applies the stored zoom and centre. A stored zoom of exactly 2 or a zero x or y uses zoom 2
     * centred at (0.5, 0.5). Example: (3.0, 0.4, 0.6) is applied as is, while (3.0, 0.0, 0.6)
     * falls back to the default.
     */
    private fun restoreMapViewZoomLevel() {
        mapView!!.printMatrixInfo()
        val zoomPreferences = zoomPreferences
        val zoom = zoomPreferences[0]
        val x = zoomPreferences[1]
        val y = zoomPreferences[2]
        if (zoom == 2f || x == 0f || y == 0f) {
            setMapZoom(2f, 0.5f, 0.5f)
        } else {
            setMapZoom(zoom, x, y)
        }
    }

    /**
     * Writes zoom 2 and centre (0.5, 0.5) under "map_params", the same keys and defaults that
     * zoomPreferences reads.
     */
    private fun persistZoomPreferences() {
        val prefs = getSharedPreferences("map_params", MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putFloat("map_zoom", 2f)
        editor.putFloat("map_x", 0.5f)
        editor.putFloat("map_y", 0.5f)
        editor.apply()
    }

    /**
     * Returns [zoom, x, y] from the "map_params" preferences, read through the application
     * context.
     */
    private val zoomPreferences: FloatArray
        get() {
            val prefs = InjectorUtils.getAppContext().getSharedPreferences(
                "map_params", MODE_PRIVATE
            )
            val zoom = prefs.getFloat("map_zoom", 2f)
            val x = prefs.getFloat("map_x", 0.5f)
            val y = prefs.getFloat("map_y", 0.5f)
            return floatArrayOf(zoom, x, y)
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On return to portrait, a hidden toolbar is shown again together with the map controls.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!isShownToolbar()) {
                setToolbarVisible(false)
                setMapUIControlsVisibility(true)
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the stored zoom is applied first, then replaced by the fit-to-width
            // zoom on the next layout.
            restoreMapViewZoomLevel()
            zoomMapToFit()
        }
        updateAddMapToFavoriteButton()
    }

    /**
     * Moves the container for the toolbar state before showing or hiding the toolbar; hiding also
     * collapses the legend.
     */
    open fun setMapUIControlsVisibility(setVisible: Boolean) {
        updateMapViewPosition(setVisible)
        if (setVisible) {
            setToolbarVisible(false)
        } else {
            hideToolbar(false)
            if (mapLegends != null) mapLegends!!.collapse()
        }
        updateAddMapToFavoriteButton()
    }

    /**
     * Waits for the next global layout so that widths are measured; the listener removes itself so
     * it fires only once. The zoom is the container width divided by the image width and is then
     * clamped. Example: a 1080 px container and a 600 px image give 1.8, which landscape keeps and
     * portrait raises to 2.0. A zero image width keeps the default of 2.
     */
    private fun zoomMapToFit() {
        if (mapView != null) {
            val vto = mapView!!.viewTreeObserver
            if (vto != null) {
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        run {
                            if (mapView != null) {
                                val vto = mapView!!.viewTreeObserver
                                if (vto != null) {
                                    vto.removeOnGlobalLayoutListener(this)
                                }
                            }
                            var zoom = 2.0f
                            if (mapView?.imageWidth != 0f && (container == null || container!!.width != 0)) zoom =
                                container!!.width / mapView!!.imageWidth
                            val resultzoom = getFixedZoomLevel(zoom)
                            setMapZoom(resultzoom)
                        }
                    }
                })
            }
        }
    }

    /**
     * Lower bound only: 1.3 in landscape, 2.0 in portrait; larger values pass through unchanged.
     */
    private fun getFixedZoomLevel(zoom: Float): Float {
        if (isLandscape()) {
            if (zoom < 1.3f) return 1.3f
        } else {
            if (zoom < 2.0f) return 2.0f
        }
        return zoom
    }

    /**
     * Sets the pin's alpha to 216 of 255 (partly transparent) and redraws every pin each time one
     * is added.
     */
    private fun addPinToListAndRedraw(newPinWithImage: Drawable?, residencyPoint: Point) {
        newPinWithImage!!.alpha = MAP_RESIDENCY_PIN_ALPHA
        residencyPins.add(Pair(residencyPoint, newPinWithImage))
        redrawPins()
    }

    /**
     * Clears all pin layers and adds the device pin, the intent pin, then each residency pin, in
     * that order, before refreshing the view.
     */
    private fun redrawPins() {
        if (mapView == null) {
            return
        }
        with(mapView!!) {
            this.clearAllPins()
            locationPin?.let {
                this.addPinLayer(it.second, null, it.first)
            }

            poiLocationPin?.let {
                this.addPinLayer(it.second, null, it.first)
            }

            residencyPins.forEach {
                this.addPinLayer(it.second, null, it.first)
            }
            this.refresh()
        }
    }

    /**
     * A default of -1 marks a missing extra, so any negative latitude or longitude returns null.
     * The point comes from MapsHelper.calculateCenterPoint, not from the WGS84toLV03 path used for
     * the pins. The map view and its drawable must already exist.
     */
    fun pointLocationPoi(): Point? {
        val latitude = intent.getDoubleExtra("latitude", -1.0)
        val longitude = intent.getDoubleExtra("longitude", -1.0)
        if (latitude < 0 || longitude < 0) return null
        val dr: Drawable = mapView!!.drawable
        val imageWidth = dr.intrinsicWidth
        val imageHeight = dr.intrinsicHeight
        return MapsHelper.calculateCenterPoint(imageWidth, imageHeight, latitude, longitude)
    }

    /**
     * Tile initialization errors are ignored here.
     */
    override fun onError(ex: Exception) {}

    /**
     * Does not open a details page when this map was started from one, as flagged by
     * "from_details_page".
     */
    override fun onAlarmClick(detailPageDTO: DetailPageDTO) {
        if (!intent.getBooleanExtra("from_details_page", false)) {
            DetailActivity.startActivityForResult(this, detailPageDTO)
        }
    }

    override fun removeFavorite() {
        removeFromFavorites()
    }

    /**
     * Single taps only toggle the toolbar and controls in landscape.
     */
    override fun onSingleTap(x: Float, y: Float) {
        if (isLandscape()) setMapUIControlsVisibility(!isShownToolbar())
    }

    fun removeFromFavorites() {
        viewModel?.removeFavorite(getData())
        setProgressVisibleInternal(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        val itemId = item.itemId
        when (itemId) {
            // The legend item toggles the legend; every other item goes to the superclass, and its
            // result is returned.
            R.id.legend_item -> mapLegends!!.toggleState()
            else -> result = super.onOptionsItemSelected(item)
        }
        return result
    }

    /**
     * With the toolbar hidden, the button is always shown as favourited. With the toolbar shown,
     * the status is the inverse of isVisible, which is true only for a map not yet in favourites
     * on a tablet or in portrait. Example: a phone in landscape with the map not in favourites
     * gives isVisible false, so the status is true.
     */
    private fun updateAddMapToFavoriteButton() {
        var isVisible: Boolean
        if (isShownToolbar()) {
            isVisible = !getData().isAddedInFavourite
            isVisible = if (isVisible && (DisplayUtils.isTablet(this) || !isLandscape())) {
                isVisible
            } else {
                false
            }
            idFloatMenu?.changePoiFavoriteStatus(!isVisible)
        } else {
            idFloatMenu?.changePoiFavoriteStatus(true)
        }
    }

    override fun addToFavorite() {
        addToFavorites(generateSearchResultFromMap())
    }

    /**
     * Built from a new MapTile of this map type, not from the view model's current data.
     */
    fun generateSearchResultFromMap(): SearchResult {
        val map = MapTile(getMapType())
        return SearchResult.createMapSearchResult(
            map.mapType, map.title, false, false, true
        )
    }

    /**
     * The progress bar stays up until the addToFavorite observer registered in onCreate hides it.
     */
    fun addToFavorites(item: SearchResult) {
        setProgressVisibleInternal(true)
        viewModel?.addFavorite(item)
    }

    /**
     * The stored zoom is applied first, then zoomToUserLocation may replace it with a
     * location-centred or fitted zoom. restoreMapViewZoomLevel uses mapView!!, which onPostCreate
     * has already set by the time onResume runs.
     */
    override fun onResume() {
        super.onResume()
        checkConnectivity()
        restoreMapViewZoomLevel()
        zoomToUserLocation()
        val weatherSource = getWeatherSource()
        if (weatherSource != null) tvWeatherSource!!.text = weatherSource
        checkAndStartPeriodicUpdates()
    }

    /**
     * Uses the superclass location when one is known, otherwise the last value stored by
     * onLocationChanged, which starts at 0.0.
     */
    override val latitude: Double get() {
        return if (isLocationKnown()) {
            super.latitude
        } else {
            userLocationLatitude
        }
    }

    override val longitude: Double get() {
        return if (isLocationKnown()) {
            super.longitude
        } else {
            userLocationLongitude
        }
    }

    /**
     * Runs mapViewSetup, shows progress until tile data arrives, and passes the map type to the
     * view model. A CityLabelsMapView also reports radar-alarm clicks back to this activity.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mapViewSetup()
        setProgressVisibleInternal(true)
        val mapType = getMapType()
        if (mapType != null) {
            viewModel?.setMapType(mapType)
        }
        val mapViewtemp = mapView
        if (mapViewtemp is CityLabelsMapView) mapViewtemp.setRadarAlarmClickInterface(this)
    }

    /**
     * Each tile-data update sets the progress bar from isLoading, then refreshes the subclass UI
     * and the favourite button.
     */
    private fun retrieveTileDataFromViewModel() {
        viewModel?.data?.observe(this) { map: MapTile? ->
            if (map != null) {
                setProgressVisibleInternal(map.isLoading)
                Timber.d(
                    "on data loaded for map %s, status %s",
                    map.title,
                    map.resourceStatus
                )
                updateUI()
                updateAddMapToFavoriteButton()
            } else {
                Timber.d("on data loaded is empty")
            }
        }
    }

    /**
     * Turns the pixel point into fractions of the drawable size for MapView.setZoom; does nothing
     * for null.
     */
    private fun setMapPositionByUserLocation(newLocation: Point?, zoomLevel: Float) {
        if (newLocation != null) {
            setMapZoom(
                zoomLevel, calculateXPos(newLocation.x),
                calculateYPos(newLocation.y)
            )
        }
    }

    private fun isPinOverlappingLocation(
        residencyPoint: Point,
        width: Int,
        height: Int
    ): Boolean {
        locationPin?.let {
            val posX = it.first
            val pinWidth = it.second.intrinsicWidth
            val pinHeight = it.second.intrinsicHeight
            val imageRect = RectF(
                (posX.x - pinWidth).toFloat(), (posX.y - pinHeight).toFloat(),
                (posX.x + pinWidth).toFloat(), (posX.y + pinHeight).toFloat()
            )
            val labelRect = RectF(
                residencyPoint.x * 1.035f, residencyPoint.y - height.toFloat(),
                residencyPoint.x + width.toFloat(), residencyPoint.y - height * 0.48f
            )
            return labelRect.intersect(imageRect)
        }
        return false
    }

    private fun setMapZoom(mapWidth: Float) {
        setMapZoom(mapWidth, 0.5f, 0.5f)
    }

    /**
     * Does nothing before mapView is set; the centre is given as fractions of the image, with
     * 0.5/0.5 as the middle.
     */
    private fun setMapZoom(mapWidth: Float, xLocation: Float, yLocation: Float) {
        if (mapView == null) return
        mapView?.setZoom(mapWidth, xLocation, yLocation)
    }

    private fun calculateXPos(userLocationX: Int): Float {
        return calculateLinearInterpolationForValue(
            userLocationX,
            mapView!!.drawable.intrinsicWidth.toFloat()
        )
    }

    private fun calculateYPos(userLocationY: Int): Float {
        return calculateLinearInterpolationForValue(
            userLocationY,
            mapView!!.drawable.intrinsicHeight.toFloat()
        )
    }

    /**
     * Maps 0..inputHigh onto 0..1 linearly. Example: x = 300 on a 1200 px wide image gives 0.25.
     * Values outside the image fall outside 0..1.
     */
    private fun calculateLinearInterpolationForValue(input: Int, inputHigh: Float): Float {
        return (input - 0.0f) / (inputHigh - 0.0f) * (1.0f - 0.0f) + 0.0f
    }

    companion object {
        /**
         * Alpha out of 255 applied to every residency pin.
         */
        private const val MAP_RESIDENCY_PIN_ALPHA = 216

        /**
         * Shared by all instances of this class and kept across activity recreation while the
         * process lives; only onLocationChanged writes them.
         */
        private var userLocationLatitude = 0.0
        private var userLocationLongitude = 0.0


        /**
         * Maps a point inside userCoordinateSystem proportionally onto image pixels. Returns null
         * when the rectangle is null or does not contain the point. Example: left 100, top 200,
         * width 1000, height 500, image 2000x1000 and point (600, 450) give scales of 2 and 2,
         * offsets of 500 and 250, and the result [1000, 500]. Pixels are truncated toward zero.
         */
        @JvmStatic
        fun calculateDelta(
            userLocation: PointF,
            imageWidth: Int,
            imageHeight: Int
        ): IntArray? {
            val swissDataLimit = WeatherAlarmApplication.userCoordinateSystem
            if (swissDataLimit != null && swissDataLimit.contains(
                    userLocation.x,
                    userLocation.y
                )
            ) {
                val deltaLocation = IntArray(2)
                val deltaW = imageWidth.toFloat() / swissDataLimit.width()
                val deltaH = imageHeight.toFloat() / swissDataLimit.height()

                val indentX = userLocation.x - swissDataLimit.left
                val indentY = userLocation.y - swissDataLimit.top

                val x = (indentX * deltaW).toInt()
                val y = (indentY * deltaH).toInt()

                deltaLocation[0] = x
                deltaLocation[1] = y
                return deltaLocation
            }
            return null
        }

        /**
         * Loads a mutable RGB_565 bitmap from the given file.
         * @param path File path
         * @return bitmap, or null if it could not be decoded
         */
        fun loadBitmap(path: String): Bitmap? {
            // Decodes at full size (sample size 1) into a mutable RGB_565 bitmap, which uses 2
            // bytes per pixel and has no alpha, with a 32 KB decode buffer.
            val opts = BitmapFactory.Options()
            opts.inDither = false

            opts.inMutable = true
            opts.inSampleSize = 1
            opts.inPreferredConfig = Bitmap.Config.RGB_565
            opts.inTempStorage = ByteArray(32 * 1024)

            var file_input_stream: FileInputStream? = null
            var b: Bitmap? = null
            try {
                val file = File(path)
                file_input_stream = FileInputStream(file)
                // Decodes through the file descriptor of an open stream; any exception, including
                // a missing file, is logged and leaves the result null.
                b = BitmapFactory.decodeFileDescriptor(
                    file_input_stream.getFD(),
                    null,
                    opts
                )
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                // The stream is closed on every path; an error while closing is only logged.
                if (file_input_stream != null) {
                    try {
                        file_input_stream.close()
                    } catch (e: IOException) {
                        Timber.e(e)
                    }
                }
            }
            return b
        }
    }
}
