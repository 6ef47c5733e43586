/*
 * Provides extension functions that turn livecam data into display text: whether a livecam counts
 * as new, a label and value describing its latest shot, and its name joined to its altitude label.
 */
@file:JvmName("LivecamExtension")

package com.yc.weatheralarm.helpers

import android.content.Context
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.db._model.LivecamStatusV2
import com.yc.weatheralarm.model.WOLivecam
import com.yc.weatheralarm.util.PanoramaRoundshotHelper
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import java.util.concurrent.TimeUnit

fun Livecam.isLivecamNew(): Boolean {
    return try {
        // Counts whole days from publishedAt to now in the livecam's own zone; 3.5 days counts as
        // 3, so it is new when livecamNewLabelDays is 3 or more. Any exception here yields false.
        Interval(DateTime(publishedAt).withZone(DateTimeZone.forID(this.timeZone)), DateTime.now().withZone(DateTimeZone.forID(this.timeZone))).toDuration().standardDays <= RemoteConfig.livecamNewLabelDays
    } catch (e: Exception) {
        false
    }
}

fun Livecam.getTimeLabel(context: Context, timeZone: String): Pair<String, String> {
    return when {
        shotTimestamp == null -> Pair(context.resources.getString(R.string.Livecam_NoAvailableShots), "")
        else -> {
            val difference = this.timeDifferenceInMills // in millisecond
            // A FRESH shot shows the elapsed minutes, truncated, so 150000 ms reads as 2.
            if (this.statusV2 == LivecamStatusV2.FRESH) {
                Pair(
                    context.resources.getString(R.string.Livecam_Shot_Recorded),
                    context.getString(R.string.FavoriteDetails_WebcamBar_Time, TimeUnit.MILLISECONDS.toMinutes(difference.toLong()).toInt()),
                )
            } else {
                // Older shots show the clock time of the shot, formatted in the timeZone argument
                // rather than in the livecam's own zone.
                val androidConditionDate = DateTime(this.shotTimestamp)
                val label = context.resources.getString(R.string.Livecam_Shot_RecordedAt)
                val value = PanoramaRoundshotHelper.getHoursMinutesFormat(androidConditionDate, timeZone)
                Pair(label, value)
            }
        }
    }
}

fun Livecam.getNameWithAltitude() = "${name?.trim()} ${getAltitudeLabelValue(true)?.trim()}"

/**
 * Unlike the Livecam version, there is no freshness branch, so any shot shows its recorded-at
 * time.
 */
fun WOLivecam.getTimeLabel(context: Context, timeZone: String): Pair<String, String> {
    return when {
        shotTimestamp == null -> Pair(context.resources.getString(R.string.Livecam_NoAvailableShots), "")
        else -> Pair(
            context.resources.getString(R.string.Livecam_Shot_RecordedAt),
            PanoramaRoundshotHelper.getHoursMinutesFormat(DateTime(shotTimestamp), timeZone),
        )
    }
}
