/*
 * Describes one weather-map overlay frame read by Gson from JSON, with time, image URLs and enum
 * fields for type, category, term and interval. The last three var fields have no serialized name
 * and start unset, so a frame becomes valid only once a position and a local file path are
 * assigned. Frames sort by timestamp, and generateLocalImagePath turns type, category and per-type
 * position into the file path for the stored image.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.URLConstants
import com.yc.weatheralarm.util.TimeUtil
import java.util.Date
import com.google.gson.annotations.SerializedName
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.Minutes

data class MapFrame(
    @field:SerializedName("time")
    val timestampField: Date? = null,
    @field:SerializedName("url")
    val url: String = "",
    @field:SerializedName("high_res_png")
    val highResUrl: String = "",
    @field:SerializedName("frame_type")
    val frameType: FrameType = FrameType.UNKNOWN,
    @field:SerializedName("category")
    val category: MapFrameCategory = MapFrameCategory.UNKNOWN,
    @field:SerializedName("term")
    val term: MapFrameTerm = MapFrameTerm.UNKNOWN,
    @field:SerializedName("interval")
    val interval: MapFrameInterval = MapFrameInterval.UNKNOWN,
    var localPath: String? = null,
    var position: Int = -1,
    var positionForMapType: Int = 0,
) : Comparable<MapFrame>, DrawableFrame {
    override fun getTimestamp(): Date? = timestampField

    override fun getMapFrameTerm(): MapFrameTerm = term

    // Hours between now and the frame time, rounded to the nearest hour; -1 without a timestamp.
    fun calculateHoursDifference(): Int {
        if (timestamp == null) return -1

        val now = DateTime.now()
        val frameTime = DateTime(timestamp)
        val minutesDifference = Minutes.minutesBetween(now, frameTime).minutes
        // Minutes are positive for future frames, and halves round away from zero: 30 gives 1, 90
        // gives 1 plus 1, so 2, -90 gives -1 minus 1, so -2, and -70 gives -1.
        return when {
            // Within the first hour, -45 reaches the inner else branch: -45 / 60 is 0, and the
            // remainder of 45 is at least 30, so the result is -1.
            abs(minutesDifference.toDouble()) < 60 -> when {
                minutesDifference >= 30 -> 1
                minutesDifference > -30 -> 0
                else -> minutesDifference / 60 - if (abs(minutesDifference % 60) < 30) 0 else 1
            }

            minutesDifference < 0 -> {
                minutesDifference / 60 - if (abs(minutesDifference % 60) < 30) 0 else 1
            }

            else -> minutesDifference / 60 + if (minutesDifference % 60 < 30) 0 else 1
        }
    }

    val time: String
        get() {
            return if (timestamp == null) {
                ""
            } else {
                TimeUtil.getTime(DateTime(timestamp))
            }
        }

    val isValid: Boolean
        get() {
            // Position defaults to -1 and localPath to null, so a freshly parsed frame is invalid
            // until both are set.
            return position != -1 && !localPath.isNullOrEmpty()
        }

    override fun compareTo(other: MapFrame): Int {
        // compareValues puts frames with a null timestamp before all dated ones.
        return compareValues(timestamp, other.timestamp)
    }

    override fun isForecastCategory(): Boolean = category.isForecastCategory


    override fun isHistoricCategory(): Boolean = category.isHistoricCategory

    override fun isLightningType(): Boolean = frameType.isLightningType

    override fun isPrecipitationType(): Boolean = frameType.isPrecipitationType

    override fun isShortTermFrameType(): Boolean = term.isShortTerm

    companion object {
        val comparator: Comparator<MapFrame>
            get() = compareBy { it.timestamp }
    }
}

fun MapFrame.generateLocalImagePath(): String {
    // Padded to three digits, so 7 becomes 007 and the path ends in the category, an underscore,
    // 007 and the extension taken from the URL.
    val newPosition = positionForMapType.toString().padStart(3, '0')
    val fileName = StringBuilder(URLConstants.sdPathOverlays)
    fileName.append(frameType.rawValue)
    fileName.append("/")
    fileName.append(category.rawValue)
    fileName.append("_")
    fileName.append(newPosition)
    fileName.append(URLConstants.resolveExtension(url))
    return fileName.toString()
}
