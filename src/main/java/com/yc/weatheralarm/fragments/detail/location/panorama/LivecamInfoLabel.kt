/*
 * Shows a caption bar over a livecam panorama and changes its contents and tap target according to
 * the PanoramaState derived from a LocationItem. setData is the entry point. It reveals the hidden
 * view, resets the location text's listener, and then calls one state method. That method toggles
 * the time, altitude, label, crossed-camera icon and container, and binds a
 * FloatingButtonInterface action. setFullScreen separately controls the close button, whose taps
 * go to the registered Callback.
 */
package com.yc.weatheralarm.fragments.detail.location.panorama

import android.app.ProgressDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.helpers.getTimeLabel
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface

import app.ui.ViewUtils

class LivecamInfoLabel : RelativeLayout {

    /**
     * View references are filled by findViewById in init and always used through ?., so a layout
     * that lacks an id skips that view instead of throwing.
     */
    private var btnClose: AppCompatImageView? = null
    private var tvLocation: TextView? = null
    private var tvTime: TextView? = null
    private var tvAltitude: TextView? = null
    private var tvLivecamLabel: TextView? = null
    private var labelLinerLayout: LinearLayout? = null
    private var idLabelContainer: FrameLayout? = null
    private var ivCrossedLivecam: ImageView? = null
    private var isFullScreen: Boolean = false

    private var callback: Callback? = null

    private var data: LocationItem? = null

    /**
     * JvmOverloads emits the one-, two- and three-argument constructors needed for code and XML
     * inflation; every constructor runs the init block below.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        init()
    }

    private fun init() {
        // Inflating with this as the parent attaches the layout's children directly to this
        // RelativeLayout, which is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_webcam_label, this)

        tvLocation = findViewById(R.id.idLocation)
        ivCrossedLivecam = findViewById(R.id.noCurrentImagesIcon)
        labelLinerLayout = findViewById(R.id.labelLinerLayout)
        idLabelContainer = findViewById(R.id.idLabelContainer)
        tvAltitude = findViewById(R.id.idAltitude)
        tvTime = findViewById(R.id.idTime)
        tvLivecamLabel = findViewById(R.id.idLivecamLabel)
        btnClose = findViewById(R.id.idBtnClose)

        val progressDialogLivecamWebCam = ProgressDialog(context)
        progressDialogLivecamWebCam.setMessage(context.getString(CoreR.string.FavoriteDetails_WebcamShare_Button))

        // With no callback set, a tap does nothing beyond the ViewUtils call.
        btnClose?.let {
            it.setOnClickListener { view ->
                ViewUtils.disableClickBriefly(view)
                callback?.onClose()
            }
        }

        // The label stays hidden until setData runs, so an unbound label never appears.
        visibility = GONE
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Fills time, title and altitude from the camera and puts the action on the location text
     * rather than the container. International cameras call livecamMap with this camera, and
     * others open the nearby list.
     */
    fun cameraAssignedState(webCam: Livecam, showLivecamsNearby: FloatingButtonInterface, isInternationalCamera: Boolean = false) {
        tvLivecamLabel?.visibility = VISIBLE
        idLabelContainer?.visibility = VISIBLE
        ivCrossedLivecam?.visibility = GONE
        tvTime?.apply {
            visibility = VISIBLE
            // getTimeLabel returns a pair, and only its second element is shown.
            text = webCam.getTimeLabel(this@LivecamInfoLabel.context, webCam.timeZone).second
        }
        tvLocation?.apply {
            visibility = VISIBLE
            text = webCam.title
        }
        tvAltitude?.apply {
            visibility = VISIBLE
            text = webCam.getAltitudeLabelValue(true)
        }

        if (isInternationalCamera) {
            tvLocation?.setOnClickListener {
                showLivecamsNearby.livecamMap(context, webCam)
            }
        } else {
            tvLocation?.setOnClickListener {
                showLivecamsNearby.livecamsNearby()
            }
        }
    }

    /**
     * Used for an international location with no camera: only a fixed map caption shows, and
     * tapping the container calls livecamMap without a camera.
     */
    fun livecamMapState(showLivecamsNearby: FloatingButtonInterface) {
        tvTime?.visibility = GONE
        tvLivecamLabel?.visibility = GONE
        tvAltitude?.visibility = GONE
        tvLocation?.visibility = VISIBLE
        idLabelContainer?.visibility = VISIBLE
        ivCrossedLivecam?.visibility = GONE
        tvLocation?.setText(CoreR.string.Context_Menu_IWD_LivecamMap)

        labelLinerLayout?.setOnClickListener {
            showLivecamsNearby.livecamMap(context)
        }
    }

    /**
     * Used for a non-international location without a camera: a fixed caption, and a tap opens the
     * nearby-camera list.
     */
    fun noCameraAssignedState(showLivecamsNearby: FloatingButtonInterface, locationItem: LocationItem) {
        tvTime?.visibility = GONE
        tvLivecamLabel?.visibility = GONE
        tvAltitude?.visibility = GONE
        tvLocation?.visibility = VISIBLE
        ivCrossedLivecam?.visibility = GONE
        idLabelContainer?.visibility = VISIBLE
        tvLocation?.setText(CoreR.string.Livecam_NoNearbyCams)

        labelLinerLayout?.setOnClickListener {
            showLivecamsNearby.livecamsNearby()
        }
    }

    /**
     * Same layout as noCurrentImagesState, with the crossed-camera icon shown for an international
     * camera that fails hasValidStatus; the tap passes the camera to livecamMap instead.
     */
    fun noCurrentImagesIWDState(showLivecamsNearby: FloatingButtonInterface, locationItem: LocationItem) {
        val webcam = locationItem.livecam

        tvLivecamLabel?.visibility = VISIBLE
        idLabelContainer?.visibility = VISIBLE
        ivCrossedLivecam?.visibility = VISIBLE
        tvTime?.visibility = GONE
        tvLocation?.apply {
            visibility = VISIBLE
            // panoramaState selects this state only for a non-null livecam; if it is null anyway,
            // TextView shows the null text as empty.
            text = webcam?.title
        }
        tvAltitude?.apply {
            visibility = VISIBLE
            text = webcam?.getAltitudeLabelValue(true)
        }
        labelLinerLayout?.setOnClickListener {
            showLivecamsNearby.livecamMap(context, webcam)
        }
    }


    /**
     * Used for a non-international camera that fails the status check: title and altitude stay,
     * time hides, and a tap opens the nearby list.
     */
    fun noCurrentImagesState(showLivecamsNearby: FloatingButtonInterface, locationItem: LocationItem) {
        val webcam = locationItem.livecam

        tvLivecamLabel?.visibility = VISIBLE
        idLabelContainer?.visibility = VISIBLE
        ivCrossedLivecam?.visibility = VISIBLE
        tvTime?.visibility = GONE
        tvLocation?.apply {
            visibility = VISIBLE
            text = webcam?.title
        }
        tvAltitude?.apply {
            visibility = VISIBLE
            text = webcam?.getAltitudeLabelValue(true)
        }
        labelLinerLayout?.setOnClickListener { showLivecamsNearby.livecamsNearby() }
    }

    fun setData(data: LocationItem, showLivecamsNearby: FloatingButtonInterface) {
        this.data = data
        visibility = VISIBLE
        // setOnClickListener marks a view clickable even when given null, so clickability is
        // switched off afterwards. Only cameraAssignedState sets a new listener on this text; the
        // other states bind labelLinerLayout.
        tvLocation?.setOnClickListener(null)
        tvLocation?.isClickable = false

        when (data.panoramaState) {
            PanoramaState.NO_CAMERA_ASSIGNED -> {
                noCameraAssignedState(showLivecamsNearby, data)
            }
            PanoramaState.NO_CURRENT_IMAGES -> {
                noCurrentImagesState(showLivecamsNearby, data)
            }

            PanoramaState.CAMERA_ASSIGNED -> {
                // panoramaState yields CAMERA_ASSIGNED only for a non-null livecam; if it reads
                // null here, no state method runs and only the reset above applies.
                data.livecam?.let {
                    when (data.isInternationalPoi) {
                        true -> {
                            cameraAssignedState(it, showLivecamsNearby, true)
                        }
                        else -> {
                            cameraAssignedState(it, showLivecamsNearby, false)
                        }
                    }
                }
            }

            PanoramaState.LIVECAM_MAP -> {
                livecamMapState(showLivecamsNearby)
            }

            PanoramaState.NO_CURRENT_IMAGES_IWD -> {
                noCurrentImagesIWDState(showLivecamsNearby, data)
            }
        }
    }

    private fun fadeInView(view: View) {
        // Fades the view from transparent to opaque over 250 ms.
        val alphaAnimation = AlphaAnimation(0.0F, 1.0F)
        alphaAnimation.duration = 250L
        view.startAnimation(alphaAnimation)
    }

    /**
     * The close button shows only in full screen and fades in when shown; leaving full screen
     * hides it at once, with no animation.
     */
    fun setFullScreen(fullScreen: Boolean) {
        this.isFullScreen = fullScreen
        btnClose?.let { button ->
            button.visibility = if (fullScreen) VISIBLE else GONE
            if (fullScreen) {
                fadeInView(button)
            }
        }
    }

    /**
     * Receives close-button taps; it is set through setCallback, which accepts null to detach.
     */
    interface Callback {
        fun onClose();
    }
}
