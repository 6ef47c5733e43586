package com.yc.weatheralarm.activities.widget

import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle

import androidx.annotation.NonNull
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.ui.AndroidVersion
import app.ui.PreferenceHelper

import com.yc.weatheralarm.activities.LocationSearchActivity
import com.yc.weatheralarm.activities.search.SearchViewModel
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.WidgetConfig
import com.yc.weatheralarm.model.WidgetMetaData
import com.yc.weatheralarm.model.helper.FavoriteResult
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.widgets.WidgetHelper

/**
 * [Activity] which is launched if a user add a new widget into the homescreen.
 *
 *
 * This activity lets the user pick the location which is displayed by the configured app widget.
 */
open class WidgetConfigActivity : LocationSearchActivity() {

    @JvmField
    protected var appWidgetId: Int = 0
    @JvmField
    protected var type: WidgetMetaData.WidgetType? = null

    /**
     * Stars and distances are hidden because this screen picks a widget location, not a favorite.
     */
    override var showStar: Boolean get() {
        return false
    }
        set(value) {}

    override var showDistance: Boolean get() {
        return false
    }
        set(value) {}

    /**
     * The widget list does not react to location updates.
     */
    override fun onLocationChanged(@NonNull location: Location) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, which is expected to set up viewModel through setupViewModel.
        parseBundle()
        searchView?.queryHint = getText(R.string.WidgetConfig_SearchView_Hint)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(false)

        // Save the initial result code in case the user cancels the configuration
        setResult(RESULT_CANCELED)
    }

    /**
     * Gets the [WidgetConfigViewModel] as the default [SearchViewModel] and sets up to observe the `results2`
     */
    override fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(
            WidgetConfigViewModel::class.java
        )
        (viewModel as WidgetConfigViewModel).results2.observe(this, Observer { results ->
            if (results != null) updateAdapter(results)
        })
    }

    /**
     * Stores the [WidgetMetaData] of the given result under the [appWidgetId] and updates that widget
     */
    private fun onFavoriteAdded(result: SearchResult) {
        val metaData = generateMetaData(result)

        storeAppWidget(appWidgetId, metaData)
        WidgetHelper.updateWidgetById(this, appWidgetId)
    }

    /**
     * Stores the widget for the given result and calls [finishConfigActivity], which is the last step of configuring the widget
     */
    private fun finishFlow(result: SearchResult) {
        this.onFavoriteAdded(result)
        finishConfigActivity()
    }

    /**
     * Call [hideProgressDialog], `Result = RESULT_OK` and [finish] the current activity
     */
    private fun finishConfigActivity() {
        hideProgressDialog()

        // Return the appWidgetId and make the result OK to the calling app
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The host needs RESULT_OK with the same widget id to keep the widget; without it the
        // widget is dropped.
        setResult(RESULT_OK, resultValue)
        finish()
    }

    /**
     * If `adapter`'s item is `SearchEntityType.CurrentLocation`,
     * the process is [finishFlow] called in [askForBackgroundLocationPermission]
     */
    override fun onItemSelected(result: SearchResult) {
        // The dialog is hidden again in handleClFlow or in finishConfigActivity.
        showProgressDialog(R.string.Search_LoadingText)

        if (result !is FavoriteResult) {
            result.isFavorite
        }

        // Only current-location picks go through the permission dialog; every other result
        // finishes at once.
        if (result.type == SearchEntityType.CurrentLocation) {
            handleClFlow(result)
        } else {
            finishFlow(result)
        }
    }

    /**
     * If `adapter`'s item is `SearchEntityType.CurrentLocation`,
     * the process is [finishFlow] called in [askForBackgroundLocationPermission]
     */
    private fun handleClFlow(result: SearchResult) {
        // The current-location widget is stored before the permission question, so it exists even
        // if the user denies.
        onFavoriteAdded(result)
        hideProgressDialog()
        askForBackgroundLocationPermission(result)
    }

    /**
     * If Android 10 or above, the background location permission is required to get the current location
     */
    private fun askForBackgroundLocationPermission(result: SearchResult) {
        // Once the user has dismissed the background location tile, the dialog is skipped even if
        // the permission is still missing.
        val dismissed = PreferenceHelper.getBoolean(application, "bundle_dismissed_background_location_tile", false)
        if (
            AndroidVersion.sdkInt >= 29 &&
            !LocationUtils.isBackgroundLocationPermissionGranted(this) &&
            !dismissed ) {
            // The flow then ends in onConfirmAction or onDenyAction, which both finish with
            // RESULT_OK, so the widget is kept either way.
            showBackgroundLocationDialog()
        } else finishFlow(result)
    }

    override fun onConfirmAction(dialog: DialogInterface) {
        super.onConfirmAction(dialog)
        finishConfigActivity()
    }

    override fun onDenyAction(dialog: DialogInterface) {
        super.onDenyAction(dialog)
        finishConfigActivity()
    }

    /**
     * Generate [WidgetMetaData] with a name, id and its widget type of the observed widget
     */
    private fun generateMetaData(result: SearchResult): WidgetMetaData {
        // The widget type comes from this activity's type field, which this class never sets
        // itself.
        val widgetMetaData = WidgetMetaData(result.locationName, result.zipId, type, result.entityInfo)
        widgetMetaData.setCurrentLocation(result.type.isCurrentLocation)
        return widgetMetaData
    }

    /**
     * The given [WidgetMetaData] on the given [appWidgetId] is saved in the [WidgetConfig]
     */
    private fun storeAppWidget(appWidgetId: Int, widgetMetaData: WidgetMetaData): WidgetMetaData {
        val widgets = WidgetConfig.loadWidgetConfig()
        // Loading the config must not yield null here, or the configuration crashes.
        widgets!!.addWidgetAndSave(appWidgetId, widgetMetaData)
        return widgetMetaData
    }

    /**
     * Get the widget Id an eventually the `WidgetMetaData`
     */
    private fun parseBundle() {
        val extras = intent.extras
        if (extras != null)
            // Without extras the id stays 0, not INVALID_APPWIDGET_ID, so the lookup below still
            // runs for id 0.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

        // Without a valid widget id no stored metadata is looked up and the view model keeps its
        // defaults.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            val widgetConfig = WidgetConfig.loadWidgetConfig()
            val widgetMetaData = widgetConfig!![appWidgetId]
            (viewModel as WidgetConfigViewModel).widgetMetaData = widgetMetaData
        }
    }
}
