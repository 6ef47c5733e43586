/*
 * Carries what a detail screen needs in order to open: the target entity, an optional day, push
 * text, livecam and poi ids, and refresh flags, and sends them through Android Parcels. Companion
 * factories turn push messages, location items, search results or raw ids into an instance. When
 * the input is null or of an unsupported kind, they fall back to an all-default instance whose
 * isValid is false. writeToParcel and Creator.createFromParcel must keep the same field order,
 * because the parcel holds values without names.
 */
package com.yc.weatheralarm.model.helper

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PushMessage

import timber.log.Timber

import java.util.Date

data class DetailPageDTO @JvmOverloads constructor(
        @Deprecated(message = "Replace with entityInfo")
        val zipCode: Int = -1,
        val dayToOpen: Date? = null,
        val pushMessageText: String? = null,
        val liveCamId: Int = -1,
        @Deprecated(message = "Replace with entityInfo")
        val zipId: Int = -1,
        val isCurrentLocation: Boolean = false,
        val isForceRefreshOnEventMessage: Boolean = false,
        val entityInfo: EntityInfo? = null,
        val locationName: String? = null,
        val poiId: Int = 0
) : Parcelable {

    /**
     * True when entityInfo is a point of interest, a water station or an event, or when liveCamId
     * holds anything but -1; a default instance meets none of these, so it is invalid.
     */
    val isValid: Boolean
        get() = isPoIEntityType() || isWaterStationValid() || isEventValid() || isLivecamValid()

    fun isLivecamValid(): Boolean = liveCamId != -1

    constructor(entity: EntityInfo?) : this(entityInfo = entity)

    /**
     * Passes only the entity, the current-location flag and the day; every other field keeps its
     * default, e.g. liveCamId stays -1.
     */
    constructor(entity: EntityInfo?, isCurrentLocation: Boolean, dayToOpen: Date?) : this(
        dayToOpen = dayToOpen,
        isCurrentLocation = isCurrentLocation,
        entityInfo = entity)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, with booleans as 1 or 0; createFromParcel reads them
     * back by position, so adding or moving a field means changing both in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(zipCode)
        parcel.writeSerializable(dayToOpen)
        parcel.writeString(pushMessageText)
        parcel.writeInt(liveCamId)
        parcel.writeInt(zipId)
        parcel.writeInt(if (isCurrentLocation) 1 else 0)
        parcel.writeInt(if (isForceRefreshOnEventMessage) 1 else 0)
        parcel.writeParcelable(entityInfo, flags)
        parcel.writeString(locationName)
        parcel.writeInt(poiId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DetailPageDTO> = Creator()

        @JvmStatic
        fun buildForEvent(parsedEventIdValue: Int): DetailPageDTO {
            val entity = EntityInfo(EntityTypes.Event, parsedEventIdValue, LabelsHolder())

            return DetailPageDTO(entity)
        }

        @JvmStatic
        fun buildForPoiId(poiId: Int): DetailPageDTO {
            val entity = EntityInfo(EntityTypes.PointOfInterest, poiId, LabelsHolder())
            return DetailPageDTO(entity)
        }

        @JvmStatic
        fun buildForStationId(poiId: Int): DetailPageDTO {
            val entity = EntityInfo(EntityTypes.WaterMeasurementStation, poiId, LabelsHolder())
            return DetailPageDTO(entity)
        }

        @JvmStatic
        fun build(pushMessage: PushMessage?): DetailPageDTO {
            if (pushMessage == null)
                return DetailPageDTO()

            try {
                if (pushMessage.isEventAlarmType()) {
                    val entity: EntityInfo? = EntityInfo(EntityTypes.Event, pushMessage.eventID, LabelsHolder())
                    return DetailPageDTO(entityInfo = entity, pushMessageText = pushMessage.getText())
                } else {
                    return DetailPageDTO()
                }
            } catch (e: Exception) {
                Timber.e(e)
                return DetailPageDTO()
            }
        }

        @JvmStatic
        fun build(item: LocationItem?): DetailPageDTO {
            if (item == null)
                return DetailPageDTO()
            if (item.isLocationFavorite)
                return DetailPageDTO(entity = item.entityInfo, isCurrentLocation = item.isCurrentLocation, dayToOpen = item.selectedDay)
            if (item.isWaterFavorite)
                return DetailPageDTO(entityInfo = item.entityInfo)
            if (item.isEventFavorite()) {
                // E.g. three event messages make isForceRefreshOnEventMessage true; a null or
                // empty list makes it false.
                val messageCount = item.getEventMessages()?.size ?: 0
                val isForceRefresh = messageCount > 0
                return DetailPageDTO(entityInfo = item.entityInfo, isForceRefreshOnEventMessage = isForceRefresh)
            }
            return DetailPageDTO()
        }

        @JvmStatic
        fun build(searchResult: SearchResult?): DetailPageDTO {
            if (searchResult == null)
                return DetailPageDTO()
            if (searchResult.isEvent || searchResult.isWaterStation || searchResult.isLivecam || searchResult.isLocation)
                return DetailPageDTO(searchResult.entityInfo)
            return DetailPageDTO()
        }

        @JvmStatic
        fun buildForLivecam(liveCamId: Int, poiId: Int = 0): DetailPageDTO {
            val entity = EntityInfo()
            return DetailPageDTO(zipCode = -2, liveCamId = liveCamId, entityInfo = entity, poiId = poiId)
        }
    }

    class Creator : Parcelable.Creator<DetailPageDTO> {

        /**
         * Reads values in the order writeToParcel wrote them, turns the 0 or 1 ints back into
         * booleans and loads EntityInfo with this class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): DetailPageDTO {
            return DetailPageDTO(
                parcel.readInt(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable<EntityInfo>(DetailPageDTO::class.java.classLoader),
                parcel.readString(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<DetailPageDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null or empty text gives false.
     */
    fun isFromPushMessage(): Boolean = pushMessageText?.isNotEmpty() ?: false

    fun isEventValid(): Boolean = entityInfo?.entityType?.isEventFavorite() ?: false
    fun isWaterStationValid(): Boolean = entityInfo?.entityType?.isWaterFavorite() ?: false
    fun isPoIEntityType(): Boolean = entityInfo?.entityType?.isPointOfInterest() ?: false

    /**
     * Compares the ten constructor fields one by one; hashCode below mixes the same fields with
     * multiplier 31, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailPageDTO) return false

        if (zipCode != other.zipCode) return false
        if (dayToOpen != other.dayToOpen) return false
        if (pushMessageText != other.pushMessageText) return false
        if (liveCamId != other.liveCamId) return false
        if (zipId != other.zipId) return false
        if (isCurrentLocation != other.isCurrentLocation) return false
        if (isForceRefreshOnEventMessage != other.isForceRefreshOnEventMessage) return false
        if (entityInfo != other.entityInfo) return false
        if (locationName != other.locationName) return false
        if (poiId != other.poiId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = zipCode
        result = 31 * result + (dayToOpen?.hashCode() ?: 0)
        result = 31 * result + (pushMessageText?.hashCode() ?: 0)
        result = 31 * result + liveCamId
        result = 31 * result + zipId
        result = 31 * result + isCurrentLocation.hashCode()
        result = 31 * result + isForceRefreshOnEventMessage.hashCode()
        result = 31 * result + (entityInfo?.hashCode() ?: 0)
        result = 31 * result + (locationName?.hashCode() ?: 0)
        result = 31 * result + poiId.hashCode()
        return result
    }

}
