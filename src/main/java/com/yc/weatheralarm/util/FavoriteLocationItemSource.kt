/*
 * Turns a location item into an observable that emits a fresh copy each time the user repository's
 * favorites flowable for the item's entity id and type emits. An empty favorites list yields empty
 * favorite objects, and otherwise the first favorite is attached. Errors are replaced by the
 * original item, so the stream then emits it once and completes.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.flowable.FlowableOnErrorReturn
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromPublisher

object FavoriteLocationItemSource : Function<LocationItem, ObservableSource<out LocationItem>> {
    override fun apply(data: LocationItem): ObservableSource<out LocationItem> {
        val favorites = InjectorUtils.getUserRepository().getFavoriteForEntityIdAsFlowable(data.entityId, data.entityInfo.entityType)
        val mapped = FlowableMap(favorites) {
            when {
                it.isEmpty() -> {
                    data.copy(favoriteItem = WOFavoriteItem(),
                            favorite = FavoriteComposite())
                }
                else -> {
                    // Only the first favorite is used, and any further matches for the same entity
                    // are ignored.
                    data.copy(favoriteItem = WOFavoriteItem(it[0]),
                            favorite = it[0])
                }
            }
        }
        // On an error the unchanged item is emitted instead
        return ObservableFromPublisher(FlowableOnErrorReturn(mapped, Functions.justFunction(data)))
    }
}
