/*
 * Shows one water station's details on a Compose screen, using the integer id that the launching
 * intent carries under WATER_STATION_ID, with -1 when that extra is missing. The station is loaded
 * through the view model on every resume, after each network status change and on refresh from the
 * error dialog. The base interface calls the state callbacks with a UiState to draw the error,
 * loading, success and toolbar parts. The toolbar's sponsor clicks open a web view and record an
 * analytics event.
 */
@file:JvmName("WaterDetailsActivityComposeHelpers")

package com.yc.weatheralarm.activities.compose.waterdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable

import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.activities.compose.BasicComposeActivity
import com.yc.weatheralarm.activities.compose.UiState
import com.yc.weatheralarm.activities.compose.alarm.views.DefaultErrorStateDialog
import com.yc.weatheralarm.activities.compose.common.ToolbarComposeWithSponsor
import com.yc.weatheralarm.activities.compose.common.ToolbarComposeWithSponsorLoading
import com.yc.weatheralarm.activities.compose.waterdetails.views.WaterDetailsActivityLoadingContent
import com.yc.weatheralarm.activities.compose.waterdetails.views.WaterDetailsActivitySuccessWithFloatButton
import com.yc.weatheralarm.helpers.LocaleHelper
import timber.log.Timber

import kotlin.collections.emptyList

class WaterDetailsActivityCompose : LocationAwareActivity(), BasicComposeActivity<WaterSuccess> {

    private val viewModel: WaterDetailsComposeViewModel by viewModels()

    companion object {
        @JvmStatic
        fun startActivityForResult(activity: Activity, id: Int) {
            val intent = Intent(activity, WaterDetailsActivityCompose::class.java).apply {
                putExtra(WATER_STATION_ID, id)
            }
            // The caller gets the result in its onActivityResult under request code 25, so it must
            // check for that same value.
            activity.startActivityForResult(intent, 25)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is set before setContent, so it is in place before the first composition.
        LocaleHelper.setLocale(this)
        setContent(this, viewModel)
    }

    override fun onNetworkStatusChanged(connected: Boolean) {
        super.onNetworkStatusChanged(connected)
        // The reload is passed in as a callback, and the view model decides whether and when it
        // runs; that reload asks for the loading state first.
        viewModel.changeInternetConnectionState(connected) {
            viewModel.loadWaterStation(intent.getIntExtra(WATER_STATION_ID, -1), startWithLoading = true)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one right after onCreate, so returning
        // from the sponsor web view loads the station again.
        viewModel.loadWaterStation(intent.getIntExtra(WATER_STATION_ID, -1))
    }

    @Composable
    override fun setErrorState() {
        DefaultErrorStateDialog(
            onRefresh = { viewModel.loadWaterStation(intent.getIntExtra(WATER_STATION_ID, -1)) },
            onClose = { finish() }
        )
    }

    @Composable
    override fun setLoadingState() {
        WaterDetailsActivityLoadingContent()
    }

    @Composable
    override fun setSuccessState(uiState: UiState<WaterSuccess>) {
        WaterDetailsActivitySuccessWithFloatButton(
            uiState = uiState,
            basicActivity = this,
            viewModel = viewModel
        )
    }

    @Composable
    override fun setToolbar(uiState: UiState<WaterSuccess>) {
        getToolbar(uiState = uiState)
    }

    @Composable
    private fun getToolbar(uiState: UiState<WaterSuccess>) {
        // Only Loading and Success get a toolbar; every other state, such as an error, draws none.
        when (uiState) {
            is UiState.Loading -> {
                ToolbarComposeWithSponsorLoading(
                    iconOnClick = { super.onBackPressed() }
                )
            }

            is UiState.Success -> {
                val successUiState = (uiState as UiState.Success)
                // When data is null, the title falls back to an empty string and the sponsors to
                // an empty list.
                ToolbarComposeWithSponsor(
                    title = successUiState.data?.waterStationFullName ?: "",
                    sponsors = successUiState.data?.sponsors ?: emptyList(),
                    iconOnClick = { super.onBackPressed() },
                    onSponsorClick = { sponsor ->
                        sponsor?.let { invokeWebView(it.name, it.url) }
                            ?: Timber.w("Sponsor not found!")
                        trackSponsorClick(context = this, sponsor = sponsor)
                    }
                )
            }

            else -> {}
        }
    }
}
