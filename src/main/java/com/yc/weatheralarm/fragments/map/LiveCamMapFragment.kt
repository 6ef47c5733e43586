/*
 * Shows livecams as clustered pins on a map and previews the selected cam's panorama in a bottom
 * card. The view model's fragmentList feeds onWebCamsLoaded, which rebuilds the cluster items, but
 * only after onMapReady has created mClusterManager. A pin tap or a preselected id runs
 * onClusterItemClick, which pushes the cam into the shared view model. The selectedLiveCam
 * observer then runs loadLivecamShots and loadThumbnailPanorama, which fetch the image and fill
 * the card. selectedMarker, bottomSheetHeight and panoramaRequestCall are shared across these
 * paths, and bottomSheetHeight becomes the map's bottom padding.
 */
package com.yc.weatheralarm.fragments.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.RotationLayout
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.activities.map.LiveCamMapActivity
import com.yc.weatheralarm.databinding.FragmentLiveCamMapBinding
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.fragments.detail.location.panorama.hasValidCameraState
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.getNameWithAltitude
import com.yc.weatheralarm.helpers.getTimeLabel
import com.yc.weatheralarm.helpers.isLivecamNew
import com.yc.weatheralarm.helpers.extensions.PanoramaImageLoading
import com.yc.weatheralarm.helpers.extensions.getBoundingBoxForCountry
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.model.CountryBoundingBox
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface
import app.ui.DisplayUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import app.ui.BundleUtils
import app.ui.ViewUtils
import timber.log.Timber
import okhttp3.Call
import kotlinx.coroutines.launch
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.RuntimeRemoteException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

/**
 * Handles map taps, cluster taps, single-pin taps and the floating menu's actions. The cluster and
 * pin listeners are registered on both the ClusterManager and its renderer in onMapReady.
 */
class LiveCamMapFragment : MapFragment(),
    GoogleMap.OnMapClickListener,
    ClusterManager.OnClusterClickListener<LiveCamMapFragment.ClusteredMarker>,
    ClusterManager.OnClusterItemClickListener<LiveCamMapFragment.ClusteredMarker>,
    FloatingButtonInterface {
    /**
     * Scoped to the activity, so the hosting LiveCamMapActivity and this fragment read and write
     * the same selection, favourite and camera state.
     */
    internal val viewModel: LiveCamMapFragmentViewModel by this.activityViewModels<LiveCamMapFragmentViewModel>()
    /**
     * Set in onCreateView and nulled in onDestroyView. The non-null binding getter below casts it,
     * so any view access outside that window fails.
     */
    var layoutBinding: FragmentLiveCamMapBinding? = null
    /**
     * Created in onMapReady. Until then onWebCamsLoaded returns immediately and adds no pins.
     */
    var mClusterManager: ClusterManager<ClusteredMarker>? = null
    var renderer: WaRenderer? = null
    /**
     * Holds the latest preview or full-size image request, so a new selection or onStop can cancel
     * it.
     */
    private var panoramaRequestCall: Call? = null
    /**
     * Measured by the one-shot layout listeners. moveIfHidden uses it instead of bottomSheetHeight
     * when the card shows the no-shots text.
     */
    private var noCamTextContainerHeight: Int = 0
    private val disposable: CompositeDisposable = CompositeDisposable()
    private var locationItem: LocationItem = LocationItem()
    /**
     * Stays 0 until the first global layout of the bottom sheet. It is passed as the map's bottom
     * padding whenever a pin is selected.
     */
    private var bottomSheetHeight: Int = 0
    /**
     * The highlighted pin. Null means no card is shown. setSelectedMarker and
     * deselectSelectedMarker are the main writers, and handlePreloadedWebCam also sets it
     * directly.
     */
    @JvmField
    var selectedMarker: ClusteredMarker? = null

    private val mapType: MapType
        get() = MapType.LIVECAM

    override val bounds: LatLngBounds
        get() = WORLD_BOUNDS

    override fun shouldAddOverlay(): Boolean {
        return false
    }

    override fun isLivecamMap(): Boolean =
        true

    override fun getMapStyleRaw(): Int {
        // Picks the light or dark livecam map style from a boolean resource.
        return if (this.resources.getBoolean(2131034119)) R.raw.wa_map_style_livecam else R.raw.wa_map_style_livecam_dark
    }

    /**
     * Centers the map at zoom 8 on the activity's position before the map exists. The cast assumes
     * the host is LiveCamMapActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.activity == null) {
            return
        }

        val liveCamMapActivity = activity as LiveCamMapActivity
        val latLng = liveCamMapActivity.getLatLng()
        val zoom = 8.0f
        this.setCenterLocation(latLng, zoom)
    }

    /**
     * Falls back to a fresh LIVECAM tile when the view model holds no value yet, so favourite
     * checks never see null.
     */
    val data: MapTile
        get() {
            val `value` = viewModel.data.value
            return `value` as MapTile?
                    ?: MapTile(this.mapType)
        }

    val binding: FragmentLiveCamMapBinding
        get() = layoutBinding as FragmentLiveCamMapBinding

    /**
     * Inflates the binding first, because setupMapView and initViews both read it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.layoutBinding =
            FragmentLiveCamMapBinding.inflate(inflater, container, false)
        this.setupMapView(this.binding.flcmMapview, savedInstanceState)
        this.initViews()
        val requireActivity = requireActivity()
        val intent = requireActivity.intent
        val bundle = intent.extras
        // Saved state is checked before the launching intent's extras under the same key, and the
        // value is kept only if it is a Livecam.
        val liveCam = BundleUtils.getParcelable(
            savedInstanceState,
            bundle,
            "bundle_web_cam",
            null
        ) as? Livecam
        if (liveCam != null) {
            Log.e(
                "TEST1234",
                "undleUtil.getParcelableExtra calling setSelectedLivecam ${liveCam.name}"
            )
            this.viewModel.setSelectedLivecam(liveCam)
        }
        // This observer uses the fragment as owner. onMapReady removes it and observes again with
        // the view lifecycle once the cluster manager exists.
        viewModel.fragmentList.observe(this) { liveCams ->
            Log.e("TEST1234", " viewModel.fragmentList.observe called")
            this.onWebCamsLoaded(liveCams!!)
        }
        val view = this.binding.root as View
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any change to the map tile refreshes the favourite button state.
        viewModel.data.observe(this.viewLifecycleOwner) { tile ->
            this.updateAddMapToFavoriteButton()
        }
        viewModel.locationItem.observe(this.viewLifecycleOwner) { loc ->
            this.locationItem = loc ?: LocationItem()
            this.binding.flcmCamPreview.isClickable = true
        }
        viewModel.addToFavorite.observe(this.viewLifecycleOwner) { resource ->
            if (resource == null) {
                Timber.w("addedFavorite is empty!")
                return@observe
            }
            // A result with data counts as a successful add. Anything else is logged with its
            // message and reported in a short toast.
            if (resource.data != null) {
                Timber.d("Favorite added: %s", resource.data!!.title)
                this.updateAddMapToFavoriteButton()
            } else {
                Timber.d("Favorite not added! Reason: %s", resource.message)
                Toast.makeText(this.activity, 2132017219, Toast.LENGTH_SHORT).show()
            }
        }
        // A removal always switches the floating button back to the not-favourite state.
        viewModel.removeFromFavorite.observe(this.viewLifecycleOwner) { unit ->
            this.binding.idFloatingMenu.changePoiFavoriteStatus(false)
        }
        this.lifecycleScope.launch {
            this@LiveCamMapFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        this.lifecycleScope.launch {
            this@LiveCamMapFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        this.lifecycleScope.launch {
            this@LiveCamMapFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        this.lifecycleScope.launch {
            this@LiveCamMapFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        // Observed with the view as lifecycle owner. The callback therefore only runs while this
        // fragment has a view.
        viewModel.selectedLiveCam.observe(this.viewLifecycleOwner) { livecam ->
            this.panoramaRequestCall?.cancel()
            // Null selections are ignored. A cam with shots loads them, a cam with neither shots
            // nor a primary shows the no-shots state, and a cam with only a primary still goes
            // through loadLivecamShots.
            if (livecam != null) {
                if (livecam.hasShots()) {
                    this.loadLivecamShots(livecam)
                } else if (livecam.primary == null) {
                    this.noAvailableShots()
                } else {
                    this.loadLivecamShots(livecam)
                }
            }
        }
    }

    override fun onDestroy() {
        // Disposes the RxJava subscriptions together with the fragment, not with its view.
        this.disposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone. Later panorama callbacks therefore check
        // isAdded before touching the binding.
        layoutBinding = null
    }

    /**
     * Runs once the map object is ready and wires it to the clustering library. Order matters: the
     * cluster manager and renderer must exist before listeners are attached and before pins are
     * loaded.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        if (this.activity == null) {
            return
        }

        val mapActivity = activity as LiveCamMapActivity
        mapActivity.updateMapType()
        // The my-location marker is drawn only once, and only when a center location was set in
        // onCreate.
        if (this.myLocationMarker == null && this.centerLocation != null) {
            val userLocation = this.userLocation
            this.myLocationMarker = this.drawMyLocationMarker(userLocation)
        }

        this.mClusterManager = ClusterManager<ClusteredMarker>(this.activity, this.googleMap)
        val requireContext = requireContext()
        // The renderer takes the non-null manager, so it must be created after mClusterManager.
        renderer = WaRenderer(requireContext, googleMap, this.mClusterManager!!)
        this.mClusterManager!!.setRenderer(this.renderer)
        // Camera-idle events go to the manager so it re-clusters when the zoom changes. Marker
        // taps go to it so they reach onClusterClick and onClusterItemClick.
        this.googleMap!!.setOnCameraIdleListener(this.mClusterManager)
        this.googleMap!!.setOnMarkerClickListener(this.mClusterManager)
        this.mClusterManager!!.renderer.setAnimation(true)
        this.mClusterManager!!.cluster()
        this.mClusterManager!!.setOnClusterClickListener(this)
        this.mClusterManager!!.renderer.setOnClusterClickListener(this)
        this.mClusterManager!!.setOnClusterItemClickListener(this)
        this.mClusterManager!!.renderer.setOnClusterItemClickListener(this)
        // Starts with the plain center padding on every side, before any card is shown.
        val size = this.activity!!.resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding)
        this.addPadding(size)
        // After the map is recreated, for example on a configuration change, the camera scrolls
        // back to the still-selected pin. The overridden animateCameraScrollBy applies the
        // bottom-sheet padding first.
        if (this.selectedMarker != null) {
            val selectedCamera = selectedMarker as ClusteredMarker?
            animateCameraScrollBy(selectedCamera?.getPosition()!!, 0.0f, false)
        }

        // Swapping the owner replays the latest list through onWebCamsLoaded now that the manager
        // exists. Observing with the view lifecycle stops updates when the view is destroyed.
        viewModel.fragmentList.removeObservers(this)
        viewModel.fragmentList.observe(this.viewLifecycleOwner) { liveCams ->
            this.onWebCamsLoaded(
                liveCams!!
            )
        }
        // The overlay covering the map fades out only after the map tiles have loaded.
        googleMap.setOnMapLoadedCallback { this.animateOverlayOpacity() }
    }

    /**
     * Fades the cover view to fully transparent over 200 ms.
     */
    private fun animateOverlayOpacity() {
        val animator = this.binding.overlay.animate()
        animator.alpha(0.0f)
        animator.setDuration(200L)
        animator.start()
    }

    /**
     * Positions the camera each time the view model emits moveCamera. A positive "livecam_id"
     * extra selects that cam and zooms to it. Otherwise the map fits the selected country's cams,
     * or the whole world for the all-countries filter.
     */
    override fun googleMapRenderedCallback() {
        viewModel.moveCamera.observe(this.viewLifecycleOwner) { unit ->
            val intent = requireActivity().intent
            val llInt = -1
            val intExtra = intent.getIntExtra("livecam_id", llInt)
            // A missing extra reads as -1, so ids of zero or below take the country branch.
            if (intExtra > 0) {
                var clusteredMarker: ClusteredMarker? = null
                val manager = mClusterManager
                var latlng: LatLng? = null
                val algorithm = manager?.algorithm
                if (manager != null && algorithm != null) {
                    // Collects every item currently held by the clustering algorithm
                    val items = LinkedHashSet<ClusteredMarker>(algorithm.items)
                    clusteredMarker = items.firstOrNull {
                        val livecam = it.livecam
                        return@firstOrNull livecam?.id == intExtra
                    }
                }
                // Resets the extra before selecting, so later emissions fall through to the
                // country branch instead of reselecting.
                requireActivity().intent.putExtra("livecam_id", llInt)
                // Called even when no item matched. With null it clears any selection and hides
                // the card.
                this.onClusterItemClick(clusteredMarker)
                if (clusteredMarker != null) {
                    val lon: Double? = clusteredMarker.livecam?.longitude
                    val lat: Double? = clusteredMarker.livecam?.latitude

                    // Builds a LatLng only when both coordinates are present. Otherwise the camera
                    // does not move.
                    latlng = lat?.let { l ->
                        lon?.let { g ->
                            LatLng(l, g)
                        }
                    }
                }

                if (latlng != null) {
                    // The zoom passed here is 10.
                    val displayDensity: Float = 10.0f
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng, displayDensity)
                    googleMap?.moveCamera(cameraUpdate)
                }
            } else {
                val camList: List<Livecam>? = viewModel.allLivecams.value as List<Livecam>?
                val selectedCountry = viewModel.selectedCountry
                val requireContext = requireContext()
                val countryBox = getBoundingBoxForCountry(
                    camList,
                    selectedCountry,
                    requireContext
                )
                // With no bounding box, the camera moves only when the filter equals the localized
                // "all" label. Any other country leaves it where it is.
                if (countryBox != null) {
                    this.moveCamera(countryBox)
                } else if (viewModel.selectedCountry == requireContext().getString(com.yc.weatheralarm.core.R.string.Livecams_Filter_All)) {
                    // Rebuilds the world rectangle from its two corners.
                    val builder = LatLngBounds.Builder()
                    builder.include(WORLD_BOUNDS.northeast)
                    builder.include(WORLD_BOUNDS.southwest)
                    val worldBounds = builder.build()
                    this.moveCamera(worldBounds)
                }
            }
        }
    }

    /**
     * Fits the camera to a country box. Both corners must be non-null. Padding is the center zoom
     * padding, or 0 when detached, and nothing happens without a map.
     */
    fun moveCamera(countryBoundingBox: CountryBoundingBox) {
        val sw = LatLng(countryBoundingBox.sw!!.lat, countryBoundingBox.sw!!.long)
        val ne = LatLng(countryBoundingBox.ne!!.lat, countryBoundingBox.ne!!.long)

        val bounds = LatLngBounds(sw, ne)
        val firstPadding = 0
        val size = if (this.activity != null) {
            this.activity!!.resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding)
        } else {
            firstPadding
        }
        // A bounds-with-padding update needs the map view to have been laid out. That is why these
        // moves run from the render callback.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, size)
        if (this.googleMap != null) {
            this.googleMap!!.moveCamera(cameraUpdate)
        }
    }

    /**
     * Same fit for a ready-made bounds value, which must not be null.
     */
    fun moveCamera(latLngBounds: LatLngBounds?) {
        val firstPadding = 0
        val size = if (this.activity != null) {
            this.activity!!.resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding)
        } else {
            firstPadding
        }
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds!!, size)
        if (this.googleMap != null) {
            this.googleMap!!.moveCamera(cameraUpdate)
        }
    }

    override fun onResume() {
        super.onResume()
        // On return, the bottom padding is reapplied for an open card so the selected pin stays
        // above it.
        if (this.googleMap != null && this.selectedMarker != null) {
            this.addPadding(bottomSheetHeight)
        }
        if (this.activity != null) {
            this.activity!!.trackScreenName("map_livecam_map")
        }
        if (this.googleMap != null) {
            // The map-click listener is set again here, so taps on the map keep working after
            // returning to this screen.
            this.googleMap!!.setOnMapClickListener(this)
        }
    }

    /**
     * The image, text and preview areas share one listener that opens the cam's detail page. The
     * preview can be scrolled by touch and zoomed up to 10x. The info widget starts with the
     * current connectivity state.
     */
    private fun initViews() {
        this.hideBottomSheetInitially()
        this.binding.flcmImageContainer.setOnClickListener(this.bottomSheetClickListener)
        this.binding.flcmTextContainer.setOnClickListener(this.bottomSheetClickListener)
        this.binding.flcmCamPreview.setOnClickListener(this.bottomSheetClickListener)
        this.binding.idFloatingMenu.floatingButtonInterface = this
        this.binding.flcmCloseBottomSheet.setOnClickListener(this.closeBottomSheetClickListener)
        this.binding.flcmCamPreview.setScrollableOnTouch(true)
        this.binding.flcmCamPreview.setMaxScale(10.0f)
        this.binding.livecamInfoWidget.setConnectionProblem(!ConnectivityHelper.isConnected())
    }

    /**
     * The first argument is twice the center zoom padding. The given value is the bottom inset,
     * usually the bottom-sheet height. A RemoteException from the map delegate is rethrown
     * unchecked as RuntimeRemoteException.
     */
    private fun addPadding(padding: Int) {
        // Example: with a center padding of 16 px and a call with 400, the padding becomes left
        // 32, top 32, right 32 and bottom 400. The call does nothing without a map or an attached
        // activity.
        if (this.googleMap != null && this.activity != null) {
            val googleMap = this.googleMap!!
            val size =
                this.activity!!.resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding) * 2
            try {
                googleMap.setPadding(size, size, size, padding)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    /**
     * Compares by id, so an updated copy of the selected cam still matches. It is false when
     * nothing is selected.
     */
    private fun isSelectedLivecam(updatedWebCam: Livecam): Boolean {
        return if (this.selectedMarker == null) {
            false
        } else {
            val livecam = selectedMarker?.livecam
            livecam?.id == updatedWebCam.id
        }
    }

    /**
     * Delegates directly. Both branches of the selectedLiveCam observer end here.
     */
    private fun loadLivecamShots(livecam: Livecam) {
        this.onLivecamShotsUpdated(livecam)
    }

    /**
     * Loads in two stages. First the preview is fetched and shown; then the full-size image
     * request is started. Nothing happens when images is null or previewUrl is empty.
     */
    private fun loadThumbnailPanorama(livecam: Livecam) {
        if (livecam.images != null && livecam.images.previewUrl != "") {
            val previewUrl = livecam.images.previewUrl
            Timber.d("Panorama URL: %s", previewUrl)
            // Clears the old picture and shows the name and a loading status while the request
            // runs.
            binding.flcmCamPreview.setImageDrawable(null)
            setLivecamLoading(livecam)
            this.panoramaRequestCall = PanoramaImageLoading.createPanoramaCall(previewUrl,
                { }, { callback ->
                if (this.activity != null) this.activity!!.runOnUiThread {
                    // Guards against a response that arrives after the fragment was detached, when
                    // the binding would be null.
                    if (this.context != null && this.isAdded) {
                        this.populateLivecamShotDetails()
                        this.binding.flcmCamPreview.setPanoramaFromInputStream(callback.body?.byteStream(), 0, null)
                        this.showLivecamViews()
                        // Re-measures the card, because showing the image can change its height.
                        this.getBottomSheetHeight()
                        this.renderNewLabel(livecam)
                        val imageAlignment: Double = livecam.imageAlignment
                        // The cam's alignment is applied as a Float offset percentage on the
                        // panorama view.
                        this.binding.flcmCamPreview.setOffsetPercentage(imageAlignment.toFloat())
                        // Replaces the stored call, so a later cancel targets the full-size
                        // request. Its callbacks do nothing in this class.
                        this.panoramaRequestCall = PanoramaImageLoading.createPanoramaCall(
                            livecam.images.getFullSizeImageUrl(),
                            { },
                            { value -> })
                    }
                }
            })
        }
    }

    private fun renderNewLabel(livecam: Livecam) {
        // Shows the "new" badge only for cams that isLivecamNew reports as new. Otherwise the
        // badge is GONE.
        if (livecam.isLivecamNew()) {
            this.binding.newLabel.panoramaNewLabel.visibility = View.VISIBLE
        } else {
            this.binding.newLabel.panoramaNewLabel.visibility = View.GONE
        }
    }

    /**
     * A cam with an invalid camera state shows the no-shots text. A valid cam loads only if it is
     * still the selected one, so updates for other cams are ignored.
     */
    private fun onLivecamShotsUpdated(webCam: Livecam) {
        if (webCam.hasValidCameraState()) {
            val selectedLivecam = isSelectedLivecam(webCam)
            if (selectedLivecam) {
                this.loadThumbnailPanorama(webCam)
            }
        } else {
            this.noAvailableShots()
        }
    }

    private fun setLivecamLoading(livecam: Livecam) {
        val flcmCamName = this.binding.flcmCamName
        // Shows the cam's name with altitude plus a status string resource while the image loads.
        flcmCamName.text = livecam.getNameWithAltitude()
        this.binding.flcmCamStatus.setText(2132017406)
    }

    /**
     * Each clickable container carries the cam as its tag. Only 360-degree cams let the panorama
     * scroll endlessly.
     */
    private fun setTagToContainers(livecam: Livecam?) {
        this.binding.flcmImageContainer.tag = livecam
        this.binding.flcmCamPreview.tag = livecam
        this.binding.flcmTextContainer.tag = livecam
        val endlessScrollingEnabled = livecam != null && livecam.is360Camera()
        this.binding.flcmCamPreview.setEndlessScrollingEnabled(endlessScrollingEnabled)
    }

    private fun hideLivecamHolder() {
        this.binding.idFrameHolder.visibility = View.GONE
    }

    private fun showLivecamHolder() {
        this.binding.idFrameHolder.visibility = View.VISIBLE
    }

    /**
     * The status becomes the two parts of getTimeLabel joined by a space. A missing selection, a
     * missing timestamp or a detached fragment shows the no-shots state instead.
     */
    private fun populateLivecamShotDetails() {
        val selectedLivecam = viewModel.selectedLivecam
        if (selectedLivecam != null) {
            if (selectedLivecam.shotTimestamp != null && this.context != null) {
                val flcmCamStatus = this.binding.flcmCamStatus
                val context = this.requireContext()
                val timeZone = selectedLivecam.timeZone
                val str1 = selectedLivecam.getTimeLabel(context, timeZone).first
                val context2 = this.requireContext()
                val timeZone2 = selectedLivecam.timeZone
                val str2 =
                    selectedLivecam.getTimeLabel(context2, timeZone2).second
                flcmCamStatus.text = "$str1 $str2"
                return
            } else {
                this.noAvailableShots()
                return
            }
        } else {
            this.noAvailableShots()
        }
    }

    /**
     * Hides the image holder but keeps the name. moveIfHidden later compares the status text with
     * this exact string.
     */
    private fun noAvailableShots() {
        this.hideLivecamHolder()
        val selectedLivecam = viewModel.selectedLivecam
        if (selectedLivecam != null) {
            val flcmCamName = this.binding.flcmCamName
            flcmCamName.text = selectedLivecam.getNameWithAltitude()
        }

        this.binding.flcmCamStatus.setText(com.yc.weatheralarm.core.R.string.Livecam_NoAvailableShots)
    }

    /**
     * Makes the card visible if needed and slides it back to its resting position.
     */
    private fun showBottomCard() {
        if (this.binding.flcmBottomSheet.visibility == View.INVISIBLE) {
            this.binding.flcmBottomSheet.visibility = View.VISIBLE
        }
        this.binding.flcmBottomSheet.animate()
            .setListener(object : AnimatorListenerAdapter() {})
            .translationY(0.0f)
    }

    private fun showLivecamViews() {
        this.showBottomCard()
        this.binding.flcmImageContainer.visibility = View.VISIBLE
        this.showLivecamHolder()
    }

    /**
     * Slides the card down by its height plus the card margin, for example 300 + 16 = 316 px. The
     * slide happens only while resumed.
     */
    private fun hideBottomCard() {
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val value =
                binding.flcmBottomSheet.height.toFloat() + this.resources.getDimension(R.dimen.flcm_card_margin)
            binding.flcmBottomSheet.animate().setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // When the slide ends and the card is invisible while a cam is still selected,
                    // the card is made visible again.
                    if (binding.flcmBottomSheet.visibility == View.INVISIBLE && viewModel.selectedLivecam != null) {
                        binding.flcmBottomSheet.visibility = View.VISIBLE
                    }
                }
            })
                .translationY(value)
        }
    }

    /**
     * Null clears the selection and hides the card. Re-selecting the current marker does nothing.
     * A new marker is stored and pushed to the view model, which triggers the image load. The
     * camera then centers on the pin, and the card opens with its image area hidden until the
     * panorama arrives.
     */
    private fun setSelectedMarker(marker: ClusterItem?) {
        if (marker != null) {
            if (marker != this.selectedMarker) {
                this.selectedMarker = marker as ClusteredMarker
                var webCam = (marker as ClusteredMarker).livecam
                if (webCam != null) {
                    this.viewModel.setSelectedLivecam(webCam);
                }
                this.binding.flcmImageContainer.visibility = View.GONE
                this.setTagToContainers(webCam)
                this.centerCameraPosition(marker.getPosition())
                this.showBottomCard()
            }
        } else {
            this.deselectSelectedMarker()
            this.removeBottomCardLayout()
        }
    }

    /**
     * Resets the pin icon and clears the selection in both the fragment and the view model. The
     * image-invalid flag is read first because the marker reference is cleared below, and the item
     * must carry a livecam.
     */
    private fun deselectSelectedMarker() {
        if (this.selectedMarker != null) {
            val isLivecamImageInvalid = this.selectedMarker!!.livecam!!.isLivecamImageInvalid
            this.selectedMarker!!.selected = false
            // The renderer returns no marker for an item currently drawn inside a cluster. In that
            // case only the selection state is cleared.
            val marker = this.renderer!!.getMarker(this.selectedMarker as ClusteredMarker?)
            Log.e("TEST1234", "deselectSelectedMarker calling setSelectedLivecam null")
            this.viewModel.setSelectedLivecam(null as Livecam?)
            this.selectedMarker = null as ClusteredMarker?
            if (marker == null) {
                return
            }

            // Restores the normal or inactive pin, matching the icon chosen by getPinResId when
            // not selected, at z-index 10.
            marker.setIcon(
                BitmapDescriptorFactory.fromResource(
                    if (isLivecamImageInvalid) R.drawable.ic_live_cam_pin_inactive
                    else R.drawable.ic_live_cam_pin
                )
            )
            marker.setZIndex(10.0f)
        }
    }

    /**
     * Marks the item selected so re-rendering keeps the pressed icon. Then it swaps the icon of
     * the visible marker, if any, and sets z-index 0.2.
     */
    private fun drawSelectedMarker(clusterItem: ClusteredMarker?) {
        if (clusterItem != null) {
            clusterItem.selected = true
            val marker = this.renderer!!.getMarker(clusterItem) ?: return
            val isLivecamImageInvalid = clusterItem.livecam!!.isLivecamImageInvalid
            marker.setIcon(
                if (isLivecamImageInvalid) BitmapDescriptorFactory.fromResource(R.drawable.ic_live_cam_pin_pressed_inactive)
                else BitmapDescriptorFactory.fromResource(R.drawable.ic_live_cam_pin_pressed)
            )
            marker.setZIndex(0.2f)
        }
    }

    private fun removeBottomCardLayout() {
        this.binding.flcmBottomSheet.tag = null
        this.hideBottomCard()
    }

    /**
     * Rebuilds every pin from the new list and hides the card. The cam to preselect comes from the
     * "bundle_live_cam_map_id" extra; when that is -1, the current selection's id is used.
     * Example: extra -1 with selected id 42 gives 42, while extra 7 gives 7 regardless of the
     * selection.
     */
    fun onWebCamsLoaded(livecams: List<Livecam>) {
        if (this.mClusterManager == null) return

        // Removes existing map markers before the items are cleared, so old pins and cluster
        // bubbles do not stay on the map.
        if (this.mClusterManager!!.markerCollection != null) {
            this.mClusterManager!!.markerCollection.clear()
        }

        if (this.mClusterManager!!.clusterMarkerCollection != null) {
            this.mClusterManager!!.clusterMarkerCollection.clear()
        }

        this.mClusterManager!!.clearItems()
        this.removeBottomCardLayout()
        val selectedLivecamId = if (
            this.activity != null) this.activity
            ?.intent
            ?.getIntExtra("bundle_live_cam_map_id", -1)
            ?: -1
        else -1

        val selectedLivecam = viewModel.selectedLivecam

        val shouldUseSelectedCamId =
            this.activity != null && selectedLivecam != null && selectedLivecamId == -1

        val finalSelectedLivecamId = if (shouldUseSelectedCamId) {
            selectedLivecam!!.id
        } else {
            selectedLivecamId
        }

        // Each cam becomes one cluster item with its cam as the tag. The tag must be set, because
        // the renderer and the selection code read it.
        livecams.forEach { value ->
            val latLng = LatLng(value.latitude, value.longitude);
            val transferWithAddr = ClusteredMarker(latLng);
            transferWithAddr.setTag(value);
            this.mClusterManager!!.addItem(transferWithAddr)
            if (finalSelectedLivecamId == value.id) {
                val activity = this.activity as LiveCamMapActivity
                val flowFromDetailOrDeepLink = activity.flowFromDetailOrDeepLink()

                // Centers at zoom 13 only when nothing is selected yet or the screen was opened
                // from a detail page or deep link. Otherwise the user's current view is kept.
                if (this.selectedMarker == null || flowFromDetailOrDeepLink) {
                    this.setCenterLocation(latLng, 13.0f)
                }

                this.handlePreloadedWebCam(transferWithAddr)
            }
        }
        // Map taps are enabled now that pins exist. onResume sets this listener again.
        if (this.googleMap != null) this.googleMap!!.setOnMapClickListener(this)
        // Re-clusters once, after all items have been added.
        this.mClusterManager!!.cluster()
    }

    /**
     * The marker is stored first so the padding call sees a selection. onClusterItemClick then
     * deselects it, which resets selectedMarker to null, and selects it again, so
     * setSelectedMarker sees a new marker and runs fully.
     */
    private fun handlePreloadedWebCam(tempMarker: ClusteredMarker?) {
        this.selectedMarker = tempMarker
        if (this.googleMap != null) {
            this.addPadding(bottomSheetHeight)
        }
        onClusterItemClick(tempMarker)
    }

    /**
     * The old pin is deselected before the new one is drawn, so only one pin shows the pressed
     * icon. Returning true consumes the tap, so the map's default marker handling does not run.
     */
    override fun onClusterItemClick(clusterItem: ClusteredMarker?): Boolean {
        this.deselectSelectedMarker()
        this.drawSelectedMarker(clusterItem)
        this.setSelectedMarker(clusterItem)
        ViewUtils.hideKeyboard(this.requireActivity(), this.binding.root)
        return true
    }

    /**
     * A tap on empty map resets the bottom padding, closes the card and clears the selection, then
     * informs the view model.
     */
    override fun onMapClick(latLng: LatLng) {
        if (this.activity != null) {
            this.addPadding(this.activity!!.resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding))
        }
        this.setSelectedMarker(null as ClusterItem?)
        ViewUtils.hideKeyboard(this.requireActivity(), this.binding.root)
        viewModel.onMapClick()
    }

    /**
     * Records the sheet and text heights after the next layout, then removes itself so it runs
     * only once.
     */
    fun getBottomSheetHeight() {
        if (this.binding.flcmBottomSheet.viewTreeObserver.isAlive) {
            this.binding.flcmBottomSheet.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.flcmBottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bottomSheetHeight = binding.flcmBottomSheet.height
                    noCamTextContainerHeight = binding.flcmTextContainer.height
                }
            })
        }
    }

    /**
     * Hides the image holder and measures the sheet after layout. The card slides away only if no
     * pin was selected in the meantime. Runs at start and after configuration changes.
     */
    private fun hideBottomSheetInitially() {
        if (this.binding.flcmBottomSheet.viewTreeObserver.isAlive) {
            this.hideLivecamHolder()
            this.binding.flcmBottomSheet.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.flcmBottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bottomSheetHeight = binding.flcmBottomSheet.height
                    noCamTextContainerHeight = binding.flcmTextContainer.height
                    if (selectedMarker == null) {
                        hideBottomCard()
                    }
                }
            })
        }
    }

    /**
     * Zooms so every item in the tapped cluster fits on screen, using the cluster padding, or 0
     * when detached. Returning true stops the library's default handling.
     */
    override fun onClusterClick(cluster: Cluster<ClusteredMarker>): Boolean {
        val builder = LatLngBounds.Builder()
        val iterator: Iterator<*> = cluster.items.iterator()

        while (iterator.hasNext()) {
            val latLng = (iterator.next() as ClusteredMarker).getPosition()
            builder.include(latLng)
        }

        val firstPadding = 0
        val padding = if (this.activity != null) {
            this.activity!!.resources.getDimensionPixelSize(R.dimen.flcm_cluster_zoom_padding)
        } else {
            firstPadding
        }

        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding)
        if (this.googleMap != null) {
            this.googleMap!!.moveCamera(cameraUpdate)
        }

        ViewUtils.hideKeyboard(this.requireActivity(), this.binding.root)
        return true
    }

    /**
     * Reads the system navigation bar dimension by name. The result is 0 when it is missing or the
     * fragment is detached.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getBottomNavBarHeight(): Int {
        if (this.activity == null) {
            return 0
        } else {
            val resources = this.activity!!.resources
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }
    }

    override fun onStop() {
        // Cancels the pending image request when the screen stops. A response that still arrives
        // is ignored by the isAdded check.
        if (this.panoramaRequestCall != null) {
            this.panoramaRequestCall?.cancel()
        }
        super.onStop()
    }

    /**
     * Re-measures the card, pushes the current selection to the view model again to reload its
     * image, and scrolls if the pin is now under the card. The view model is notified only when
     * the orientation equals Configuration.ORIENTATION_PORTRAIT.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.hideBottomSheetInitially()
        this.checkLivecamShotAndPopulate()
        this.moveIfHidden()
        if (newConfig.orientation == 1) {
            this.viewModel.configurationChanged()
        }
    }

    /**
     * Re-setting the same cam makes the selectedLiveCam observer load its shots again.
     */
    private fun checkLivecamShotAndPopulate() {
        if (this.selectedMarker != null) {
            val livecam = selectedMarker?.livecam
            val name = livecam?.name
            Log.e("TEST1234", "checkLivecamShotAndPopulate calling setSelectedLivecam $name")
            this.viewModel.setSelectedLivecam(selectedMarker?.livecam)
        }
    }

    /**
     * Scrolls the map when the selected pin would sit under the card. Example: screen 2000, center
     * padding 16 and sheet 400 give a threshold of 1568. A pin at y 1500 plus a 100 px nav bar
     * reaches 1600, so the visible bottom is 2000 − (400 + 16 margin) = 1584. The map then scrolls
     * by 16 plus the toolbar height.
     */
    private fun moveIfHidden() {
        val activity: Context = this.activity  ?: return
        if (this.googleMap != null && this.selectedMarker != null) {
            val dpPadding =
                activity.resources.getDimensionPixelSize(R.dimen.flcm_center_zoom_padding)
            val noConLocatePadding =
                activity.resources.getDimensionPixelSize(R.dimen.flcm_card_margin)
            val string = this.getString(com.yc.weatheralarm.core.R.string.Livecam_NoAvailableShots)
            val statusText = this.binding.flcmCamStatus.text

            var deviceLocatePadding: Int
            // With the no-shots text the card is shorter, so the threshold uses the text container
            // height instead.
            if (string.contentEquals(statusText as CharSequence)) {
                deviceLocatePadding = screenDimensions!!.y - 2 * dpPadding - noCamTextContainerHeight
            } else {
                deviceLocatePadding = screenDimensions!!.y - 2 * dpPadding - bottomSheetHeight
            }

            val bottomBarHeight = this.getBottomNavBarHeight()
            val pointA = LatLng(
                this.selectedMarker!!.getPosition().latitude,
                this.selectedMarker!!.getPosition().longitude
            )
            val projection = this.googleMap!!.projection
            val pointAPoint = projection.toScreenLocation(pointA)
            if (deviceLocatePadding <= pointAPoint.y + bottomBarHeight) {
                val visibleBottom = screenDimensions!!.y - (bottomSheetHeight + noConLocatePadding)
                val scrollPosition = pointAPoint.y + bottomBarHeight - visibleBottom
                val basicActivity = this.activity as BasicActivity
                this.animateCameraScrollBy(basicActivity.getToolbarHeight() + scrollPosition)
            }
        }
    }

    override fun updateMyLocation(location: Location?) {
        // Skips location updates until the map exists.
        if (this.googleMap == null) {
            return
        }

        super.updateMyLocation(location)
    }

    /**
     * Example: a tile not yet in favourites on a phone in portrait gives true, so the button
     * status is set to false. In phone landscape the status is always true.
     */
    fun updateAddMapToFavoriteButton() {
        val addToFavorite =
            !this.data.isAddedInFavourite && (DisplayUtils.isTablet(this.activity) || !this.isLandscape)
        this.binding.idFloatingMenu.changePoiFavoriteStatus(!addToFavorite)
    }

    /**
     * Builds the favourite entry from a fresh LIVECAM tile's type and title, not from the current
     * view-model tile.
     */
    private fun generateSearchResultFromMap(): SearchResult {
        val tile = MapTile(this.mapType)
        return SearchResult.createMapSearchResult(
            tile.mapType, tile.title,
            false, false, true
        )
    }

    private fun addToFavorites(item: SearchResult) {
        viewModel.addFavorite(item)
    }

    private fun removeFromFavorite() {
        // Removal uses the current tile from the view model, which carries its favourite state.
        this.viewModel.removeFavorite(this.data)
    }

    override fun addToFavorite() {
        addToFavorites(this.generateSearchResultFromMap())
    }

    override fun removeFavorite() {
        removeFromFavorite()
    }

    override fun share() {
        // Shares only when hosted by LiveCamMapActivity. Any other host does nothing.
        if (this.requireActivity() is LiveCamMapActivity) {
            val liveCamMapActivity = this.requireActivity() as LiveCamMapActivity
            liveCamMapActivity.shareLivecamMap()
        }
    }

    override fun animateCameraScrollBy(latLng: LatLng?, zoom: Float, animate: Boolean) {
        // Applies the bottom-sheet padding first, so the superclass scroll is computed against the
        // area above the card.
        addPadding(bottomSheetHeight)
        super.animateCameraScrollBy(latLng, zoom, animate)
    }

    override fun search() {
        val liveCamMapActivity = this.requireActivity() as LiveCamMapActivity
        // Expands the activity's search action only when it has one.
        if (liveCamMapActivity.searchItem != null) {
            val liveCamMapActivity2 = this.requireActivity() as LiveCamMapActivity
            liveCamMapActivity2.searchItem.expandActionView()
        }
    }

    /**
     * Forwards the floating menu's opened state to the activity.
     */
    override fun opened() {
        val liveCamMapActivity = this.requireActivity() as LiveCamMapActivity
        liveCamMapActivity.floatMenuOpened()
    }

    /**
     * Forwards the floating menu's closed state to the activity.
     */
    override fun closed() {
        val liveCamMapActivity = this.requireActivity() as LiveCamMapActivity
        liveCamMapActivity.floatMenuClosed()
    }

    fun setNoConnectionVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden widget takes no layout space.
        this.binding.livecamInfoWidget.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Briefly disables the tapped view so a double tap cannot open the detail page twice.
     */
    private val bottomSheetClickListener =
        View.OnClickListener { view ->
            ViewUtils.disableClickBriefly(view)
            if (viewModel.selectedLivecam != null) {
                this@LiveCamMapFragment.openLocationFavoriteActivity(viewModel.selectedLivecam)
            }
        }
    /**
     * Closing the card resets the bottom padding, deselects the pin and slides the card away.
     */
    private val closeBottomSheetClickListener =
        View.OnClickListener { view ->
            ViewUtils.disableClickBriefly(view)
            if (this@LiveCamMapFragment.activity != null) {
                this@LiveCamMapFragment.addPadding(
                    this@LiveCamMapFragment.activity!!.resources.getDimensionPixelSize(
                        R.dimen.flcm_center_zoom_padding
                    )
                )
            }
            this@LiveCamMapFragment.deselectSelectedMarker()
            this@LiveCamMapFragment.hideBottomCard()
        }

    /**
     * When launched with "bundle_should_go_back" and the cam sits exactly at the map's center
     * location, the activity finishes and returns to its caller. Otherwise it opens the cam's
     * detail page, which requires a poiId.
     */
    private fun openLocationFavoriteActivity(livecam: Livecam?) {
        if (this.activity == null) return


        val shouldGoBack = this.activity!!.intent.getBooleanExtra("bundle_should_go_back", false)
        if (shouldGoBack && livecam != null) {
            // The center location must be set here. The coordinates are compared with exact Double
            // equality.
            var coordinate = this.centerLocation!!.latitude;
            if (coordinate == livecam.latitude) {
                coordinate = this.centerLocation!!.longitude
                if (coordinate == livecam.longitude) {
                    this.activity!!.finish()
                    return
                }
            }
        }

        if (livecam == null || livecam.poiId == null) return

        this.viewModel.trackAnalytics(livecam)
        this.lifecycleScope.launch {
            if (this@LiveCamMapFragment.viewModel.locationItemJob != null) {
                val locationItemJob = this@LiveCamMapFragment.viewModel.locationItemJob
                // While the location lookup still runs, the spinner is shown (0 is View.VISIBLE)
                // and the coroutine waits for the job, then hides the spinner (8 is View.GONE).
                if (locationItemJob!!.isActive) {
                    this@LiveCamMapFragment.binding.panoramaLoadingSpinner.visibility = 0
                    if (this@LiveCamMapFragment.viewModel.locationItemJob != null) {
                        this@LiveCamMapFragment.viewModel.locationItemJob!!.join()
                    }

                    this@LiveCamMapFragment.binding.panoramaLoadingSpinner.visibility = 8
                }
            }

            // The detail page opens when there is no job or the job finished without being
            // cancelled.
            if (this@LiveCamMapFragment.viewModel.locationItemJob == null || !this@LiveCamMapFragment.viewModel.locationItemJob!!.isCancelled) {
                DetailActivity.Companion.startActivityForResultLiveCamExpanded(
                    this@LiveCamMapFragment.activity!!,
                    DetailPageDTO.Companion.buildForLivecam(livecam.id, livecam.poiId!!.toInt()),
                    this@LiveCamMapFragment.locationItem
                )
            }
        }
    }

    /**
     * Pin drawables and z-index values. The same z-index values appear as literals in the marker
     * and renderer code.
     */
    companion object {
        @JvmField
        val PIN_ICON = R.drawable.ic_live_cam_pin
        @JvmField
        val PIN_ICON_PRESSED = R.drawable.ic_live_cam_pin_pressed
        @JvmField
        val PIN_ICON_INACTIVE = R.drawable.ic_live_cam_pin_inactive
        @JvmField
        val PIN_ICON__PRESSED_INACTIVE = R.drawable.ic_live_cam_pin_pressed_inactive

        const val MARKER_Z_INDEX = 10.0f
        const val MARKER_Z_INDEX_PRESSED = 0.2f
    }

    /**
     * Draws single cams as pins and groups of two or more as numbered circles. Both pins and
     * circles use inactive styling when the images are invalid.
     */
    inner class WaRenderer(
        private val mContext: Context,
        map: GoogleMap,
        clusterManager: ClusterManager<ClusteredMarker>
    ) :
        DefaultClusterRenderer<ClusteredMarker>(mContext, map, clusterManager) {
        private val mClusterIconGenerator: IconGenerator =
            IconGenerator(this.mContext.applicationContext)

        /**
         * Returns the renderer's context, otherwise the fragment's context, otherwise the
         * application context.
         */
        private val mapContext: Context?
            get() {
                var res: Context? = mContext

                if (res == null)
                    res =
                        if (this@LiveCamMapFragment.context != null) this@LiveCamMapFragment.context
                        else InjectorUtils.getAppContext()
                return res
            }

        override fun shouldRenderAsCluster(cluster: Cluster<ClusteredMarker>): Boolean {
            // Any group of two or more items is drawn as a cluster.
            return cluster.size > 1
        }

        override fun onBeforeClusterItemRendered(
            item: ClusteredMarker,
            markerOptions: MarkerOptions
        ) {
            // Sets the icon and z-index 10 on new pin markers. Selection is read from the item, so
            // a re-rendered selected pin keeps its pressed icon.
            val drawable = this.getPinResId(item)
            val pinDescriptor = BitmapDescriptorFactory.fromResource(drawable)
            val markerOptionsWithPin = markerOptions.icon(pinDescriptor as BitmapDescriptor)
            markerOptionsWithPin.zIndex(10.0f)
        }

        /**
         * The circle uses the active background when at least one cam in the cluster has a valid
         * image. Example: three items with one valid one give an active circle labeled "3".
         */
        override fun getDescriptorForCluster(cluster: Cluster<ClusteredMarker>): BitmapDescriptor {
            val isCenterObject = this.anyMarkerInClusterValid(cluster)
            val inflater = this.mContext!!.getSystemService("layout_inflater") as LayoutInflater
            val clusterView = inflater.inflate(R.layout.cluster_view, null as ViewGroup?, false)
            val iconGenerator = this.mClusterIconGenerator
            iconGenerator.setContentView(clusterView)
            // The background is set on both the generator and the inflated view's parent, so the
            // rendered bitmap shows the same circle.
            this.mClusterIconGenerator.setBackground(
                if (isCenterObject)
                    this.mContext!!.getDrawable(R.drawable.background_circle)
                else
                    this.mContext!!.getDrawable(R.drawable.background_circle_inactive)
            )

            clusterView.findViewById<View>(R.id.parent).background = if (isCenterObject)
                this.mContext!!.getDrawable(R.drawable.background_circle)
            else
                this.mContext!!.getDrawable(R.drawable.background_circle_inactive)

            val clusterTextView = clusterView.findViewById<TextView>(R.id.amu_text)
            clusterTextView.text = cluster.size.toString()
            val clusterIcon = this.mClusterIconGenerator.makeIcon()
            return BitmapDescriptorFactory.fromBitmap(clusterIcon) as BitmapDescriptor
        }

        /**
         * Returns the same color resource for every cluster size.
         */
        @ColorInt
        override fun getColor(clusterSize: Int): Int {
            val mapContext = this.mapContext
            return mapContext!!.getColor(2131100594)
        }

        /**
         * Chooses among four pins by image validity and selection. An item without a livecam gets
         * the normal icons.
         */
        private fun getPinResId(clusteredMarker: ClusteredMarker): Int {
            if (clusteredMarker.livecam != null && clusteredMarker.livecam!!.isLivecamImageInvalid) {
                return if (clusteredMarker.isSelected)
                    PIN_ICON__PRESSED_INACTIVE
                else
                    PIN_ICON_INACTIVE
            }

            return if (clusteredMarker.isSelected) PIN_ICON_PRESSED else PIN_ICON
        }

        /**
         * Returns at the first valid cam. Every item must carry a livecam, because it is
         * dereferenced without a null check.
         */
        private fun anyMarkerInClusterValid(cluster: Cluster<ClusteredMarker>): Boolean {
            for (marker in cluster.items) {
                if (!marker.livecam!!.isLivecamImageInvalid) {
                    return true
                }
            }

            return false
        }
    }

    /**
     * One cluster item per cam. The position is fixed at creation, and the cam is attached
     * afterwards with setTag.
     */
    inner class ClusteredMarker(
        private val position: LatLng,
        private val title: String? = null,
        private val snippet: String? = null
    ) :
        ClusterItem {
        var livecam: Livecam? = null
            private set

        /**
         * Written by drawSelectedMarker and deselectSelectedMarker. The renderer reads it through
         * isSelected.
         */
        var selected: Boolean = false

        val isSelected: Boolean
            get() = selected

        override fun getPosition(): LatLng {
            return position
        }

        override fun getTitle(): String? {
            return title
        }

        override fun getSnippet(): String? {
            return snippet
        }

        override fun getZIndex(): Float? {
            return null
        }

        fun setTag(webCam: Livecam?) {
            this.livecam = webCam
        }
    }
}


/**
 * Passes the possibly null list straight to the extension. The result can be null, and the caller
 * then falls back to the world bounds or leaves the camera where it is.
 */
private fun getBoundingBoxForCountry(livecams: List<Livecam>?, country: String, context: Context) =
    livecams.getBoundingBoxForCountry(country, context)
