/*
 * Holds one livecam record as mapped from JSON by Gson through the SerializedName keys, and turns
 * it into the database Livecam model or into an Android Parcel. The underscore-prefixed fields
 * keep whatever nulls the JSON held, while the matching getters supply non-null fallbacks.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order with
 * the same presence flags; changing one without the other shifts every later read. Android
 * rebuilds instances through the companion CREATOR.
 */
package com.yc.weatheralarm.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.db._model.LivecamImages
import com.yc.weatheralarm.db._model.LivecamStatusV2
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Date

@Keep
data class WOLivecam(
    @SerializedName("id")
    val livecamId: Int? = null,
    val label: String? = null,
    val long: Double? = null,
    val lat: Double? = null,
    @SerializedName("poi_id")
    val poiId: Int,
    @SerializedName("shot_timestamp")
    val shotTimestamp: Date? = null,
    @SerializedName("published_at")
    val publishedAt: Date? = Date(0),
    @SerializedName("country_bounding_box")
    val countryBoundingBox: CountryBoundingBox? = null,
    val image: String? = null,
    val roundshot_id: String? = null,
    @SerializedName("status_v2")
    val _statusV2: LivecamStatusV2? = null,
    val image_medium: String? = null,
    @SerializedName("customer_name")
    val customerName: String? = null,
    @SerializedName("customer_address")
    val customerAddress: String? = null,
    @SerializedName("en")
    val _en: LivecamLanguageItem? = null,
    @SerializedName("fr")
    val _fr: LivecamLanguageItem? = null,
    @SerializedName("de")
    val _de: LivecamLanguageItem? = null,
    @SerializedName("it")
    val _it: LivecamLanguageItem? = null,
    val town: String? = null,
    @SerializedName("time_zone")
    val _timeZone: String? = "Europe/Zurich",
    val website: String? = null,
    val thumbnail: String? = null,
    val canton: String? = null,
    val interval: Int = -1,
    @SerializedName("zip_value")
    val zipValue: Int = -1,
    val nightly: Boolean = false,
    val angle: Double = 0.0,
    @SerializedName("alignment")
    val imageAlignment: Double = 0.0,
    val images: LivecamImages? = null,
    @SerializedName("altitude")
    val altitude: String? = null
) : Parcelable {

    // When the backing field is null, each language getter builds a new empty LivecamLanguageItem
    // on every access, so callers and getLivecamFromWOLivecam never receive null.
    val en: LivecamLanguageItem get() = _en ?: LivecamLanguageItem()
    val fr: LivecamLanguageItem get() = _fr ?: LivecamLanguageItem()
    val de: LivecamLanguageItem get() = _de ?: LivecamLanguageItem()
    val it: LivecamLanguageItem get() = _it ?: LivecamLanguageItem()
    // The constructor default only applies when the argument is omitted; an explicit null in
    // _timeZone still resolves to the same zone here.
    val timeZone: String get() = this._timeZone ?: "Europe/Zurich"
    // A missing status counts as NOT_WORKING, so isInWorkingState is false for it.
    val statusV2: LivecamStatusV2 get() = this._statusV2 ?: LivecamStatusV2.NOT_WORKING

    // lat, long and livecamId are force-unwrapped, so a record lacking any of them throws
    // NullPointerException here. image, image_medium and thumbnail are not carried over to
    // Livecam.
    fun getLivecamFromWOLivecam(): Livecam {
        return Livecam().apply {
            this.id = this@WOLivecam.livecamId!!
            this.name = this@WOLivecam.label
            this.altitude = this@WOLivecam.altitude
            this.latitude = this@WOLivecam.lat!!
            this.longitude = this@WOLivecam.long!!
            this.images = this@WOLivecam.images
            // The non-null getters are used, so Livecam receives empty language items instead of
            // nulls.
            this.en = this@WOLivecam.en
            this.de = this@WOLivecam.de
            this.fr = this@WOLivecam.fr
            this.it = this@WOLivecam.it
            this.shotTimestamp = this@WOLivecam.shotTimestamp
            this.publishedAt = this@WOLivecam.publishedAt
            this.countryBoundingBox = this@WOLivecam.countryBoundingBox
            this.roundshotId = this@WOLivecam.roundshot_id
            this.poiId = this@WOLivecam.poiId
            this.town = this@WOLivecam.town
            // timeZone rather than _timeZone is copied, so Livecam always gets a zone ID.
            this.timeZone = this@WOLivecam.timeZone
            this.website = this@WOLivecam.website
            this.isNightly = this@WOLivecam.nightly
            this.canton = this@WOLivecam.canton
            this.interval = this@WOLivecam.interval
            this.zipValue = this@WOLivecam.zipValue
            this.angle = this@WOLivecam.angle
            this.imageAlignment = this@WOLivecam.imageAlignment
            this.customerName = this@WOLivecam.customerName
            this.customerAddress = this@WOLivecam.customerAddress
            this.statusV2 = this@WOLivecam.statusV2
            // distance comes from calculateDistance, given the same coordinates that were
            // force-unwrapped above.
            this.distance = calculateDistance(this@WOLivecam.lat, this@WOLivecam.long)
        }
    }

    // Milliseconds elapsed since the shot. Both values are moved into the same zone, but a zone
    // change does not alter the instant, so the difference depends only on the two instants; for
    // example, a shot taken 90 seconds ago yields 90000.
    val timeDifferenceInMills: Int
        get() {
            // DateTimeZone.forID throws IllegalArgumentException for an unknown zone ID, so an
            // invalid time_zone value makes this getter throw.
            val now: DateTime = DateTime.now().withZone(DateTimeZone.forID(timeZone))
            // Joda treats a null instant as the current time, so a missing shotTimestamp yields a
            // value near zero.
            val time = DateTime(shotTimestamp).withZone(DateTimeZone.forID(timeZone))
            // The Long difference is clamped to the Int range, so gaps longer than about 24.8
            // days (Int.MAX_VALUE is about 2.1e9 ms) yield Int.MAX_VALUE.
            return (now.millis - time.millis).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
        }

    // Only the WORKING and FRESH states count as working.
    val isInWorkingState: Boolean
        get() = statusV2 == LivecamStatusV2.WORKING || statusV2 == LivecamStatusV2.FRESH

    // Nullable values are written with a leading presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (livecamId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(livecamId)
        }
        parcel.writeString(label)
        if (long == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(long)
        }
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        parcel.writeInt(poiId)
        // writeSerializable records null on its own, so these Dates need no presence flag.
        parcel.writeSerializable(shotTimestamp)
        parcel.writeSerializable(publishedAt)
        if (countryBoundingBox == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            countryBoundingBox.writeToParcel(parcel, flags)
        }
        parcel.writeString(image)
        parcel.writeString(roundshot_id)
        // The status is stored by name and restored with valueOf, which throws if the name matches
        // no constant of LivecamStatusV2.
        if (_statusV2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(_statusV2.name)
        }
        parcel.writeString(image_medium)
        parcel.writeString(customerName)
        parcel.writeString(customerAddress)
        if (_en == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _en.writeToParcel(parcel, flags)
        }
        if (_fr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _fr.writeToParcel(parcel, flags)
        }
        if (_de == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _de.writeToParcel(parcel, flags)
        }
        if (_it == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _it.writeToParcel(parcel, flags)
        }
        parcel.writeString(town)
        // The raw _timeZone is written so that a null survives the round trip and the getter
        // fallback applies again on the other side.
        parcel.writeString(_timeZone)
        parcel.writeString(website)
        parcel.writeString(thumbnail)
        parcel.writeString(canton)
        parcel.writeInt(interval)
        parcel.writeInt(zipValue)
        // The Boolean is written as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (nightly) 1 else 0)
        parcel.writeDouble(angle)
        parcel.writeDouble(imageAlignment)
        // images is the last flagged field; its nested writeToParcel must consume exactly what
        // LivecamImages.CREATOR reads back, or altitude is read from the wrong position.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
        parcel.writeString(altitude)
    }

    override fun describeContents(): Int = 0

    // Builds instances that Android restores from a Parcel.
    class Creator : Parcelable.Creator<WOLivecam> {
        override fun createFromParcel(parcel: Parcel): WOLivecam {
            // The arguments are positional in constructor order and mirror the write sequence. For
            // each flagged field, the int is read first and the value only when it is nonzero. For
            // example, a null livecamId reads 0 and yields null, so the next read is the label
            // string.
            return WOLivecam(
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
                parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
                parcel.readInt(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readInt().let { if (it != 0) parcelableCreator<CountryBoundingBox>().createFromParcel(parcel) else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) LivecamStatusV2.valueOf(parcel.readString()!!) else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) LivecamLanguageItem.CREATOR.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) LivecamLanguageItem.CREATOR.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) LivecamLanguageItem.CREATOR.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) LivecamLanguageItem.CREATOR.createFromParcel(parcel) else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt().let { if (it != 0) LivecamImages.CREATOR.createFromParcel(parcel) else null },
                parcel.readString()
            )
        }

        /**
         * The array is sized as requested and filled with nulls for the Parcel machinery to
         * populate.
         */
        override fun newArray(size: Int): Array<WOLivecam?> = arrayOfNulls(size)
    }

    // @JvmField exposes CREATOR as a static field, which is the name Android's Parcel looks up
    // through reflection when it unparcels a WOLivecam.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WOLivecam> = Creator()
    }
}
