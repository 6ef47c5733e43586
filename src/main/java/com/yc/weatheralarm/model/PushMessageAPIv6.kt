/*
 * Holds a weather-alarm push payload decoded by Gson from JSON whose short keys map onto the
 * fields, and turns it into display text, a title, a zip and alarm matches. normalize resolves the
 * cached alarm type, URL-decodes message and parses the nested aps string into apsPush; it runs
 * from init and again in parse. The getters fall back through several fields in a fixed order.
 * Parcel writing and CREATOR handle the fields in constructor order, so the two must change
 * together.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.alarm.SharableAlarm
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.CollectionUtils
import timber.log.Timber
import com.google.gson.annotations.SerializedName
import java.io.StringReader
import java.net.URLDecoder

/**
 * JSON format:
 * T - type
 * P - page
 * H - header
 * S - contentTitle
 * L - contentText
 * AID - alarmID
 * MID - MID
 *
 */
@Deprecated("Use PushMessage instead")
data class PushMessageAPIv6(
    @Deprecated("")
    @field:SerializedName("data.zip")
    private val zip: String? = null,

    @SerializedName("T")
    val type: String? = null,

    @Deprecated("")
    @SerializedName("data.message")
    private var message: String? = null,

    @Deprecated("")
    @SerializedName("message")
    private val messageEvent: String? = null,

    @Deprecated("")
    @SerializedName("S")
    private val contentTitle: String? = null,

    @Deprecated("")
    @SerializedName("L")
    private val contentText: String? = null,

    @SerializedName("debug")
    private val dbg: String? = null,

    @SerializedName("P")
    private val page: String? = null,

    @SerializedName("AID")
    val alarmID: Int = 0,

    @SerializedName("MID")
    var mid: Int = 0,

    @Deprecated("")
    @SerializedName("H")
    private val header: String? = null,

    @SerializedName("SENDER_ID")
    private val senderId: String? = null,

    @SerializedName("collapse_key")
    private val collapseKey: String? = null,


    @SerializedName("from")
    private val from: String? = null,


    @SerializedName("r")
    private val zipId: String? = null,

    @SerializedName("AIDS")
    private val alarmIDs: String? = null,


    @SerializedName("level")
    var level: Int = 0,


    @SerializedName("subtype")
    var subtype: String? = null,


    @SerializedName("title")
    internal val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,


    @SerializedName("body-short")
    internal val text: String? = null,

    @SerializedName("aps")
    private val apsPushString: String? = null
) : Parcelable, SharableAlarm {

    // Cached result of AlarmType.getAlarmType(type), filled by normalize; the is...AlarmType
    // properties read only this cache.
    private var alarmType: AlarmType? = null
    // Parsed form of the aps string; stays null when that string is absent, because Gson returns
    // null for null input.
    var apsPush: ApsPush? = null

    // Runs on every construction, including CREATOR, so a copy rebuilt from a Parcel gets
    // alarmType and apsPush again.
    init {
        normalize()
    }

    // Re-parses the AIDS JSON array on every read: "[3,7]" gives [3, 7]; a missing AIDS gives
    // null, and malformed JSON is logged and gives an empty list.
    private val alarmItems: List<Int>?
        get() {
            try {
                val typeToken: TypeToken<List<Int>> =
                    object : TypeToken<List<Int>>() {}
                val gson: Gson = InjectorUtils.buildGson()
                return if (alarmIDs == null) {
                    null
                } else gson.fromJson(StringReader(alarmIDs), typeToken.type)
            } catch (x: JsonParseException) {
                Timber.e(x, "Error parsing alarmIDs")
                return emptyList()
            }
        }

    private fun normalize() {
        alarmType = AlarmType.getAlarmType(type)
        // A null message becomes empty before decoding. If decoding throws, for example on a bad %
        // escape, message keeps its undecoded text; "Heavy+rain" decodes to "Heavy rain".
        message = StringUtils.nullToEmpty(message)
        try {
            message = URLDecoder.decode(
                message, "UTF-8"
            )
        } catch (e: Exception) {
            // Intentionally left empty, don't care
        }
        // The aps value arrives as a JSON string inside the payload, so it needs a second Gson
        // pass.
        apsPush = InjectorUtils.buildGson()
            .fromJson(apsPushString, ApsPush::class.java)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Writes 22 values in exactly the order CREATOR passes them back to the constructor; adding,
    // removing or reordering one here without changing CREATOR would shift every later value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(zip)
        dest.writeString(type)
        dest.writeString(message)
        dest.writeString(messageEvent)
        dest.writeString(contentTitle)
        dest.writeString(contentText)
        dest.writeString(dbg)
        dest.writeString(page)
        dest.writeInt(alarmID)
        dest.writeInt(mid)
        dest.writeString(header)
        dest.writeString(senderId)
        dest.writeString(collapseKey)
        dest.writeString(from)
        dest.writeString(zipId)
        dest.writeString(alarmIDs)
        dest.writeInt(level)
        dest.writeString(subtype)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(text)
        dest.writeString(apsPushString)
    }

    // A flood alarm matched against a flood-type message with a non-empty AIDS list is looked up
    // in that list: for alarm id 7 and AIDS "[3,7]" it matches even when AID is 0. Every other
    // case compares only AID with the alarm id.
    fun containsAlarm(alarm: Alarm?): Boolean {
        if (alarm == null) {
            return false
        }
        // Flood alarm should check other ids
        return if (alarm.isFloodAlarm && isFloodAlarmType && !CollectionUtils.isEmpty(
                alarmItems
            )
        ) {
            alarmItems!!.contains(alarm.id)
        } else {
            alarmID == alarm.id
        }
    }

    // Resolves the type again if the cache is still null, so a later call can fill it.
    fun getAlarmType(): AlarmType? {
        if (alarmType == null) {
            alarmType = AlarmType.getAlarmType(type)
        }
        return alarmType
    }

    override fun getShareSubject(): String {
        return StringUtils.join(title, subtitle)
    }

    override fun getShareText(): String {
        return StringUtils.join(title, subtitle, getText())
    }

    override fun getStormType(): String {
        return ""
    }

    // Priority is body-short text if not blank, then the old message event for event-type alarms
    // if not blank, then the decoded message; a null result becomes "".
    fun getText(): String {
        return if (text.isNullOrBlank()) {
            if (isEventAlarmType && !messageEvent.isNullOrBlank()) {
                messageEvent
            } else {
                message
            }
        } else {
            text
        } ?: ""
    }

    val ticker: String
        get() = StringUtils.nullToEmpty(
            StringUtils.firstNotEmpty(
                contentTitle,
                messageEvent,
                message,
                InjectorUtils.getAppContext().getString(R.string.ticker_default)
            )
        )

    // Falls back from title to H header to S contentTitle, and finally to the app name resource
    // when all are blank.
    fun getTitle(): String =
        if (title.isNullOrBlank()) {
            if (!header.isNullOrBlank()) header else if (!contentTitle.isNullOrBlank()) contentTitle else InjectorUtils.getAppContext()
                .getString(R.string.app_name)
        } else {
            title
        }

    // The data.zip key wins over r; if both are blank the result is "".
    fun getZip(): String =
        if (!zip.isNullOrBlank()) zip else if (!zipId.isNullOrBlank()) zipId!! else ""

    // These checks are false while alarmType is unresolved, because they do not call getAlarmType.
    val isEventAlarmType: Boolean
        get() = alarmType?.isEvent() ?: false

    val isFloodAlarmType: Boolean
        get() = alarmType?.isFlood() ?: false

    val isInfoAlarmType: Boolean
        get() = alarmType?.isInfo() ?: false

    val isSRFAlarmType: Boolean
        get() = alarmType?.isSfMeteo() ?: false

    companion object {
        @Deprecated("Use PushMessage instead")
        fun parse(data: String?): PushMessageAPIv6? {
            // Blank or null input returns null without calling Gson.
            if (StringUtils.isBlankOrNull(data)) {
                return null
            }
            var message: PushMessageAPIv6? = null
            try {
                message = InjectorUtils.buildGson()
                    .fromJson(data, PushMessageAPIv6::class.java)
                // The init block may not see the parsed values when Gson builds the object, so
                // normalize is run again on the filled fields.
                message.normalize()
                Timber.d("Parsed message: %s", message)
            } catch (x: JsonParseException) {
                // Failures are logged, not rethrown; the caller gets null if fromJson itself
                // failed.
                Timber.e(x, "Error parsing bundle")
            } catch (e: Exception) {
                Timber.e(e, "Error while parsing PushMessage")
            }
            return message
        }

        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PushMessageAPIv6> = object : Parcelable.Creator<PushMessageAPIv6> {
            // Reads values in writeToParcel's order: strings and ints must line up position by
            // position with the constructor's parameters.
            override fun createFromParcel(`in`: Parcel): PushMessageAPIv6 {
                return PushMessageAPIv6(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<PushMessageAPIv6?> {
                return arrayOfNulls(size)
            }
        }
    }
}
