/*
 * Shows a headed list of localized videos, each in a classic AlarmVideoView hosted by AndroidView.
 * AlarmVideoViews draws nothing when the list is null or empty. Otherwise it shows one header and
 * one embedded view per non-null entry, and each view receives its data only when a YouTube id can
 * be taken from the entry's URL.
 */
package com.yc.weatheralarm.activities.compose.alarm.views

import android.content.Context

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.alarm.StandardHeader
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.model.LocalisedVideoData
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.view.AlarmVideoView

import java.util.ArrayList

@Composable
internal fun AlarmVideoViewComposable(
	videoData: LocalisedVideoData,
	onExpand: () -> Unit = {}
) {
	AndroidView(
		factory = { context: Context -> AlarmVideoView(context).apply {
			// A null URL is passed as an empty string. This factory runs only when the view is
			// created, so later changes to videoData are not applied.
			val videoId = UrlUtil.getYoutubeVideoId(videoData.videoUrl ?: "")
			if (videoId != null) this.setData(videoData, videoId)
		} },
		modifier = Modifier
			.fillMaxWidth()
			.padding(start = 20.dp, end = 20.dp)
	)
}

@Composable
internal fun AlarmVideoViews(
	alarmWarnType: WarnType = WarnType.NONE,
	videoList: ArrayList<LocalisedVideoData>? = null,
	onExpand: () -> Unit = {}
) {
	if (!videoList.isNullOrEmpty()) {
		Column(Modifier.fillMaxWidth()) {
			StandardHeader(
				icon = painterResource(R.drawable.ic_ondemand_video),
				title = stringResource(id = CoreR.string.AlarmDetails_Videos_Header),
				showArrow = false,
			)

			// Null entries are skipped, so if every entry is null the header still shows with no
			// videos under it.
			videoList.filterNotNull().forEach {
				AlarmVideoViewComposable(it, onExpand)
			}
		}
	}
}
