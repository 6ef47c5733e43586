package com.yc.weatheralarm.helpers

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber
import app.ui.PreferenceHelper

class ApplicationUpdater<InstallStateUpdatedListenerActivity>(val activity: InstallStateUpdatedListenerActivity?) where InstallStateUpdatedListenerActivity : AppCompatActivity, InstallStateUpdatedListenerActivity : InstallStateUpdatedListener {
    /**
     * Manages the in-app update flows
     */
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity as AppCompatActivity)

    /**
     * This bool indicates if the update has been resumed already
     */
    private var updateResumed = false

    /**
     * Registers the listener for changing update state
     */
    private fun registerListener() {
        appUpdateManager.registerListener(activity as InstallStateUpdatedListener)
    }

    /**
     * Unregisters the listener for changing update state
     */
    fun unregisterListener() {
        appUpdateManager.unregisterListener(activity as InstallStateUpdatedListener)
    }

    /**
     * Method to determine whether an immediate update or a flexible update should be done, depending on the settings of the update info.
     *
     * @param appUpdateInfo   information about the current update status
     * @return FLEXIBLE, IMMEDIATE or -1 if neither is allowed
     */
    private fun getUpdateType(appUpdateInfo: AppUpdateInfo): Int {
        return if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
            AppUpdateType.FLEXIBLE
        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            AppUpdateType.IMMEDIATE
        } else -1
    }

    /**
     * Checks for a possible update and starts the update flow
     */
    fun checkForAppUpdate() {
        activity?.let {
            // Get the updateInfo
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            /*
             In case fetching the updateInfo succeeded and an update is available and allowed, start the update flow
             */appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    val lastShowVersionName =
                        PreferenceHelper.getInt(0, InjectorUtils.getAppContext(), "update_dialog_version_name")
                    // The stored code is written when a flow starts, so each available version
                    // code gets at most one prompt; 0 is the default before any prompt.
                    if (lastShowVersionName != appUpdateInfo.availableVersionCode()) {
                        // Flexible is preferred over immediate when both are allowed; only the
                        // flexible flow registers the install-state listener.
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                            registerListener()
                            startUpdateFlow(
                                appUpdateInfo,
                                AppUpdateType.FLEXIBLE,
                                it,
                                appUpdateInfo.availableVersionCode()
                            )
                        } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                            startUpdateFlow(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                it,
                                appUpdateInfo.availableVersionCode()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * This method starts the corresponding update flow, depending on the update type
     *
     * @param appUpdateInfo        information about the current state of the app update
     * @param type                 update type: IMMEDIATE or FLEXIBLE
     * @param activity             the activity context which hosts the update process
     * @param availableVersionCode the version of the available update
     */
    private fun startUpdateFlow(
        appUpdateInfo: AppUpdateInfo?,
        type: Int,
        activity: InstallStateUpdatedListenerActivity,
        availableVersionCode: Int
    ) {
        if (appUpdateInfo != null) {
            // The code is stored right after the flow is started, whatever the user then chooses.
            appUpdateManager.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(type))
            PreferenceHelper.putInt(
                availableVersionCode,
                activity,
                "update_dialog_version_name"
            )
        }
    }

    /**
     * Called on app resume
     * Once per instance, resumes an interrupted immediate update or prompts to install a downloaded flexible update
     */
    fun resumeUpdateIfNecessary() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (updateResumed) {
                return@addOnSuccessListener
            }

            updateResumed = true

            // Returns FLEXIBLE, IMMEDIATE or -1, with flexible checked first as in
            // checkForAppUpdate.
            val updateType = getUpdateType(appUpdateInfo!!)

            when (updateType) {
                AppUpdateType.FLEXIBLE ->                     /*
                       A flexible update that has been downloaded completely still needs to be installed,
                       so the user is asked to do it
                      */
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        showDialog()
                    }

                AppUpdateType.IMMEDIATE ->                     /*
                       If an immediate update was being performed when the user left the app,
                       the update flow needs to be restarted in order to finish the update
                      */
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        appUpdateManager.startUpdateFlow(appUpdateInfo, activity as InstallStateUpdatedListenerActivity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                    }
                else -> Timber.d("No update available!")
            }
        }
    }

    /**
     * Shows the dialog prompting the user to install the downloaded update
     */
    fun showDialog() {
        // A finishing activity can no longer host a dialog, so the prompt is skipped.
        if (activity == null || activity.isFinishing) {
            return
        }

        val dialogBuilder = AlertDialog.Builder(
            activity,
            2132082698
        )
        dialogBuilder.setTitle(activity.resources.getString(R.string.App_Update_Dialog_Title))
        dialogBuilder.setMessage(activity.resources.getString(R.string.App_Update_Dialog_Text))
        dialogBuilder.setPositiveButton(
            activity.resources.getString(2132017222)
        ) { _: DialogInterface?, _: Int -> completeUpdate() }

        // Outside touches are disabled so the prompt can only be closed through its button.
        dialogBuilder.create().showWithDisabledOutsideTouch()
    }

    /**
     * Unregisters the listener and finishes the update through the appUpdateManager
     */
    private fun completeUpdate() {
        // The listener is removed before install, since the activity gets no further install-state
        // events from this flow.
        unregisterListener()
        appUpdateManager.completeUpdate()
    }
}
