/*
 * Base activity that handles location and notification permissions, the app's own location on/off
 * status, and the dialogs about them for its subclasses. Each permission flow uses its own request
 * code, and onRequestPermissionsResult routes each result. Notification results go to the open
 * push hooks. Location results go to allowLocationService or disallowLocationService, which store
 * the status through LocationUtils and then start checkAndStartPeriodicUpdates. That fetches one
 * location in lifecycleScope and hands it to onLocationChanged, which logs it and writes the
 * coordinates to preferences. A settings resolution started in getMergedLocation reports back in
 * onActivityResult, and subclasses react through the open hooks and onLocationDeniedCallback.
 */
package com.yc.weatheralarm.activities

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.location.LocationServiceStatus
import com.yc.weatheralarm.model.toStringText
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.PreferenceHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber

abstract class LocationAwareActivity : BasicActivity() {
    /**
     * Set to true just before the settings resolution dialog is launched in getMergedLocation;
     * onResume clears it again, and nothing else in this class reads it.
     */
    var locationResolutionRequired: Boolean = false

    /**
     * Called from onLocationDeniedAction, both when the location permission request is denied and
     * when the explanation dialog is cancelled; when null, no one is told.
     */
    var onLocationDeniedCallback: OnLocationDeniedListener? = null

    /**
     * The three request codes must differ so onRequestPermissionsResult can tell the flows apart:
     * 100 for foreground location, 101 for background location, 99 for notifications.
     */
    private val mPermissionRequestLocation = 100

    private val mPermissionRequestBackgroundLocation = 101
    private val mPermissionRequestNotification = 99

    /**
     * Reflects only the system permission, not the on/off status stored by
     * setLocationServiceStatus.
     */
    val isLocationAccessAllowed: Boolean
        get() = LocationUtils.isSystemLocationPermissionGranted(this)

    val currentLocation: Location?
        get() = InjectorUtils.getLocationProvider().currentLocation

    /**
     * Falls back to 0.0 when no location is known, so a missing location reads the same as a real
     * coordinate of 0.0; isLocationKnown also treats latitude 0.0 as unknown.
     */
    open val latitude: Double
        get() = currentLocation?.latitude ?: 0.0

    open val longitude: Double
        get() = currentLocation?.longitude ?: 0.0

    /**
     * Recomputed from the system permission on each read; the status stored by
     * setLocationServiceStatus does not change it.
     */
    open val locationServiceStatus: LocationServiceStatus
        get() = if (LocationUtils.isSystemLocationPermissionGranted(this)) {
            LocationServiceStatus.ALLOWED
        } else {
            LocationServiceStatus.DISSALLOWED
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            mPermissionRequestNotification -> {
                // A single granted entry counts as success. An empty grantResults array, which
                // Android delivers when a request is interrupted, falls through to the denied
                // branch.
                for (grantResult in grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        allowPushNotifications()
                        return
                    }
                }
                disallowPushNotifications()
            }

            mPermissionRequestLocation -> {
                // Granting either fine or coarse location is enough: for example, results [DENIED,
                // GRANTED] allow the service. On denial the listener is told first, then
                // DISSALLOWED is stored.
                for (grantResult in grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        allowLocationService()
                        return
                    }
                }
                onLocationDeniedAction()
                disallowLocationService()
            }

            mPermissionRequestBackgroundLocation -> {
                // The background result is only logged; no status is stored and no hook is called.
                var granted = false
                for (grantResult in grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        granted = true
                        break
                    }
                }
                Timber.d("Background location granted: %s", granted)
            }

            else -> {
            }
        }
    }

    open fun allowPushNotifications() {
    }

    open fun disallowPushNotifications() {
    }

    /**
     * An override that skips super also skips storing the status and the location fetch that
     * follows it.
     */
    open fun allowLocationService() {
        setLocationServiceStatus(LocationServiceStatus.ALLOWED)
    }

    open fun disallowLocationService() {
        setLocationServiceStatus(LocationServiceStatus.DISSALLOWED)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the activity comes back to the foreground, including the return from the
        // resolution dialog.
        if (locationResolutionRequired) {
            locationResolutionRequired = false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only results of the settings resolution are handled here. A cancelled dialog turns the
        // app's location service off, which stores DISSALLOWED and runs the update check again.
        if (requestCode == REQUEST_CODE_LOCATION_RESOLUTION) {
            when (resultCode) {
                Activity.RESULT_OK -> showToast(this, resources.getString(R.string.General_ErrorResolved))
                Activity.RESULT_CANCELED -> disallowLocationService()
                else -> showToast(this, resources.getString(R.string.no_resolution))
            }
        }
    }

    open fun onLocationChanged(location: Location) {
        printLocation(location)
    }

    /**
     * A null location is ignored without logging.
     */
    private fun printLocation(location: Location?) {
        if (location != null) {
            Timber.d(location.toStringText())
            toastLocation(location)
        }
    }

    // Stores the coordinates in the preferences.
    private fun toastLocation(location: Location) {
        PreferenceHelper.putString(this, "GPS_LAT", location.latitude.toString() + "")
        PreferenceHelper.putString(this, "GPS_LONG", location.longitude.toString() + "")
    }

    /**
     * Merges the location settings check with the location updates.
     * Starts the resolution dialog, if the location settings need a change.
     */
    private fun getMergedLocation(): Observable<Any> {
        val reactiveLocationProvider = InjectorUtils.getLocationProvider().reactiveLocationProvider

        // The settings request holds the provider's location request when there is one; otherwise
        // it is built with no requests.
        val locationSettingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(
            mutableListOf<LocationRequest>().apply {
                InjectorUtils.getLocationProvider().locationRequest?.let {
                    add(it)
                }
            }).setAlwaysShow(false).setNeedBle(false).build()

        // Check settings location
        val checkSettingsLocationObservable =
            reactiveLocationProvider.checkLocationSettings(locationSettingsRequest)
                .doOnError { throwable ->
                    val status = (throwable as ApiException).status
                    val statusCode = status.statusCode
                    Timber.d("locationSettingsResult: %s", statusCode)
                    // Only RESOLUTION_REQUIRED starts a dialog; other status codes are only
                    // logged. doOnError does not consume the error, so it still travels down the
                    // stream.
                    if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            // When the app's own location service is off, no dialog is shown even
                            // though the settings need a change.
                            if (LocationUtils.getLocationServiceStatus(this) == LocationServiceStatus.DISSALLOWED) {
                                return@doOnError
                            }
                            locationResolutionRequired = true
                            val resolvableApiException = throwable as ResolvableApiException?
                            val resolutionStatus = resolvableApiException!!.status
                            val resolution = resolutionStatus.resolution
                            if (resolution != null) {
                                Preconditions.checkNotNull(resolution)
                                // The result arrives in onActivityResult under
                                // REQUEST_CODE_LOCATION_RESOLUTION.
                                startIntentSenderForResult(
                                    resolution.intentSender,
                                    REQUEST_CODE_LOCATION_RESOLUTION,
                                    null,
                                    0,
                                    0,
                                    0
                                )
                            }
                        } catch (ignore: IntentSender.SendIntentException) {
                            Timber.e(ignore)
                            // ignore the error
                        }
                    }
                }
                .map { it }
                .cast(Any::class.java)

        // mergeDelayError keeps location updates flowing when the settings check fails and
        // delivers that error only after both sources end. observeOn with delayError true likewise
        // hands queued items to the main thread before the error.
        return Observable.mergeDelayError(
            checkSettingsLocationObservable,
            InjectorUtils.getLocationProvider().locationObservable.cast(Any::class.java)
        ).observeOn(AndroidSchedulers.mainThread(), true)
    }

    private fun onLocationDeniedAction() {
        onLocationDeniedCallback?.onLocationDenied()
    }

    // ===========================================================
    // Dialog click handlers
    // ===========================================================
    override fun doPositiveClick(dialogId: Int) {
        // Clicks on the push service dialog are not passed on.
        if (dialogId != DID_PUSH_SERVICE) {
            super.doPositiveClick(dialogId)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, notifications need a runtime permission, so the answer comes
            // back through onRequestPermissionsResult; older versions allow them at once.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                mPermissionRequestNotification
            )
        } else {
            allowPushNotifications()
        }
    }

    override fun doNegativeClick(dialogId: Int) {
        // Clicks on the push service dialog are not passed on.
        if (dialogId != DID_PUSH_SERVICE) {
            super.doNegativeClick(dialogId)
        } else {
            disallowPushNotifications()
        }
    }

    /**
     * Confirm button of the background location dialog: it dismisses the dialog, then marks the
     * tile as dismissed and requests background permission.
     */
    open fun onConfirmAction(dialog1: DialogInterface) {
        dialog1.dismiss()
        backgroundPermissionAction()
    }

    /**
     * The confirm and deny paths both set the same preference flag, so the tile counts as
     * dismissed either way.
     */
    open fun onDenyAction(dialog1: DialogInterface) {
        PreferenceHelper.putBoolean(this, "bundle_dismissed_background_location_tile", true)
        dialog1.dismiss()
    }

    private fun backgroundPermissionAction() {
        PreferenceHelper.putBoolean(this, "bundle_dismissed_background_location_tile", true)
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            mPermissionRequestBackgroundLocation
        )
    }

    /**
     * Checks location access granted.
     *
     * @return true if location access is allowed
     * false, if location access is not allowed.
     */
    fun checkUserLocationAccessAllowance(): Boolean {
        // Identity comparison is reliable here because enum constants are singletons.
        return locationServiceStatus === LocationServiceStatus.ALLOWED
    }

    /**
     * Requests the location permissions if they are not granted yet,
     * or shows why they are needed when a rationale should be shown.
     */
    fun allowLocationAccess() {
        // Does nothing when the permission is already granted; unlike processAllowLocation, it
        // does not call allowLocationService in that case.
        if (!LocationUtils.isSystemLocationPermissionGranted(this)) {
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // The system prompt is shown only when neither permission needs a rationale; otherwise
            // a dialog explains the need and offers the device settings.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    mPermissionRequestLocation
                )
            } else {
                showAllowAppLocationDialog()
            }
        }
    }

    /**
     * Requests the location permissions, or opens the device settings when a rationale should be shown.
     * Allows the location service, if the permission is already granted.
     */
    fun processAllowLocation() {
        if (!LocationUtils.isSystemLocationPermissionGranted(this)) {
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // When a rationale is due, this opens the device settings directly, with no
            // explanation dialog first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    mPermissionRequestLocation
                )
            } else {
                goToDeviceSettings()
            }
            return
        }
        allowLocationService()
    }

    /**
     * Stores the app location service state and checks for location updates.
     *
     * @param status LocationServiceStatus to set:
     *               <ul>
     *                   <li> LocationServiceStatus.ALLOWED: app uses current location.</li>
     *                   <li> LocationServiceStatus.DISSALLOWED: app doesn't use current location.</li>
     *               </ul>
     */
    open fun setLocationServiceStatus(status: LocationServiceStatus) {
        // The fetch that follows depends only on Play services and the system permission, so it
        // still runs when DISSALLOWED is being stored.
        LocationUtils.setLocationServiceStatus(this, status)
        checkAndStartPeriodicUpdates()
    }

    /**
     * Fetches the current location and reports it, if location access is allowed.
     */
    fun checkAndStartPeriodicUpdates() {
        // The coroutine belongs to lifecycleScope, so the fetch is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            if (!isGooglePlayServiceAvailable || !isLocationAccessAllowed) {
                return@launch
            } else {
                // Only a provider that is a LocationRepository is used; any other provider, or a
                // null location, skips onLocationChanged.
                val locationRepository = InjectorUtils.getLocationProvider() as? LocationRepository
                locationRepository?.let {
                    val location = it.getLocationCoroutine(false)
                    location?.let { l -> onLocationChanged(l) }
                }
            }
        }
    }

    /**
     * Shows dialog information that app needs location permission.
     */
    private fun showAllowAppLocationDialog() {
        // Touches outside the dialog are disabled, so the user must pick a button; Cancel notifies
        // the denied listener before dismissing.
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        builder.setMessage(CoreR.string.Settings_Location_Disabled_Alert_Text)
        builder.setPositiveButton(
            R.string.dialog_go_to_settings
        ) { dialog, which ->
            goToDeviceSettings()
        }
        builder.setNegativeButton(R.string.dialog_cancel) { dialog: DialogInterface, which: Int ->
            onLocationDeniedAction()
            dialog.dismiss()
        }

        builder.create().showWithDisabledOutsideTouch()
    }

    /**
     * Explains the background location permission, if the location permission is granted.
     * Otherwise the location permission is processed first.
     */
    fun showBackgroundLocationDialog() {
        // Without the foreground permission, the foreground permission flow runs instead of the
        // background dialog.
        if (LocationUtils.isSystemLocationPermissionGranted(this)) {
            val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            builder.setTitle(CoreR.string.BackgroundLocation_Dialog_Title)
            builder.setMessage(CoreR.string.BackgroundLocation_Dialog_Text)
            builder.setPositiveButton(android.R.string.ok) { dialog1: DialogInterface, which: Int ->
                onConfirmAction(dialog1)
            }
            builder.setNeutralButton(2132017216) { dialog1: DialogInterface, which: Int ->
                onDenyAction(dialog1)
            }
            builder.create().showWithDisabledOutsideTouch()
        } else {
            processAllowLocation()
        }
    }

    /**
     * Has the same effect as assigning onLocationDeniedCallback directly.
     */
    fun setOnLocationDeniedCallback2(onLocationDeniedListener: OnLocationDeniedListener?) {
        this.onLocationDeniedCallback = onLocationDeniedListener
    }

    fun showPushServiceUsageDialog() {
        // Clicks on this dialog come back through doPositiveClick and doNegativeClick with
        // DID_PUSH_SERVICE, which handle them here instead of passing them to the base class.
        showFragmentDialog(
            DID_PUSH_SERVICE,
            CoreR.string.AppStart_PushDialog_Title,
            CoreR.string.AppStart_PushDialog_Text,
            CoreR.string.AppStart_PushDialog_ButtonDisagree,
            CoreR.string.AppStart_PushDialog_ButtonAgree
        )
    }

    private val test: Job = lifecycleScope.launch {
        val reactiveLocationProvider = InjectorUtils.getLocationProvider().reactiveLocationProvider
        reactiveLocationProvider.locationFlow()
    }

    /**
     * Implemented by callers that need to react when location access is denied.
     */
    interface OnLocationDeniedListener {
        fun onLocationDenied()
    }

    companion object {
        /**
         * 9000 links startIntentSenderForResult to onActivityResult; 55 identifies the push dialog
         * in the click handlers.
         */
        private const val REQUEST_CODE_LOCATION_RESOLUTION = 9000

        private const val DID_PUSH_SERVICE = 55

        /**
         * Tells whether a current location with a non-zero latitude is known.
         */
        fun isLocationKnown(): Boolean {
            // For example, a location at latitude 0.0 and longitude 13.4 counts as unknown, just
            // like a null location.
            val currentLocation = InjectorUtils.getLocationProvider().currentLocation
            return currentLocation != null && currentLocation.latitude != 0.0
        }
    }
}
