/*
 * RxJava flatMap function that wraps each FavoriteComposite in a single-item Observable of the
 * Tile type chosen by its entityType.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.InvalidTile
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.PersonalAlarmTile
import com.yc.weatheralarm.model.Tile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object FavoriteEntityToTile : Function<FavoriteComposite, ObservableSource<out Tile>> {
    override fun apply(favorite: FavoriteComposite): ObservableSource<out Tile> {
        // Event, WaterMeasurementStation and PointOfInterest all become a LocationItem, while Map
        // and PersonalAlarm get their own tile types.
        return when (favorite.entityType) {
            EntityTypes.Event,
            EntityTypes.WaterMeasurementStation -> Observable.just(LocationItem(favorite))

            EntityTypes.PointOfInterest -> Observable.just(LocationItem(favorite))

            EntityTypes.Map -> Observable.just(MapTile(favorite))

            EntityTypes.PersonalAlarm -> Observable.just(PersonalAlarmTile(favorite))

            // InvalidEntityType and any type not listed both give the InvalidTile object, so every
            // favorite emits exactly one tile.
            EntityTypes.InvalidEntityType -> Observable.just(InvalidTile)

            else -> Observable.just(InvalidTile)
        }
    }

}
