/*
 * A dashboard tile showing the text forecast and outlook for one region, where the region decides
 * its entity id, key, tile type, title and map image. It can be rebuilt from a stored favorite,
 * whose entity id is mapped back to a region, and its load status is the only state changed
 * through the Tile interface.
 */
package com.yc.weatheralarm.model

import android.content.Context
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookLanguageStructure
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse.Region
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.util.InjectorUtils
import androidx.core.content.ContextCompat

data class TextForecastTile(val type: EntityTypes = EntityTypes.TextForecast,
                            val region: Region = Region.NORTH,
                            val favoriteId: Int = 0,
                            var orderNumber: Int = -1,
                            val favoriteItem: WOFavoriteItem? = null,
                            var status: Status = Status.SUCCESS,
                            var forecast: TextForecastOutlookLanguageStructure? = null,
                            var outlook: TextForecastOutlookLanguageStructure? = null) :
    Tile,
                                            TileWithStaticTitle {

    /**
     * Data class copy is shallow, so the copy shares the forecast, outlook and favorite item
     * objects.
     */
    override fun deepCopy(): Tile {
        return copy()
    }

    /**
     * Inverse of getEntityId; any entity id other than 2 or 3, such as 0, falls back to NORTH.
     */
    constructor(favoriteItem: FavoriteComposite) : this(region = when (favoriteItem.entityId) {
        2 -> Region.WEST
        3 -> Region.SOUTH
        else -> Region.NORTH
    },
        favoriteId = favoriteItem.favoriteId,
        orderNumber = favoriteItem.orderNumber,
        favoriteItem = WOFavoriteItem(favoriteItem))

    /**
     * Values 1, 2 and 3 must stay in step with the region mapping in the secondary constructor.
     */
    override fun getEntityId(): Int = when (region) {
            Region.NORTH -> 1
            Region.WEST -> 2
            Region.SOUTH -> 3
        }
    override fun getFavoriteIdentifier(): Int = favoriteId

    /**
     * The key is built from the region's string form, one key per region.
     */
    override fun getKey(): String = "TEXT_FORECAST_$region"

    override fun getOrderNo(): Int = orderNumber

    override fun getResourceStatus(): Status = status

    /**
     * Always expanded, matching isCollapsedState returning false.
     */
    override fun getTileSize(): Int = TileSize.EXPANDED.value

    override fun getTileType(): Tile.Type = when (region) {
            Region.NORTH -> Tile.Type.TEXT_FORECAST_MAP_NORTH
            Region.WEST -> Tile.Type.TEXT_FORECAST_MAP_WEST
            Region.SOUTH -> Tile.Type.TEXT_FORECAST_MAP_SOUTH
        }

    /**
     * Resolves the title with the application context from InjectorUtils.
     */
    override fun getTitle(): String = getTitle(InjectorUtils.getAppContext())

    override fun getTitle(context: Context): String {
        return when (region) {
            Region.NORTH -> ContextCompat.getString(context, R.string.Text_Forecast_North)!!
            Region.WEST -> ContextCompat.getString(context, R.string.Text_Forecast_West)!!
            Region.SOUTH -> ContextCompat.getString(context, R.string.Text_Forecast_South)!!
        }
    }

    override fun setResourceStatus(status: Status) {
        this.status = status
    }


    override fun isCollapsedState(): Boolean = false

    override fun isEditable(): Boolean = true

    override fun getPoiId(): Int = 0
}
