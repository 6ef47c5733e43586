/*
 * Represents one favorite entity as the service returns it: its ids and type, warn level and warn
 * types, chosen dates, alarm subscription, tile size and display info, with Gson names on the
 * mapped fields. Secondary constructors build it from an EntityInfo, a FavoriteSource, a
 * FavoriteComposite or a PersonalAlarm. writeToParcel and CREATOR must handle the same fields in
 * the same order, and each nullable value is preceded by a 1/0 presence flag. requestTimestamp is
 * set at construction and drives isStaleData.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.Constants
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.db.favorites.FavoriteSource
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LanguageItem
import com.yc.weatheralarm.model.ParsedResult
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.TileSize
import com.yc.weatheralarm.model.WarnLevel
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.model.helper.Favoriteable
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.util.TimeUtil

import java.util.Date
import java.util.concurrent.TimeUnit

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover only these primary constructor properties, so
 * requestTimestamp and orderNumber never affect equality or isEmpty.
 */
data class WOFavoriteItem @JvmOverloads constructor(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("entity_id")
    override var entityId: Int = 0,
    @SerializedName("entity_type")
    override var entityType: EntityTypes,
    @SerializedName("warn_level")
    val warnLevel: WarnLevel? = WarnLevel.ANY,
    @SerializedName("warn_codes")
    val warnTypes: List<WarnType> = listOf(),
    @SerializedName("chosen_dates")
    private var chosenDatesList: List<Date> = listOf(),
    @SerializedName("subscription")
    private var subscription: WOSubscription? = null,
    var entityInfoObject: EntityInfo = EntityInfo(),
    var poiInfo: PoiInfo = PoiInfo(),
    override var canton: String = "",
    override var zipCode: Int = 0,
    @SerializedName("tile_size")
    var tileSize: Int = TileSize.COLLAPSED.value
) : ParsedResult(), FavoriteSource, Favoriteable, Parcelable {

    /**
     * Uses the same arguments as emptyData, so a fresh instance from here compares equal to
     * emptyData.
     */
    constructor() : this(entityType = EntityTypes.PointOfInterest)

    constructor(entityInfo: EntityInfo) : this(
        entityId = entityInfo.entityId,
        entityType = entityInfo.entityType,
        entityInfoObject = entityInfo
    )

    // Timestamp the moment the data is instantiated to get the age of the data
    val requestTimestamp: Long = System.currentTimeMillis()
    /**
     * Stays -1 unless a FavoriteSource-based constructor copies it in. It is neither parceled nor
     * copied by copy().
     */
    override var orderNumber: Int = -1

    /**
     * Because a subscription is passed in, wOSubscription derives one from warnLevel (default ANY)
     * only if the source's subscription is null.
     */
    constructor(favoriteSource: FavoriteSource) : this(
        id = favoriteSource.favoriteId,
        entityId = favoriteSource.entityId,
        entityType = favoriteSource.entityType,
        chosenDatesList = favoriteSource.chosenDates,
        subscription = favoriteSource.wOSubscription
    ) {
        orderNumber = favoriteSource.orderNumber
        canton = favoriteSource.canton
        zipCode = favoriteSource.zipCode
    }

    override val favoriteId: Int
        get() = id

    /**
     * Runs the FavoriteSource constructor first, then sets the label, falling back to an empty
     * LabelsHolder when the favorite has none, and sets the tile size from the stored favorite.
     */
    constructor(favorite: FavoriteComposite) : this(favorite as FavoriteSource) {
        entityId = favorite.entityId
        entityInfoObject = EntityInfo(
            entityType = favorite.entityType,
            entityId = favorite.entityId,
            labelsHolder = favorite.favorite.label ?: LabelsHolder()
        )
        orderNumber = favorite.orderNumber
        subscription = favorite.wOSubscription
        chosenDatesList = favorite.chosenDates
        tileSize = favorite.favorite.tileSize
    }

    /**
     * A null alarm id becomes 0 for both entityId and the EntityInfo, and the alarm title fills
     * all four LanguageItem slots.
     */
    constructor(favorite: PersonalAlarm) : this(
        entityId = favorite.id ?: 0,
        entityType = EntityTypes.PersonalAlarm,
        entityInfoObject = EntityInfo(
            EntityTypes.PersonalAlarm,
            favorite.id ?: 0,
            LabelsHolder(
                LanguageItem(favorite.title),
                LanguageItem(favorite.title),
                LanguageItem(favorite.title),
                LanguageItem(favorite.title)
            )
        )
    )

    override var chosenDates: List<Date>
        get() = chosenDatesList
        set(value) {
            chosenDatesList = value
        }

    val eventChosenDates: List<Date>
        get() = chosenDatesList

    var entityInfo: EntityInfo
        get() = entityInfoObject
        set(value) {
            entityInfoObject = value
        }

    // Lazily derives a subscription from the warn level when none was set
    override val wOSubscription: WOSubscription?
        get() {
            // The derived subscription is stored in the field, so it is built at most once. Before
            // the first read, hasAlarmSubscription and writeToParcel still see a null field.
            if (subscription == null && warnLevel != null) {
                subscription = WOSubscription(warnLevel.transformToLevel(), warnTypes)
            }
            return subscription
        }

    fun setSubscription(subscription: WOSubscription?) {
        this.subscription = subscription
    }

    /**
     * Joins the string form of entityType with entityId, so two items with the same type and
     * entity id get the same key.
     */
    val key: String
        get() = "entity_type=$entityType;entity[id=$entityId]"

    val labelsHolder: LabelsHolder get() = entityInfo.labelsHolder

    val title: String
        get() = labelsHolder.title

    /**
     * Reads the backing field rather than wOSubscription, so it gives false until a subscription
     * was passed in, set, or lazily derived.
     */
    fun hasAlarmSubscription(): Boolean = subscription?.isSubscribed() ?: false

    /**
     * Uses data-class equality against a newly built default instance, so it holds only when every
     * primary constructor value matches the defaults.
     */
    val isEmpty: Boolean
        get() = this == emptyData

    fun isType(type: EntityTypes): Boolean {
        return entityType == type
    }

    val isLocationZipType: Boolean
        get() {
            return isType(EntityTypes.PointOfInterest)
        }

    /**
     * 0 is the default id, so any item built without a stored id, such as one from the EntityInfo
     * or PersonalAlarm constructors, reports invalid.
     */
    override fun isValid() = id != 0

    /**
     * Converts the refresh constant from seconds to milliseconds and compares it with the time
     * elapsed since this object was created. An unparceled copy gets a new timestamp.
     */
    val isStaleData: Boolean
        get() = TimeUtil.isOlderThen(
            requestTimestamp,
            TimeUnit.SECONDS.toMillis(Constants.PARAM_TIME_FOR_REFRESH_FAVORITES_SEC)
        )

    companion object {
        // The getter builds a new instance on every access.
        @JvmStatic
        val emptyData: WOFavoriteItem
            get() = WOFavoriteItem(
                entityType = EntityTypes.PointOfInterest
            )

        @JvmField
        val CREATOR: Parcelable.Creator<WOFavoriteItem> = object : Parcelable.Creator<WOFavoriteItem> {
            // Each read mirrors a write in writeToParcel in the same order. A null string hits
            // `!!` and throws, and an unknown enum name makes enumValueOf throw.
            override fun createFromParcel(parcel: Parcel) =
                WOFavoriteItem(
                    id = parcel.readInt(),
                    entityId = parcel.readInt(),
                    entityType = enumValueOf(parcel.readString()!!),
                    warnLevel = if (parcel.readInt() == 0) null else enumValueOf<WarnLevel>(parcel.readString()!!),
                    warnTypes = MutableList(parcel.readInt()) { enumValueOf(parcel.readString()!!) },
                    chosenDatesList = MutableList(parcel.readInt()) { parcel.readSerializable() as Date },
                    subscription = if (parcel.readInt() == 0) null else WOSubscription.CREATOR.createFromParcel(parcel),
                    entityInfoObject = EntityInfo.CREATOR.createFromParcel(parcel),
                    poiInfo = PoiInfo.CREATOR.createFromParcel(parcel),
                    canton = parcel.readString()!!,
                    zipCode = parcel.readInt(),
                    tileSize = parcel.readInt()
                )

            override fun newArray(size: Int): Array<WOFavoriteItem?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(entityId)
        dest.writeString(entityType.name)
        // Writes 1 and then the name, or 0 alone, which createFromParcel checks before reading a
        // name.
        warnLevel?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        // Each list is written as a count followed by its elements. The reader uses that count to
        // size MutableList.
        dest.writeInt(warnTypes.size)
        warnTypes.forEach { dest.writeString(it.name) }
        dest.writeInt(chosenDatesList.size)
        // Dates go through Java serialization and are read back with readSerializable and a cast
        // to Date.
        chosenDatesList.forEach { dest.writeSerializable(it) }
        // Uses the raw field, so a subscription that has not yet been derived is written as
        // absent.
        subscription?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        entityInfoObject.writeToParcel(dest, flags)
        poiInfo.writeToParcel(dest, flags)
        dest.writeString(canton)
        dest.writeInt(zipCode)
        dest.writeInt(tileSize)
    }

    override fun describeContents(): Int {
        return 0
    }

}
