/*
 * Configuration screen for a livecam home-screen widget, built on LocationSearchActivity's search
 * UI. On create it reads the widget id from the launching intent and hands that widget's stored
 * metadata to the view model. It also sets a cancelled result by default. Choosing a search result
 * stores widget metadata in WidgetConfig and refreshes the widget; the current-location entry may
 * first show a background-location dialog. Finishing returns RESULT_OK with the widget id, saves
 * the entity id, and enqueues a one-off worker to download the livecam's initial data.
 */
package com.yc.weatheralarm.activities.widget

import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.yc.weatheralarm.activities.LocationSearchActivity
import com.yc.weatheralarm.activities.search.SearchViewModel
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.WidgetConfig
import com.yc.weatheralarm.model.WidgetMetaData
import com.yc.weatheralarm.model.helper.FavoriteResult
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.util.SharePrefUtilKt
import com.yc.weatheralarm.widgets.WidgetHelper
import com.yc.weatheralarm.widgets.livecam.DownloadInitialDataForLivecamWidgetWorker
import app.ui.AndroidVersion
import app.ui.PreferenceHelper
import appwidget.WidgetIdHandler

open class LivecamGlanceWidgetConfigActivity: LocationSearchActivity() {
    /**
     * Stays INVALID_APPWIDGET_ID when the intent has no extras or no id; parseBundle then skips
     * loading the stored config.
     */
    protected var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Stays 0 until onFavoriteAdded copies it from the chosen result's entity info;
     * finishConfigActivity saves and forwards whatever value it holds.
     */
    internal var entityId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the widget id before any later step uses appWidgetId.
        parseBundle()
        searchView?.queryHint = getText(R.string.DrawerMenuItem_Search)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Backing out without finishing reports a cancelled result to the widget host;
        // finishConfigActivity replaces it with RESULT_OK.
        setResult(RESULT_CANCELED)
    }

    /**
     * Confirming and denying the dialog both end configuration the same way, with RESULT_OK and
     * the worker enqueued.
     */
    override fun onConfirmAction(di: DialogInterface) {
        super.onConfirmAction(di)
        finishConfigActivity()
    }

    /**
     * Fixed to false with an ignored setter, so this screen never shows distance or the favorite
     * star.
     */
    override var showDistance: Boolean
        get() = false
        set(value) {}

    override var showStar: Boolean
        get() = false
        set(value) {}

    override fun onDenyAction(di: DialogInterface) {
        super.onDenyAction(di)
        finishConfigActivity()
    }

    override fun onItemSelected(searchResult: SearchResult) {
        // This progress dialog is hidden either by handleClFlow before it asks for permission or
        // by finishConfigActivity.
        showProgressDialog(R.string.Search_LoadingText)
        if(searchResult !is FavoriteResult) {
            searchResult.isFavorite()
        }
        // Only the current-location entry goes through the permission check; any other result
        // finishes at once.
        if(searchResult.type == SearchEntityType.CurrentLocation) {
            handleClFlow(searchResult)
        } else {
            finishFlow(searchResult)
        }
    }

    private fun finishFlow(searchResult: SearchResult) {
        onFavoriteAdded(searchResult)
        finishConfigActivity()
    }

    /**
     * Show 'hidden' location tile dialog and store entityId reference to be updated.
     * @param searchResult Stored address searchResult
     */
    private fun handleClFlow(searchResult: SearchResult) {
        onFavoriteAdded(searchResult)
        // Hidden first so the background-location dialog is not covered by the progress dialog.
        hideProgressDialog()
        askForBackgroundLocationPermission(searchResult)
    }

    private fun askForBackgroundLocationPermission(searchResult: SearchResult) {
        // Defaults to false, so the dialog is offered until this preference records a dismissal.
        val dismissedShowLocationTile = PreferenceHelper.getBoolean(application, "bundle_dismissed_background_location_tile", false)

        // Background location is a separate permission from API 29, so on API 28 this goes
        // straight to finishFlow.
        if(AndroidVersion.sdkInt >= 29
                && !LocationUtils.isBackgroundLocationPermissionGranted(this)
                && !dismissedShowLocationTile) {
            showBackgroundLocationDialog()
        } else {
            finishFlow(searchResult)
        }
    }

    private fun finishConfigActivity() {
        hideProgressDialog()
        // Make sure we pass back the original appWidgetId
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)

        // Saved before the worker is enqueued, under the same widget id the worker receives.
        SharePrefUtilKt.saveEntityIdForLivecamWidgetId(appWidgetId, entityId)

        // Run a Worker that downloads the initial data for the livecam
        val inData = Data.Builder().putInt("id", appWidgetId).putInt("entityId", entityId).build()
        val workRequest = OneTimeWorkRequestBuilder<DownloadInitialDataForLivecamWidgetWorker>().setInputData(inData).build()
        val wm = WorkManager.getInstance(this)
        // The request has no constraints, and finish() does not wait for the download.
        wm.enqueue(listOf(workRequest))

        finish()
    }

    private fun onFavoriteAdded(searchResult: SearchResult) {
        val metaData = generateMetaData(searchResult)
        // Stored before updateWidgetById so the refresh finds this widget's metadata.
        storeAppWidget(appWidgetId, metaData)
        // Pass entityId so we can update that specific widget
        entityId = metaData.getEntityInfo().entityId
        WidgetHelper.updateWidgetById(this, appWidgetId)
    }

    private fun generateMetaData(searchResult: SearchResult): WidgetMetaData {
        val md = WidgetMetaData(searchResult.getLocationName(), searchResult.getZipId(), searchResult.getEntityInfo())
        // Marks the metadata as current location when the result's type is CurrentLocation.
        md.setCurrentLocation(searchResult.type.isCurrentLocation())
        return md
    }

    private fun storeAppWidget(appWidgetId: Int, metaData: WidgetMetaData): WidgetMetaData {
        // Loads the whole config, then adds this widget's entry and saves it.
        val config = WidgetConfig.loadWidgetConfig()
        config.addWidgetAndSave(appWidgetId, metaData)
        return metaData
    }

    private fun parseBundle() {
        val extras = intent.extras

        if(extras != null) {
            // The default keeps the id invalid when the extra is missing.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            WidgetIdHandler(this).handle(appWidgetId)
        }
        if(appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            val config = WidgetConfig.loadWidgetConfig()
            val metaData = config[appWidgetId]
            (viewModel as LivecamWidgetConfigViewModel).widgetMetaData = metaData
        }
    }

    /**
     * Location updates are ignored on this screen.
     */
    override fun onLocationChanged(location: Location) {}

    override fun setupViewModel() {
        // Created as LivecamWidgetConfigViewModel but held as SearchViewModel, so this class casts
        // it back to reach widgetMetaData and results2.
        viewModel = ViewModelProvider(this)[LivecamWidgetConfigViewModel::class.java] as SearchViewModel
        (viewModel as LivecamWidgetConfigViewModel).results2.observe(this, Observer {
            // Null emissions are skipped, so the adapter keeps its previous list.
            if(it != null)
				updateAdapter(it)
			})
	}
}
