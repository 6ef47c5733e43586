/*
 * Routes the floating-button actions of a location detail screen to the location that a
 * LocationDetailFragment is showing. Most handlers read the fragment's currentLocationItem,
 * panoramaHelper or viewModel and start the matching map, alarm-setup or share flow, while the
 * rest defer to FloatingButtonInterface defaults. Alarm settings first check the push state and
 * favourite status, and offer to add the location as a favourite when it is not one. Webcam
 * sharing shows a progress dialog and loads the full-size image through Glide with a watermark of
 * the camera name and its local shot time. It then shares the result on a background thread; both
 * the failure and success paths close the dialog on the UI thread.
 */
package com.yc.weatheralarm.fragments.detail.location.helpers

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yc.weatheralarm.activities.AlarmSetupActivity
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.activities.map.LiveCamMapActivity
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.fragments.detail.location.LocationDetailFragment
import com.yc.weatheralarm.helpers.getNameWithAltitude
import com.yc.weatheralarm.helpers.shareHelper.LocationShareHelper
import com.yc.weatheralarm.helpers.shareHelper.WebcamShareHelper
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.view.PanoramaWatermarkTransformationGlide
import com.yc.weatheralarm.view.ShareProgressDialog
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface
import timber.log.Timber
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class FloatButtonListeners(fragment: LocationDetailFragment) : FloatingButtonInterface {


    /**
     * Every handler reads its state through this reference. Swapping it later redirects the
     * actions, but progressDialog keeps the context it was built with.
     */
    var fragment: LocationDetailFragment
    /**
     * Built at construction time from requireContext(), so the fragment must already be attached
     * when this object is created, or requireContext() throws.
     */
    private val progressDialog = ShareProgressDialog(fragment.requireContext())

    init {
        this.fragment = fragment
        progressDialog.setMessage(fragment.requireContext().getString(R.string.FavoriteDetails_WebcamShare_Button))
    }

    /**
     * dismissAlertDialog has the shape of DialogInterface.OnClickListener.onClick, so it can be
     * passed as a method reference; the which argument is ignored.
     */
    companion object {
        /** Closes the alert dialog a float button opened. */
        @JvmStatic
        fun dismissAlertDialog(dialog: android.content.DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Called from Glide callbacks and from the sharing thread, so the work is posted to the UI
     * thread. The isShowing check makes repeated or late calls harmless.
     */
    private fun dismissDialog() {
        fragment.requireActivity().runOnUiThread {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    private fun getInfoLabelShareText(cameraName: String, date: Date, timeZone: String): String {
        // Formats the time in the camera's own zone, not the device zone. For example, a shot at
        // 12:00 UTC from a camera in a zone one hour ahead reads "name, dd.MM.yyyy, 13:00".
        // DateTimeZone.forID throws for an unrecognised zone ID.
        val cameraNameAndTime = TextUtils.concat(cameraName, ", ", DateTime(date).withZone(DateTimeZone.forID(timeZone)).toString("dd.MM.yyyy, HH:mm"))
        return cameraNameAndTime.toString()
    }

    private fun setAlarmsListener() {


            fragment.run {
                val context = requireContext()
                // While isPNDisabled is true, alarm setup is never opened; the custom push dialog
                // is shown instead.
                if (WeatherAlarmApplication.isPNDisabled(context)) {
                    (activity as BasicActivity).createCustomDialog(Tile.Type.TYPE_PUSHSERVICE_HEADER, R.string.Service_PushDialog, com.yc.weatheralarm.R.drawable.bell_alarm_disabled, false, false)
                } else {
                    activity?.let { activity ->
                        val currentLocationItem = currentLocationItem
                        // A location that is a favourite opens alarm setup with its favourite id,
                        // whether or not it has an alarm subscription; the branch at 83 covers the
                        // case without one.
                        if (currentLocationItem != null && currentLocationItem.isAddedInFavourite() && currentLocationItem.favoriteItem != null && currentLocationItem.favoriteItem!!.hasAlarmSubscription()) {
                            AlarmSetupActivity.start(activity, currentLocationItem.title, currentLocationItem.getFavoriteId())
                        } else {
                            val currentLocationItem = currentLocationItem
                            if (currentLocationItem != null && currentLocationItem.isAddedInFavourite() && currentLocationItem.favoriteItem != null && !currentLocationItem.favoriteItem!!.hasAlarmSubscription()) {
                                AlarmSetupActivity.start(activity, currentLocationItem.title, currentLocationItem.getFavoriteId())
                            } else {

                                // Reached when there is no current item, or it is not a favourite,
                                // or it has no favoriteItem; the user is asked to add it as a
                                // favourite first.
                                val mBuilder = AlertDialog.Builder(requireContext(), 2132082698)
                                val currentLocationItem = currentLocationItem
                                val commonText1 = getString(R.string.AddCurrentLocationToFavorites_Info_Message, currentLocationItem?.title)
                                mBuilder.setMessage(commonText1)
                                mBuilder.setPositiveButton(
                                    R.string.PersonalAlarm_Details_Toggle_Favorite,
                                    DialogInterface.OnClickListener { _, _ -> addLocationAsFavourite(true) })
                                mBuilder.setNegativeButton(R.string.General_Close, DialogInterface.OnClickListener { dialogInt, _ ->
                                    dialogInt.dismiss()
                                })
                                val dialog = mBuilder.create()
                                dialog.showWithDisabledOutsideTouch()
                            }
                        }
                    }
                }
            }
    }

    override fun addToFavorite() {
        fragment.addLocationAsFavourite(false)
    }

    override fun alarmSettings() {
        setAlarmsListener()
    }


    /**
     * Like the other overrides that only call super, this keeps the interface's default behaviour
     * and does nothing specific to the fragment.
     */
    override fun closed() {
        super.closed()
    }

    override fun livecamsNearby() {
        fragment.run {
            // Latitude and longitude are null when there is no current item or no poiInfo;
            // LiveCamMapActivity receives them as they are.
            LiveCamMapActivity.startMapList(
                requireContext(),
                currentLocationItem?.poiInfo?.latitude,
                currentLocationItem?.poiInfo?.longitude
            )
        }
    }

    override fun livecamsShare() {
        fragment.run {
            val currentLocationItem = this.currentLocationItem
            if (currentLocationItem != null) {
                val livecam: Livecam? = currentLocationItem.livecam

                // Without a livecam the method does nothing and never shows the progress dialog.
                if (livecam != null) {
                    progressDialog.setCanceledOnTouchOutside(false)
                    progressDialog.show()
                    livecam.images?.let { images ->
                        with(images) {
                            // An empty URL ends the whole method through return@livecamsShare,
                            // after closing the dialog that was just shown.
                            if (getFullSizeImageUrl().isEmpty()) {
                                dismissDialog()
                                return@livecamsShare
                            }
                            val imagePicturesUrl = getFullSizeImageUrl()
                            val cameraName = livecam.getNameWithAltitude()
                            val timeZone = livecam.timeZone

                            val infoTextToDraw = getInfoLabelShareText(cameraName, livecam.shotTimestamp, timeZone)
                            // The watermark transformation draws infoTextToDraw onto the loaded
                            // bitmap before the listener receives it.
                            Glide.with(this@run.context!!)
                                    .asBitmap()
                                    .transform(PanoramaWatermarkTransformationGlide(this@run.context, infoTextToDraw))
                                    .listener(object : RequestListener<Bitmap> {
                                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                                            Timber.e(e, "Failed to load bitmap from panorama URL")
                                            this@FloatButtonListeners.dismissDialog()
                                            // Returning false lets Glide carry on with its normal
                                            // failure handling after the dialog is closed.
                                            return false
                                        }

                                        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                            // The share runs on its own mutable ARGB_8888 copy
                                            // rather than on the bitmap Glide handed to the
                                            // listener.
                                            val bitmap = resource.copy(Bitmap.Config.ARGB_8888, true)
                                            Thread(Runnable {
                                                // Requires the fragment to be hosted in a
                                                // DetailActivity, because the context is cast to it.
                                                WebcamShareHelper(bitmap, infoTextToDraw, livecam.title, livecam.id, (this@run.context!! as DetailActivity)).share()
                                                this@FloatButtonListeners.dismissDialog()
                                            }).start()
                                            return false
                                        }
                                    }).load(imagePicturesUrl)
                                    .preload()
                        }


                    } ?: run {
                        // If the livecam has no images, the dialog shown above is closed straight
                        // away.
                        dismissDialog()
                    }
                }
            }
        }
    }

    override fun opened() {
        super.opened()
    }

    override fun livecamMapList(context: Context) {
        super.livecamMapList(context)
    }

    override fun livecamMap(context: Context) {
        fragment.run {
            // A webcam from the panorama helper takes precedence. Otherwise the map tab opens at
            // the location's coordinates, and the last flag is true when the location has no
            // livecam.
            val webCam = panoramaHelper?.webCam
            if (webCam != null) {
                LiveCamMapActivity.startWebCamZip(context, webCam, true)
            } else {
                LiveCamMapActivity.startWithMapTab(context, currentLocationItem?.poiInfo?.latitude, currentLocationItem?.poiInfo?.longitude, currentLocationItem?.livecam == null)
            }
        }
    }

    override fun panoramaInfo() {
        super.panoramaInfo()
    }

    override fun preventionTips() {
        super.preventionTips()
    }

    override fun removeFavorite() {
        // Does nothing when the fragment has no view model.
        fragment.viewModel?.removeFavorite()
    }

    override fun search() {
        super.search()
    }

    override fun share() {
        fragment.run {
            // Sharing is skipped silently when there is no current location item.
            currentLocationItem?.let { locationItem ->
                LocationShareHelper(activity = requireActivity(), locationItem = locationItem).share()
            }
        }
    }

    override fun stormMap(context: Context) {
        fragment.run {
            MapStormActivity.start(requireContext(), currentLocationItem?.poiInfo?.latitude, currentLocationItem?.poiInfo?.longitude)
        }
    }

    override fun floodMap(context: Context) {
        super.floodMap(context)
    }

    override fun forecastMap(context: Context) {
        super.forecastMap(context)
    }

    override fun precipitationMap(context: Context) {
        fragment.run {
            // Takes the entity id and then the coordinates in longitude, latitude order, unlike
            // stormMap, which passes latitude first.
            MapPrecipitationActivityV2.start(requireContext(), currentLocationItem?.entityId, currentLocationItem?.poiInfo?.longitude, currentLocationItem?.poiInfo?.latitude)
        }
    }

    override fun lightingMap(context: Context) {
        super.lightingMap(context)
    }

    override fun waterMap(context: Context) {
        super.waterMap(context)
    }

    override fun createPersonalAlarm(context: Context) {
        super.createPersonalAlarm(context)
    }


    /**
     * This two-argument overload keeps the interface default; only the one-argument livecamMap is
     * handled here.
     */
    override fun livecamMap(context: Context, livecam: Livecam?) {
        super.livecamMap(context, livecam)
    }

}
