/*
 * PersonalAlarmTile adapts a personal alarm, with its stored favorite and its editable favorite
 * item, to the Tile interface. Most getters read from several optional sources in a fixed order
 * and end in a default, so a tile with no data still yields a title, id and size. Size edits go to
 * favoriteItem only, so hasTileSizeChanged reports whether updateTileSize has moved it away from
 * the stored favorite's size.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.personal_alarms.MatchDetail
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

data class PersonalAlarmTile(
    var type: EntityTypes = EntityTypes.PersonalAlarm,
    var favoriteItem: WOFavoriteItem? = null,
    var favorite: FavoriteComposite? = null,
    var resourceStatusField: Status = Status.SUCCESS,
    var entityInfo: EntityInfo? = null,
    var orderNumber: Int = -1,
    var personalAlarmData: PersonalAlarm? = null,
) : Tile {

    override fun getTileType(): Tile.Type = Tile.Type.PERSONAL_ALARM

    /**
     * The data class copy is shallow, so the copy shares favoriteItem and a size change through
     * either tile shows in both.
     */
    override fun deepCopy(): Tile = this.copy()

    override fun isEditable(): Boolean = true

    /**
     * With no favoriteItem this returns false.
     */
    override fun isCollapsedState(): Boolean = favoriteItem?.tileSize == TileSize.COLLAPSED.value

    /**
     * When both sizes are null they count as unchanged; when only one is null they count as
     * changed.
     */
    override fun hasTileSizeChanged(): Boolean =
        favorite?.favorite?.tileSize != favoriteItem?.tileSize

    /**
     * The same favorite is kept both as stored and wrapped as the editable item, which gives
     * hasTileSizeChanged its baseline.
     */
    constructor(fav: FavoriteComposite) : this(
        type = fav.entityType,
        favoriteItem = WOFavoriteItem(fav),
        favorite = fav,
        orderNumber = fav.orderNumber,
    )

    /**
     * The key embeds the title, so a renamed alarm gets a new key; a missing favoriteItem puts the
     * text null in the last part.
     */
    override fun getKey(): String = "${this.type}_[${getTitle()}]_${favoriteItem?.key}"

    override fun getOrderNo(): Int = this.orderNumber

    /**
     * Priority runs alarm title, entity info, stored favorite label, then favorite item, and an
     * empty string when all are null.
     */
    override fun getTitle(): String = personalAlarmData?.title ?: entityInfo?.title
    ?: this.favorite?.favorite?.label?.title ?: this.favoriteItem?.title ?: ""

    // Falls back from the alarm's own id through the stored favorite, entity info and favorite item.
    override fun getEntityId(): Int = personalAlarmData?.id ?: this.favorite?.favorite?.entityId
    ?: this.entityInfo?.entityId ?: this.favoriteItem?.entityId ?: 0

    override fun getResourceStatus(): Status = resourceStatusField

    override fun setResourceStatus(status: Status) {
        resourceStatusField = status
    }

    override fun isResizable(): Boolean = true

    override fun getPoiId(): Int = getEntityId()

    override fun updateTileSize(newTileSize: Int) {
        this.favoriteItem?.tileSize = newTileSize
    }

    /**
     * Int.MAX_VALUE is returned when neither the stored favorite nor the alarm supplies an id.
     */
    override fun getFavoriteIdentifier(): Int = favorite?.favoriteId
        ?: personalAlarmData?.getFavoriteId ?: Int.MAX_VALUE

    override fun getTileSize(): Int = this.favoriteItem?.tileSize ?: TileSize.COLLAPSED.value

    /**
     * Compares the same seven fields that hashCode combines, so equal tiles hash alike.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) true else other is PersonalAlarmTile &&
                type === other.type &&
                favoriteItem == other.favoriteItem &&
                favorite == other.favorite &&
                resourceStatusField == other.resourceStatusField &&
                entityInfo == other.entityInfo &&
                orderNumber == other.orderNumber &&
                personalAlarmData == other.personalAlarmData

    /**
     * Each field is folded in with multiplier 31, and null fields add 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (favoriteItem?.hashCode() ?: 0)
        result = 31 * result + (favorite?.hashCode() ?: 0)
        result = 31 * result + resourceStatusField.hashCode()
        result = 31 * result + (entityInfo?.hashCode() ?: 0)
        result = 31 * result + orderNumber
        result = 31 * result + (personalAlarmData?.hashCode() ?: 0)
        return result
    }


    /**
     * Each accessor below gives false or an empty value when no alarm data is attached.
     */
    fun isPushEnabled(): Boolean = personalAlarmData?.push ?: false

    fun getMatchingDetails(): List<MatchDetail> = personalAlarmData?.matchDetails ?: emptyList()

    fun hasForecastCriteriaData(): Boolean = personalAlarmData?.isValidForecastData() ?: false

    fun hasWaterCriteriaData(): Boolean = personalAlarmData?.hasWaterLocationData() ?: false

    fun getLocation(): String = personalAlarmData?.forecastCriteria?.locationValue ?: ""

    fun getWaterLocation(): String = personalAlarmData?.waterCriteria?.locationTitleValue ?: ""
}
