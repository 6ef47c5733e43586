/*
 * Shows an event detail screen whose view model state picks the toolbar, loading, error and
 * success content through the BasicComposeActivity callbacks. The event id is passed as an intent
 * extra by the companion launchers. It is read back on resume, on retry and on reconnect to call
 * loadEvent. The share button reads the view model's current state when tapped, not the state that
 * was composed.
 */
package com.yc.weatheralarm.activities.compose.event

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.activities.compose.BasicComposeActivity
import com.yc.weatheralarm.activities.compose.UiState
import com.yc.weatheralarm.activities.compose.alarm.views.DefaultErrorStateDialog
import com.yc.weatheralarm.activities.compose.common.ToolbarComposeWithShare
import com.yc.weatheralarm.activities.compose.common.ToolbarComposeWithShareLoading
import com.yc.weatheralarm.activities.compose.event.views.EventDetailActivityLoadingState
import com.yc.weatheralarm.helpers.LocaleHelper
import com.yc.weatheralarm.helpers.shareHelper.EventShareHelper
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.helper.DetailPageDTO

class EventDetailActivityCompose : LocationAwareActivity(), BasicComposeActivity<EventSuccess> {

    private val viewModel: EventDetailActivityComposeViewModel by viewModels()

    /**
     * Rebroadcasts every configuration change under a fixed local action with no extras, so
     * receivers registered with LocalBroadcastManager can react.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val locBroadcastManager = LocalBroadcastManager.getInstance(this)
        val intent = Intent("configuration_change_event")
        locBroadcastManager?.sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.setLocale(this)
        setContent(this, viewModel)
    }

    override fun onNetworkStatusChanged(isConnected: Boolean) {
        super.onNetworkStatusChanged(isConnected)
        // The reload lambda is handed to the view model, which decides when to run it on a
        // connectivity change; it reads the id from the intent extra.
        viewModel.changeInternetConnectionState(isConnected) {
            viewModel.loadEvent(intent.getIntExtra(EVENT_ID, -1), startWithLoading = true)
        }

    }

    /**
     * Loads on every resume, not only on create, so returning to the screen refreshes the event; a
     * missing extra gives -1, which is passed to loadEvent as is.
     */
    override fun onResume() {
        super.onResume()
        val landingCardIndex = intent.getIntExtra(EVENT_ID, -1)
        viewModel.loadEvent(landingCardIndex)
    }

    @Composable
    override fun setToolbar(uiState: UiState<EventSuccess>) {
        when (uiState) {
            is UiState.Loading -> {
                // While loading, a toolbar variant is shown that takes only the back action, with
                // no title or share handler.
                ToolbarComposeWithShareLoading(iconOnClick = { onBackPressed() })
            }

            else -> {
                // Every state other than Loading, including Error, gets the share toolbar; the
                // title is empty unless the state is Success. The share lambda checks
                // viewModel.uiState.value when clicked, and does nothing if it is no longer
                // Success.
                ToolbarComposeWithShare(
                    title = (uiState as? UiState.Success)?.data?.eventTitle ?: "",
                    iconOnClick = { onBackPressed() },
                    shareOnClick = {
                        val successData = (viewModel.uiState.value as? UiState.Success)?.data
                        val nonNullData = successData ?: return@ToolbarComposeWithShare
                        EventShareHelper(
                            activity = this@EventDetailActivityCompose,
                            eventResourceId = nonNullData.eventId,
                            eventTitle = nonNullData.eventTitle
                        ).share()
                    }
                )
            }
        }

    }

    @Composable
    override fun setLoadingState() {
        EventDetailActivityLoadingState()
    }

    @Composable
    override fun setErrorState() {
        // Retry reloads with startWithLoading set so the loading state is shown again; closing the
        // dialog finishes the activity.
        DefaultErrorStateDialog(
            onRefresh = {
                viewModel.loadEvent(eventId = intent.getIntExtra(EVENT_ID, -1), startWithLoading = true)
            },
            onClose = {
                finish()
            }
        )
    }

    @Composable
    override fun setSuccessState(uiState: UiState<EventSuccess>) {
        // Success data is rendered only when the state is Success; any other state passed here
        // draws nothing.
        val successData = (uiState as? UiState.Success<EventSuccess>)?.data
        successData?.apply {
            renderSuccessState(
                Modifier,
                uiState = this,
                basicActivity = this@EventDetailActivityCompose,
                viewModel = viewModel
            )
        }
    }


    companion object {
        private const val FRAGMENT_TAG = "EventDetailFragment_tag"

        @JvmStatic
        fun startActivityForResult(activity: Activity, data: DetailPageDTO) {
            // Starts with no location extra and the live cam flag left out.
            startActivityForResult(activity, data, null, false)
        }

        @JvmStatic
        fun startActivityForResult(activity: Activity, locationItem: LocationItem) {
            // The location is used both to build the DTO and as its own extra.
            val eventDetailPageDTO = DetailPageDTO.build(locationItem)
            startActivityForResult(activity, eventDetailPageDTO, locationItem, false)
        }

        @JvmStatic
        fun startActivityForResult(
            activity: Activity, data: DetailPageDTO,
            location: LocationItem?, showLiveCamExpanded: Boolean
        ) {
            val intent = Intent(activity, EventDetailActivityCompose::class.java)
            if (showLiveCamExpanded) {
                intent.putExtra("bundle_show_livecam_expanded", true)
            }
            intent.putExtra("bundle_detail_page_dto", data)
            // Readers take this extra with getIntExtra and a default of -1, so an absent id
            // reaches loadEvent as -1.
            intent.putExtra(EVENT_ID, data.entityInfo?.entityId)
            location?.let {
                intent.putExtra("bundle_location_item", it)
            }

            // The caller's onActivityResult receives request code 25.
            activity.startActivityForResult(intent, 25)
        }
    }
}
