/*
 * Shows the details of one alarm in a Compose screen. The companion start overloads refuse a null
 * or inactive alarm with an expired dialog; otherwise they pack the alarm, its ids, type, origin
 * and optional location or region into an Intent. onCreate reads those extras back, asks the view
 * model to load the alarm, and renders whatever uiState holds: Loading, Success or Error. The
 * Success screen routes its header and button clicks to map, threshold, forecast, prevention,
 * sponsor and share actions. onExpand and onCollapse flip the view model's fullscreen flag, which
 * swaps the whole content for FullScreenVideoPlayer using the view that onExpand stored.
 */
package com.yc.weatheralarm.activities.compose.alarm

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.yc.weatheralarm.activities.AlarmThresholdDetailActivity
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.PreventionDetailActivity
import com.yc.weatheralarm.activities.PreventionDetailListActivity
import com.yc.weatheralarm.activities.compose.alarm.views.DefaultErrorStateDialog
import com.yc.weatheralarm.activities.compose.alarm.views.FullScreenVideoPlayer
import com.yc.weatheralarm.activities.compose.common.ToolbarComposeWithShare
import com.yc.weatheralarm.activities.map.FloodMapActivityV3
import com.yc.weatheralarm.activities.map.MapFireActivity
import com.yc.weatheralarm.activities.map.MapLightningActivityV2
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.helpers.AlarmHelperKt
import com.yc.weatheralarm.helpers.VideoLoaderHelper
import com.yc.weatheralarm.helpers.shareHelper.AlarmShareHelper
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocalisedVideoData
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.VideoFile
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.prevention_tips.PreventionTipType
import com.yc.weatheralarm.model.prevention_tips.PreventionTips
import com.yc.weatheralarm.model.prevention_tips.PreventionTipsHolder
import com.yc.weatheralarm.model.prevention_tips.Tip
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.AlarmVideoView
import com.yc.weatheralarm.core.R
import app.ui.DisplayUtils.getAspectHeight
import java.util.ArrayList

/**
 * Implements VideoLoaderCallback so that videoLoaded can turn a loaded VideoFile into the view
 * model's video list; everything drawn on screen comes from viewModel.uiState.
 */
class AlarmDetailsActivityCompose : BasicActivity(), VideoLoaderHelper.VideoLoaderCallback {

    /**
     * Set by onExpand and read only while the state is fullscreen; if it is still null at that
     * point, the fullscreen branch draws nothing.
     */
    var fullscreenView: View? = null
    /**
     * Holds the video data last passed to onExpand.
     */
    var videoData: LocalisedVideoData? = null
    /**
     * Read from the "alarm_details_from_poi_details" extra, defaulting to false; none of the start
     * overloads below put that extra.
     */
    var fromDetailsPage = false

    private val viewModel: AlarmDetailsComposeViewModel by viewModels()

    companion object {

        // Builds the intent from the alarm's own point-of-interest ids plus a region name, without
        // a LocationItem. The "AlARM_REGION_NAME" key, odd casing included, must match the key
        // onCreate reads exactly, or the region arrives as null.
        fun start(context: Context, alarm: IAlarm?, pointOfOrigin: AlarmPointOfOrigin = AlarmPointOfOrigin.PUSH, regionName: String = "") {
            // Nothing is launched for a null or expired alarm; the dialog type falls back to METEO
            // when the alarm or its type is missing.
            if (alarm == null || !alarm.isStillActive()) {
                val type = alarm?.alarmType ?: AlarmType.METEO
                AlarmHelperKt.showAlarmExpiredDialog(context, type)
                return
            }
            // The intent targets the application context, but it is started from the caller's
            // context.
            val alarmDetailIntent = Intent(InjectorUtils.getAppContext(), AlarmDetailsActivityCompose::class.java)
            // The type is sent as its enum name, so onCreate can map it back through
            // AlarmType.getAlarmType.
            val type = alarm.alarmType ?: AlarmType.METEO
            alarmDetailIntent.putExtra("bundle_alarm", alarm)
            alarmDetailIntent.putExtra("ALARM_POINT_OF_ORIGIN", pointOfOrigin.name)
            alarmDetailIntent.putExtra("AlARM_REGION_NAME", regionName)
            alarmDetailIntent.putExtra("alarm_id", alarm.id)
            alarmDetailIntent.putExtra("alarm_type", type.name)
            // A null or empty id list yields -1, the same default onCreate uses when "poi_id" is absent, so
            // both paths look identical to loadAlarm.
            val poiId = if (alarm.pointOfInterestIds == null || alarm.pointOfInterestIds!!.isEmpty()) {
                -1
            } else {
                alarm.pointOfInterestIds!![0]
            }
            alarmDetailIntent.putExtra("poi_id", poiId)
            context.startActivity(alarmDetailIntent)
        }

        // Takes the poi id from the LocationItem instead of the alarm's id list and sends no
        // region name, so onCreate reads a null region for launches made through here.
        fun start(context: Context, alarm: IAlarm?, locationItem: LocationItem?, pointOfOrigin: AlarmPointOfOrigin = AlarmPointOfOrigin.PUSH) {
            if (alarm == null || !alarm.isStillActive()) {
                val type = alarm?.alarmType ?: AlarmType.METEO
                AlarmHelperKt.showAlarmExpiredDialog(context, type)
                return
            }
            val alarmDetailIntent = Intent(InjectorUtils.getAppContext(), AlarmDetailsActivityCompose::class.java)
            val type = alarm.alarmType ?: AlarmType.METEO
            alarmDetailIntent.putExtra("bundle_alarm", alarm)
            alarmDetailIntent.putExtra("ALARM_POINT_OF_ORIGIN", pointOfOrigin.name)
            alarmDetailIntent.putExtra("bundle_location_item", locationItem)
            alarmDetailIntent.putExtra("alarm_type", type.name)
            alarmDetailIntent.putExtra("alarm_id", alarm.id)
            // With a null locationItem this puts a null value, and onCreate's getIntExtra then
            // falls back to its -1 default.
            alarmDetailIntent.putExtra("poi_id", locationItem?.poiId)
            context.startActivity(alarmDetailIntent)
        }

        // Same as the LocationItem overload but also forwards regionName, which defaults to an
        // empty string rather than being absent.
        fun start(context: Context, alarm: IAlarm?, locationItem: LocationItem?, pointOfOrigin: AlarmPointOfOrigin = AlarmPointOfOrigin.PUSH, regionName: String = "") {
            if (alarm == null || !alarm.isStillActive()) {
                val type = alarm?.alarmType ?: AlarmType.METEO
                AlarmHelperKt.showAlarmExpiredDialog(context, type)
                return
            }
            val alarmDetailIntent = Intent(InjectorUtils.getAppContext(), AlarmDetailsActivityCompose::class.java)
            val type = alarm.alarmType ?: AlarmType.METEO
            alarmDetailIntent.putExtra("bundle_alarm", alarm)
            alarmDetailIntent.putExtra("ALARM_POINT_OF_ORIGIN", pointOfOrigin.name)
            alarmDetailIntent.putExtra("bundle_location_item", locationItem)
            alarmDetailIntent.putExtra("alarm_type", type.name)
            alarmDetailIntent.putExtra("alarm_id", alarm.id)
            alarmDetailIntent.putExtra("poi_id", locationItem?.poiId)
            alarmDetailIntent.putExtra("AlARM_REGION_NAME", regionName)
            context.startActivity(alarmDetailIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults let every extra be missing: the ids become -1 and the origin becomes PUSH.
        fromDetailsPage = intent.getBooleanExtra("alarm_details_from_poi_details", false)

        val alarmId = intent.getIntExtra("alarm_id", -1)
        val poiId = intent.getIntExtra("poi_id", -1)
        val alarmType = AlarmType.getAlarmType(intent.getStringExtra("alarm_type"))
        val regionName = intent.getStringExtra("AlARM_REGION_NAME")
        // valueOf throws for any string that is not an AlarmPointOfOrigin name; the start
        // overloads always write pointOfOrigin.name, so their launches round-trip.
        val origin: AlarmPointOfOrigin =
            intent.getStringExtra("ALARM_POINT_OF_ORIGIN")?.let { AlarmPointOfOrigin.valueOf(it) }
                ?: AlarmPointOfOrigin.PUSH

        // Runs on every onCreate, including recreation after a configuration change. The UI below
        // only reacts to the resulting uiState.
        viewModel.loadAlarm(alarmId, alarmType, poiId, regionName)

        setContent {
            // collectAsState recomposes this content whenever the view model emits a new state,
            // including fullscreen and video list updates.
            val uiState by viewModel.uiState.collectAsState()
            val successState = (uiState as? UiState.Success)

            // Fullscreen replaces the whole themed scaffold rather than overlaying it, so the
            // toolbar and details are not composed while the video plays.
            if (successState?.isFullScreen == true) {
                fullscreenView?.let { view ->
                    FullScreenVideoPlayer(this, view, ::onCollapse)
                }
            } else {
                // Keyed on Unit, this runs each time the non-fullscreen branch enters composition,
                // so leaving fullscreen locks the screen back to portrait.
                LaunchedEffect(Unit) {
                    requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                }
                JalterixTheme {
                    Scaffold(
                        topBar = {
                            TopAppBar(
                                backgroundColor = colorResource(id = R.color.backgroundPrimary)
                            ) {
                                ToolbarComposeWithShare(
                                    title = stringResource(id = R.string.AlarmDetails_Title),
                                    iconOnClick = { super.onBackPressed() },
                                    shareOnClick = {
                                        (viewModel.uiState.value as? UiState.Success)?.let {
                                            shareAlarmOnClick(it)
                                        }
                                    })
                            }
                        },
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(paddingValues),
                            color = colorResource(id = R.color.backgroundPrimary)
                        ) {
                            when (uiState) {
                                is UiState.Loading -> Box(modifier = Modifier.fillMaxSize()) {
                                    AlarmDetailsActivityLoadingState()
                                }

                                is UiState.Success -> {
                                    // Called directly in the composable body, so it runs again on
                                    // every recomposition of this branch, for example after
                                    // setVideoList or setFullScreen emit.
                                    VideoLoaderHelper.getVideoFile(this)

                                    // uiState is a delegated property, so the compiler cannot
                                    // smart-cast it and the explicit cast is needed.
                                    val successState = uiState as UiState.Success
                                    AlarmDetailsActivity(
                                        success = successState,
                                        origin = origin,
                                        locationHeaderOnClick = { locationHeaderOnClick(successState) },
                                        dangerLevelHeaderOnClick = {
                                            AlarmThresholdDetailActivity.start(this, successState.alarmWarnType)
                                        },
                                        forecastHeaderOnClick = {
                                            successState.locationItem?.let {
                                                // The forecast screen opens only when the loaded
                                                // state carries a LocationItem; otherwise the click
                                                // does nothing.
                                                DetailActivity.startActivityForResult(
                                                    this,
                                                    it,
                                                )
                                            }
                                        },
                                        precipitationHeaderOnClick = {
                                            MapPrecipitationActivityV2.start(
                                                this,
                                                successState.locationItem?.entityId,
                                                successState.poiLng,
                                                successState.poiLat,
                                                successState.alarm,
                                            )
                                        },
                                        lightningHeaderOnClick = {
                                            MapLightningActivityV2.start(
                                                this,
                                                successState.locationItem?.entityId,
                                                successState.poiLng,
                                                successState.poiLat,
                                                successState.alarm,
                                            )
                                        },
                                        moreTipsOnClick = { moreTipsOnClick(successState) },
                                        sponsorLogoOnClick = { sponsorOnClick(successState) },
                                        shareAlarmOnClick = { shareAlarmOnClick(successState) },
                                        onExpand = fun() {},
                                    )
                                }

                                is UiState.Error -> DefaultErrorStateDialog(
                                    onRefresh = { viewModel.loadAlarm(alarmId, alarmType, poiId, regionName) },
                                    onClose = ::finish,
                                )

                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen name on every resume, not only on first display.
        trackFirebaseScreenName(this, "alarm_detail")
    }

    /**
     * Ignores a null VideoFile. The warn type comes from the current Success state, or NONE if the
     * alarm has not loaded yet, which selects a different video list.
     */
    override fun videoLoaded(videoFile: VideoFile?) {
        Log.e("TEST1234", "videoFile : $videoFile")


        videoFile?.let {
            val localisedVideoData = ArrayList<LocalisedVideoData>()
            val successState = (viewModel.uiState.value as? UiState.Success)
            val warnType = successState?.alarmWarnType ?: WarnType.NONE
            it.alarmDetail?.getVideoList(warnType)?.let { videoList ->
                videoList.videos.forEach { video ->
                    video.getLocalisedVideoData()?.let { videoData ->
                        localisedVideoData.add(videoData)
                    }
                    // Sits inside the forEach, so it is called once per video with the list built
                    // so far; the last call carries every localised entry. An empty video list
                    // never calls it.
                    viewModel.setVideoList(localisedVideoData)
                }
            }
        }


    }

    // Maps the alarm's warn type to the matching prevention tip category
    private fun getTip(alarm: IAlarm?): Tip? {
        // A null alarm, or a warn type with no case below, returns null. RAIN and FLOOD both map
        // to the PRECIPITATION tips.
        if (alarm != null) {
            val preventionTips = PreventionTipsHolder.preventionTips
            when (alarm.warnType) {
                WarnType.HAIL -> return getTipFromAlarm(preventionTips, PreventionTipType.HAIL)
                WarnType.RAIN, WarnType.FLOOD -> return getTipFromAlarm(preventionTips, PreventionTipType.PRECIPITATION)
                WarnType.THUNDERSTORM -> return getTipFromAlarm(preventionTips, PreventionTipType.THUNDERSTORM)
                WarnType.SNOW -> return getTipFromAlarm(preventionTips, PreventionTipType.SNOW)
                WarnType.FROST -> return getTipFromAlarm(preventionTips, PreventionTipType.FROST)
                WarnType.SLIPPERINESS -> return getTipFromAlarm(preventionTips, PreventionTipType.SLIPPERINESS)
                WarnType.WIND -> return getTipFromAlarm(preventionTips, PreventionTipType.WIND)
                WarnType.FIRE -> return getTipFromAlarm(preventionTips, PreventionTipType.FIRE)
                else -> {}
            }
        }
        return null
    }

    /**
     * Linear scan that returns the first tip whose type matches, or null when none does, so
     * duplicates after the first are never reached.
     */
    private fun getTipFromAlarm(preventionTips: PreventionTips, preventionTipType: PreventionTipType): Tip? {
        for (tip in preventionTips) {
            if (tip.tipType == preventionTipType) {
                return tip
            }
        }
        return null
    }

    /**
     * FLOOD opens the flood map and FIRE the fire map; every other warn type, including NONE,
     * opens the storm map. With no alarm in the state, each falls back to its no-argument start.
     */
    private fun locationHeaderOnClick(uiState: UiState.Success) {
        when (uiState.alarmWarnType) {
            WarnType.FLOOD ->
                uiState.alarm?.let {
                    // These map starters take latitude before longitude, while the precipitation
                    // and lightning starters above take longitude first.
                    FloodMapActivityV3.start(
                        this,
                        it,
                        uiState.poiLat,
                        uiState.poiLng,
                    )
                } ?: FloodMapActivityV3.start(this)
            WarnType.FIRE ->
                uiState.alarm?.let {
                    MapFireActivity.start(
                        this,
                        it,
                        uiState.poiLat,
                        uiState.poiLng,
                    )
                } ?: MapFireActivity.start(this)
            else ->
                uiState.alarm?.let {
                    MapStormActivity.start(
                        this,
                        it,
                        uiState.poiLat,
                        uiState.poiLng,
                    )
                } ?: MapStormActivity.start(this)
        }
    }

    /**
     * Fire alarms skip the tip list and open the first entry of the fire tips directly; an empty
     * or null list opens nothing.
     */
    private fun moreTipsOnClick(uiState: UiState.Success) {
        val tip: Tip? = this.getTip(uiState.alarm)

        if (uiState.alarmWarnType == WarnType.FIRE) {
            tip?.preventionTips?.let {
                if (it.isNotEmpty()) {
                    // Tags the entry with categoryType "fire" before handing it to
                    // PreventionDetailActivity.
                    it[0].categoryType = "fire"
                    PreventionDetailActivity.start(this, it[0], false)
                }
            }
        } else {
            if (tip != null) {
                // Any other warn type opens the whole tip list; when getTip finds no tip, the
                // click does nothing.
                PreventionDetailListActivity.start(this, tip)
            }
        }
    }

    private fun shareAlarmOnClick(uiState: UiState.Success) {
        // Sharing and its tracking event both happen only when the state holds an alarm.
        uiState.alarm?.let { alarm ->
            val bundle = Bundle()
            bundle.putString("app.linkpagename", "alarm_detail")
            // storm_type is the warn type's string form, lowercased.
            val stormType = uiState.alarmWarnType.toString().lowercase()
            bundle.putString("storm_type", stormType)
            this.trackEvent("alarm_share", bundle)
            AlarmShareHelper(this, alarm).share()
        }
    }

    /**
     * With no sponsor, the event logs a null name and invokeWebView receives two empty strings.
     */
    private fun sponsorOnClick(uiState: UiState.Success) {
        val bundle = Bundle()
        bundle.putString("sponsor", uiState.sponsor?.name)
        trackFirebaseEvent("alarm_detail_sponsor_open", bundle)
        invokeWebView(uiState.sponsor?.name ?: "", uiState.sponsor?.url ?: "")
    }

    /**
     * Stores the view before raising the flag, because the fullscreen branch reads fullscreenView
     * on the recomposition that setFullScreen(true) triggers.
     */
    fun onExpand(videoData: LocalisedVideoData?, view: View?) {
        this.videoData = videoData
        this.fullscreenView = view
        viewModel.setFullScreen(true)
    }

    /**
     * Clearing the flag brings back the scaffold branch, whose LaunchedEffect restores portrait
     * orientation.
     */
    fun onCollapse() {
        viewModel.setFullScreen(false)
    }

    fun expandVideoView(view: View?, videoView: AlarmVideoView) {
        Log.e("TEST1234", "expand called")
    }

    /**
     * Recomputed on every read by calling getAspectHeight with this activity and 0.
     */
    val aspectRatioHeight: Int
        get() = getAspectHeight(this, 0)
}
