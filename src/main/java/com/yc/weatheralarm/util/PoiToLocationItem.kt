/*
 * Turns a POI lookup result into a stream of LocationItems that follows the user's stored favorite
 * for that POI through a repository Flowable.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.toWOFavoriteItem
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromPublisher

object PoiToLocationItem : Function<Resource<PoiInfo>, ObservableSource<out LocationItem>> {
    override fun apply(resource: Resource<PoiInfo>): ObservableSource<out LocationItem> {
        // Null data gives a null entityInfo, and the item then falls back to a PointOfInterest
        // EntityInfo with id 0 and empty labels.
        val entityInfo = resource.data?.toEntityInfo()
        val locationItem = LocationItem(
            entityInfo
                ?: EntityInfo(EntityTypes.PointOfInterest, 0, LabelsHolder())
        )

        val favoriteForEntityIdAsFlowable = InjectorUtils.getUserRepository()
            .getFavoriteForEntityIdAsFlowable(locationItem.entityId, EntityTypes.PointOfInterest)

        // Every favorite in each emitted list becomes one LocationItem, an empty list yields one
        // with a blank FavoriteComposite, and defaultIfEmpty emits a copy without a favorite only
        // if the source completes having emitted nothing.
        return ObservableFromPublisher(favoriteForEntityIdAsFlowable)
            .flatMapIterable(NonEmptyFavoriteList)
            .map(AttachFavoriteToLocation(locationItem, entityInfo))
            .defaultIfEmpty(
                locationItem.copy(
                    favoriteItem = if (entityInfo != null) {
                        entityInfo.toWOFavoriteItem()
                    } else {
                        null
                    }
                )
            )
    }
}
