/*
 * Models an incoming push notification that Gson decodes from JSON. The raw category and subtype
 * become typed values, and the nested aps and alert JSON strings are decoded into their own
 * objects. parse decodes the current layout first; if the result fails isValid, it reads the data
 * as PushMessageAPIv6 and converts it through PushMessageBuilder. normalize fills the derived
 * fields, and the title, text and share getters all read from alertValue.
 */
package com.yc.weatheralarm.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.yc.weatheralarm.R
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.model.alarm.SharableAlarm
import com.yc.weatheralarm.util.InjectorUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import app.ui.StringUtils
import java.util.Locale

@Suppress("unused")
@Keep
@Parcelize
data class PushMessage(
    @SerializedName("alert") val alertString: String? = null,
    @SerializedName("poi_id") val poiId: Int = 0,
    @SerializedName("alarm_id") val alarmID: Int = 0,
    @SerializedName("event_id") val eventID: Int = 0,
    @SerializedName("message_id") val messageId: Int = 0,
    @SerializedName("level") val level: Int = 0,
    @SerializedName("category") val category: String? = null,
    /**
     * Subtype of event, if there is one.
     */
    @SerializedName("subtype") val subtype: String = "",
    @SerializedName("aps") private val apsPushString: String? = null
) : SharableAlarm, Parcelable {

    /**
     * Derived from the aps JSON string by normalize, or assigned directly by PushMessageBuilder.
     */
    var apsPush: ApsPush? = null
    /**
     * Decoded from the alert JSON string; every text getter below reads title, subtitle and body
     * from here.
     */
    var alertValue: Alert? = null

    /**
     * Recomputed from category when null, which covers instances whose fields were filled without
     * running the constructor.
     */
    var alarmType: AlarmType? = null
        get() {
            if (field == null) {
                field = AlarmType.getAlarmType(category)
            }
            return field
        }
        private set

    /**
     * Runs on every construction, so builder-made instances also pass through normalize before
     * their fields are assigned.
     */
    init {
        normalize()
    }

    /**
     * Rebuilds all three derived fields from the raw fields, overwriting whatever they held
     * before, so callers must assign apsPush or alertValue only after this has run.
     */
    private fun normalize() {
        alarmType = AlarmType.getAlarmType(category)
        apsPush =  InjectorUtils.buildGson().fromJson(apsPushString, ApsPush::class.java)
        alertValue = InjectorUtils.buildGson().fromJson(alertString, Alert::class.java)
    }

    /**
     * Upper-cases the subtype with a fixed locale and looks it up by enum constant name. For
     * example, "abc" becomes "ABC", and if no constant has that name the exception is logged and
     * NONE is returned.
     */
    fun getAlarmSubType(): WarnType {
        return if (!subtype.isEmpty()) {
            try {
                enumValueOf<WarnType>(subtype.uppercase(Locale.US))
            } catch (e: Exception) {
                Timber.e(e, "Error resolving push subtype %s", subtype)
                WarnType.NONE
            }
        } else {
            WarnType.NONE
        }
    }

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
        return StringUtils.join(title, subtitle)
    }

    override fun getShareText(): String {
        val title = alertValue?.title
        val subtitle = alertValue?.subtitle

        return StringUtils.join(title, subtitle, getText())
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
     * Returns the first non-empty value among the body, the title and an application string, or an
     * empty string when all three are absent.
     */
    fun getTicker(): String {
        val text = alertValue?.body
        val title = alertValue?.title
        val appName = WeatherAlarmApplication.getContext()?.getString(2132017223)

        return StringUtils.nullToEmpty(StringUtils.firstNotEmpty(text, title, appName ))
    }

    /**
     * A blank or missing title falls back to the app_name resource.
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
        /**
         * Returns null for blank input; otherwise it returns the first valid decoding, or the
         * current-format result even when that result is invalid or null.
         */
        @JvmStatic
        fun parse(data: String?): PushMessage? {
            if (StringUtils.isBlankOrNull(data)) return null

            var message: PushMessage? = null
            try {
                message = InjectorUtils.buildGson().fromJson(data, PushMessage::class.java)
                try {
                    // Gson assigns the fields after any constructor work, so the derived fields
                    // are recomputed here from the values it just filled.
                    message!!.normalize()
                    Timber.d("Parsed message: %s", message)
                } catch (x: JsonParseException) {
                    Timber.e(x, "Error parsing bundle");
                } catch (e: Exception) {
                    Timber.e(e, "Error while parsing PushMessage")
                }
            } catch (x: JsonParseException) {
                Timber.e(x, "Error parsing bundle");
            } catch (e: Exception) {
                Timber.e(e, "Error while parsing PushMessage")
            }
            // If we have a valid message, return it.
            if (message.isValid()) return message

            // Fallback for payloads in the v6 layout, tried only when the first decoding is null
            // or invalid.
            val messageV6 = PushMessageAPIv6.parse(data).toPushMessage()

            if (messageV6.isValid()) {
                return messageV6
            }

            return message
        }
    }
}

/**
 * A message counts as valid if it has a usable alarm type or decoded aps data. For example, an
 * unrecognised category gives a null alarmType, so the message is valid only when apsPush is
 * non-null.
 */
fun PushMessage?.isValid(): Boolean {
  return this != null && (this.isValidAlarmType() || apsPush != null)
}

/**
 * For METEO, validity depends on the subtype resolving to an accepted WarnType; any other non-null
 * type is accepted as is.
 */
fun PushMessage?.isValidAlarmType(): Boolean {
  return when (this?.alarmType) {
    null -> false
    AlarmType.METEO -> getAlarmSubType().isValidWarnType()
    else -> true
  }
}

/**
 * Maps v6 fields onto a current message, replacing a null type, subtype or subtitle with an empty
 * string.
 */
fun PushMessageAPIv6?.toPushMessage(): PushMessage? {
  return this?.let {
    PushMessageBuilder()
        .category(type ?: "")
        .alarmID(alarmID)
        .eventID(alarmID)
        .messageId(mid)
        .level(level)
        .subtype(subtype ?: "")
        .apsPush(apsPush)
        .alert(Alert(this.title, this.subtitle ?: "", this.text))
        .build()
  }
}
