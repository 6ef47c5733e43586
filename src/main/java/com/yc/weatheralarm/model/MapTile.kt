/*
 * Models one dashboard map tile: its map type, animation frames, forecast, alarms, favourite
 * position and display size. The map type comes from the stored field when present and otherwise
 * is resolved from the tile type, and titles are looked up from string resources by that map type.
 * A WOFavoriteItem kept beside the tile records the last tile size handed out or loaded from a
 * favourite, so hasTileSizeChanged compares it with the current size.
 */
package com.yc.weatheralarm.model

import android.content.Context

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.util.InjectorUtils

import com.google.gson.annotations.SerializedName

data class MapTile internal constructor(
    @field:SerializedName("map_type")
    private var tileType: Tile.Type,
    val frameList: List<MapFrame> = listOf(),
    private var orderNo: Int = -1,
    private val mapTypeField: MapType?,
    private var status: Status = Status.SUCCESS,
    var forecast: LevelsForecast? = null,
    var favoriteId: Int = 0,
    var regions: List<Any>? = null,
    var alarms: Alarms? = null,
    private var mapTileSize: Int = TileSize.COLLAPSED.value,
) : Tile, TileWithStaticTitle {

    override fun getTileType(): Tile.Type = tileType

    override fun getOrderNo(): Int = orderNo

    override fun getResourceStatus(): Status = status

    override fun getTileSize(): Int = mapTileSize

    override fun getTitle(context: Context): String = getMapTitle(mapType, context)

    /**
     * Falls back to resolving from tileType when mapTypeField is null, so callers always get a
     * MapType.
     */
    val mapType: MapType
        get() = mapTypeField ?: MapType.resolveFromTileType(tileType)

    override fun getTitle(): String = getMapTitle(mapType)

    /**
     * Uses the stored field, not the resolved mapType, so a tile built with a null map type gets
     * the key "MAP_null".
     */
    override fun getKey(): String = "MAP_${mapTypeField?.name}"

    // Without a map type the tile type is resolved from FLOOD.
    constructor(mapType: MapType?) : this(
        Tile.Type.resolveFromMapType(mapType ?: MapType.FLOOD),
        mapTypeField = mapType
    )

    /**
     * Resolves and stores the map type, so mapTypeField is filled and getKey uses its name.
     */
    constructor(mapType: Tile.Type) : this(mapType, mapTypeField = MapType.resolveFromTileType(mapType))

    /**
     * Delegates to the MapType constructor, then overwrites order, favourite id and size. Setting
     * woFavoriteItem.tileSize to the same size makes hasTileSizeChanged start out false. The
     * property initializer for woFavoriteItem has already run when this body executes.
     */
    constructor(favoriteComposite: FavoriteComposite) : this(
        mapType = favoriteComposite.mapType,
    ) {
        this.orderNo = favoriteComposite.orderNumber
        this.favoriteId = favoriteComposite.favoriteId
        this.mapTileSize = favoriteComposite.favorite.tileSize
        woFavoriteItem.tileSize = favoriteComposite.favorite.tileSize
    }

    /**
     * Compares every constructor property, but not woFavoriteItem; hashCode below uses the same
     * fields, so equal tiles hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapTile) return false

        if (tileType != other.tileType) return false
        if (frameList != other.frameList) return false
        if (orderNo != other.orderNo) return false
        if (mapTypeField != other.mapTypeField) return false
        if (status != other.status) return false
        if (forecast != other.forecast) return false
        if (favoriteId != other.favoriteId) return false
        if (regions != other.regions) return false
        if (alarms != other.alarms) return false
        if (mapTileSize != other.mapTileSize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tileType.hashCode()
        result = 31 * result + frameList.hashCode()
        result = 31 * result + orderNo
        result = 31 * result + (mapTypeField?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (forecast?.hashCode() ?: 0)
        result = 31 * result + favoriteId
        result = 31 * result + (regions?.hashCode() ?: 0)
        result = 31 * result + (alarms?.hashCode() ?: 0)
        result = 31 * result + mapTileSize.hashCode()
        return result
    }

    /**
     * The data-class copy is shallow, so lists are shared between the copies. woFavoriteItem is a
     * body property, so the copy gets a fresh WOFavoriteItem from the initializer.
     */
    override fun deepCopy(): Tile = copy()

    /**
     * True as soon as any frame is present; it does not check each frame.
     */
    fun isAllImagesLoaded(): Boolean = frameList.isNotEmpty()

    fun getMapTitleValue(context: Context) = getMapTitle(mapType, context)

    override fun isCollapsedState(): Boolean = mapTileSize == TileSize.COLLAPSED.value

    override fun setResourceStatus(status: Status) {
        this.status = status
    }

    /**
     * Leaves woFavoriteItem.tileSize untouched, so after a resize hasTileSizeChanged reports true
     * until getFavoriteItemObject syncs it.
     */
    override fun updateTileSize(newTileSize: Int) {
        mapTileSize = newTileSize
        woFavoriteItem.id = getFavoriteIdentifier()
    }

    /**
     * A favoriteId of 0 counts as unset and falls back to the map type's default id.
     */
    override fun getFavoriteIdentifier(): Int {
        return if (favoriteId == 0) mapType.favoriteId else favoriteId
    }

    override fun getPoiId(): Int = mapType.entityId

    override fun getEntityId(): Int = mapType.entityId

    /**
     * An orderNo of -1 is the default and means the tile has no favourite position.
     */
    val isAddedInFavourite: Boolean
        get() = this.orderNo != -1

    var woFavoriteItem = WOFavoriteItem()

    /**
     * Syncing the size here means hasTileSizeChanged returns false right after this call.
     */
    override fun getFavoriteItemObject(): WOFavoriteItem {
        woFavoriteItem.tileSize = mapTileSize
        return woFavoriteItem
    }

    override fun isEditable(): Boolean = true
    override fun isResizable(): Boolean = true
    override fun hasTileSizeChanged() = woFavoriteItem.tileSize != mapTileSize

    /**
     * Builds a new list on each access, keeping frame order.
     */
    val shortTermFrames: List<MapFrame>
        get() {
            val shortTermFrames: MutableList<MapFrame> = java.util.ArrayList<MapFrame>()
            for (frame in this.frameList) if (frame.isShortTermFrameType()) shortTermFrames.add(frame)
            return shortTermFrames
        }

    companion object {
        @JvmStatic
        fun getSupportedDashboardMaps(): List<MapTile> {
            // Builds one tile per supported map type, each through the MapType constructor with
            // default order and size.
            return MapType.SUPPORTED_DASHBOARD_MAPS.map { MapTile(it) }
        }

        /**
         * Defaults to the application context. Map types not listed here get an empty title.
         */
        private fun getMapTitle(
            mapType: MapType,
            ctx: Context = InjectorUtils.getAppContext()
        ): String {
            return when (mapType) {
                MapType.FLOOD -> ctx.getString(R.string.General_Flood)
                MapType.PRECIPITATION -> ctx.getString(R.string.Map_PrecipitationRadar_Title)
                MapType.LIGHTNING -> ctx.getString(R.string.Map_FlashRadar_Title)
                MapType.REGIONS -> ctx.getString(R.string.Map_Storms_Title)
                MapType.WATER -> ctx.getString(R.string.Map_Water_Title)
                MapType.FIRE -> ctx.getString(R.string.Map_ForestFire_Title)
                MapType.FORECAST -> ctx.getString(R.string.Map_Forecast_Title)
                MapType.LIVECAM -> ctx.getString(R.string.Settings_LivecamsToggle_Title)
                else -> ""
            }
        }
    }
}
