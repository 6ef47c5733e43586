package com.yc.weatheralarm.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.yc.weatheralarm.R
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.model.alarm.SharableAlarm
import com.yc.weatheralarm.util.InjectorUtils
import json.JsonFieldName
import kotlinx.parcelize.Parcelize
import logging.AppLogger
import app.ui.StringUtils
import java.util.Locale

/**
 * Push payload with its nested "aps" and "alert" JSON held as strings; the parsed objects are
 * rebuilt from those strings by normalize().
 */
@Suppress("unused")
@Keep
@Parcelize
data class PushMessage(
    @JsonFieldName("alert") val alertString: String? = null,
    @JsonFieldName("poi_id") val poiId: Int = 0,
    @JsonFieldName("alarm_id") val alarmID: Int = 0,
    @JsonFieldName("event_id") val eventID: Int = 0,
    @JsonFieldName("message_id") val messageId: Int = 0,
    @JsonFieldName("level") val level: Int = 0,
    @JsonFieldName("category") val category: String? = null,
    /**
     * Subtype of event, if there is one.
     */
    @JsonFieldName("subtype") val subtype: String = "",
    @JsonFieldName("aps") private val apsPushString: String? = null
) : SharableAlarm, Parcelable {

    var apsPush: ApsPush? = null
    var alertValue: Alert? = null

    private var alarmType: AlarmType? = null

    /**
     * Runs on every constructor call, so values built here are derived from the raw strings and
     * category, not carried in.
     */
    init {
        normalize()
    }

    private fun normalize() {
        alarmType = AlarmType.getAlarmType(category)
        // A null or missing "aps" string leaves apsPush as whatever this Gson call returns for
        // null input; no error is caught here.
        apsPush =  InjectorUtils.buildGson().fromJson(ApsPush::class.java, apsPushString)
        alertValue = InjectorUtils.buildGson().fromJson(Alert::class.java, alertString)
    }

    /**
     * Recomputes from category when the cached value is null, which covers instances whose fields
     * were filled without running the constructor.
     */
    fun getAlarmType(): AlarmType? {
        return if (alarmType == null) {
            alarmType = AlarmType.getAlarmType(category)
            alarmType
        } else alarmType
    }

    /**
     * Subtype is matched to a WarnType name case-insensitively; an empty or unknown subtype yields
     * NONE, and unknown ones are also logged.
     */
    fun getAlarmSubType(): WarnType {
        return if (!subtype.isEmpty()) {
            try {
                enumValueOf<WarnType>(subtype.uppercase(Locale.US))
            } catch (e: Exception) {
                AppLogger.error(e, "Error resolving push subtype %s", subtype)
                WarnType.NONE
            }
        } else {
            WarnType.NONE
        }
    }

    /**
     * These checks read the field directly, so they see null (and return false) where
     * getAlarmType() would have recomputed.
     */
    fun isEventAlarmType(): Boolean {
        return alarmType?.isEvent() == true
    }

    fun isFloodAlarmType(): Boolean {
        return alarmType?.isFlood() == true
    }

    fun isFireAlarmType(): Boolean {
        return alarmType?.isFire() == true
    }

    fun isInfoAlarmType(): Boolean {
        return alarmType?.isInfo() == true
    }

    fun isSRFAlarmType(): Boolean {
        return alarmType?.isSfMeteo() == true
    }

    fun isPersonalAlarmType(): Boolean {
        return alarmType?.isPersonalAlarm() == true
    }

    override fun getShareSubject(): String {
        val title = alertValue?.title
        val subtitle = alertValue?.subtitle
        return StringUtils.joinNotEmpty(title, subtitle)
    }

    override fun getShareText(): String {
        val title = alertValue?.title
        val subtitle = alertValue?.subtitle

        return StringUtils.joinNotEmpty(title, subtitle, getText())
    }

    override fun getStormType(): String {
        return subtype
    }

    fun getSubtitle(): String {
        return alertValue?.subtitle ?: ""
    }

    fun getText(): String {
        return alertValue?.body ?: ""
    }

    /**
     * Falls back from body to title to the resource string; returns empty if all are empty and no
     * context exists.
     */
    fun getTicker(): String {
        val text = alertValue?.body
        val title = alertValue?.title
        val appName = WeatherAlarmApplication.getContext()?.getString(2132017223)

        return StringUtils.nullToEmpty(StringUtils.firstNotEmpty(text, title, appName ))
    }

    /**
     * Unlike getTicker, this requires a context when the title is blank and throws if none is set.
     */
    fun getTitle(): String {
        val title = alertValue?.title
        return if (title.isNullOrBlank()) {
            WeatherAlarmApplication.getContext()!!.getString(R.string.app_name)
        } else {
            alertValue?.title ?: ""
        }
    }

    companion object {
        @JvmStatic
        fun parse(data: String?): PushMessage? {
            if (StringUtils.isBlankOrNull(data)) return null

            var message: PushMessage? = null
            try {
                // Gson may fill fields without running init, so normalize() is called explicitly
                // to derive the parsed objects.
                message = InjectorUtils.buildGson().fromJson(PushMessage::class.java, data)
                try {
                    message!!.normalize()
                    AppLogger.debug("Parsed message: %s", message)
                } catch (x: JsonParseException) {
                    AppLogger.error(x, "Error parsing bundle");
                } catch (e: Exception) {
                    AppLogger.error(e, "Error while parsing PushMessage")
                }
            } catch (x: JsonParseException) {
                AppLogger.error(x, "Error parsing bundle");
            } catch (e: Exception) {
                AppLogger.error(e, "Error while parsing PushMessage")
            }
            // If we have a valid message, return it.
            if (isValid(message)) return message

            val messageV6 = PushMessageAPIv6.parse(data).toPushMessage()

            if (isValid(messageV6)) {
                return messageV6
            }

            return message
        }
    }
}
