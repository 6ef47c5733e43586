package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.InvalidTile
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.PersonalAlarmTile
import com.yc.weatheralarm.model.Tile
import mm.t_2
import pm.o_2

object FavoriteEntityToTile : o_2<FavoriteComposite, t_2<out Tile>> {
    /**
     * Always emits exactly one tile, so an unknown or invalid type becomes InvalidTile and never
     * an error or an empty source.
     */
    override fun apply(favorite: FavoriteComposite): t_2<out Tile> {
        return when (favorite.entityType) {
            // Events and water measurement stations share the location item built for points of
            // interest.
            EntityTypes.Event,
            EntityTypes.WaterMeasurementStation -> mm.o_2.just(LocationItem(favorite))

            EntityTypes.PointOfInterest -> mm.o_2.just(LocationItem(favorite))

            EntityTypes.Map -> mm.o_2.just(MapTile(favorite))

            EntityTypes.PersonalAlarm -> mm.o_2.just(PersonalAlarmTile(favorite))

            EntityTypes.InvalidEntityType -> mm.o_2.just(InvalidTile)

            else -> mm.o_2.just(InvalidTile)
        }
    }

}
