/*
 * Enriches an event-based location item inside an Observable flatMap: it loads the point of
 * interest named by the item's event, then copies in weather, canton, event labels and POI data.
 * It then attaches the stored favorite for the mapper's event id. The POI lookup is a coroutine
 * wrapped in a Single, while the favorite query is a Flowable, so every list that query emits
 * yields another emission of the same item. Items whose event has no POI id pass through
 * untouched.
 */
package com.yc.weatheralarm.util

import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LanguageItem
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class EventLocationItemMapper(private val eventId: Int) : Function<LocationItem, ObservableSource<out LocationItem>> {
    override fun apply(locationItem: LocationItem): ObservableSource<out LocationItem> {

        val pointOfInterestId = locationItem.eventData?.pointOfInterestId

        return if (pointOfInterestId != null) {
            val i = eventId
            // Canton falls back to an empty string when POI data is missing, and the entity id
            // prefers the event's own id, using the POI id only when that is null.
            rxSingle { InjectorUtils.getPoiRepository().getPoiCoroutine(pointOfInterestId) }.toObservable()
                    .map { it ->
                        locationItem.copy(
                                weatherData = it.data?.weatherData,
                                canton = it.data?.canton ?: "",
                                entityInfo = EntityInfo(
                                        EntityTypes.Event,
                                        locationItem.eventData?.id ?: pointOfInterestId,
                                        LabelsHolder(
                                                LanguageItem(locationItem.eventData?.de?.title),
                                                LanguageItem(locationItem.eventData?.fr?.title),
                                                LanguageItem(locationItem.eventData?.it?.title),
                                                LanguageItem(locationItem.eventData?.en?.title)
                                        )
                                ),
                                poiInfo = it.data
                        )
                    }
                    // attach the saved favorite for this event, if there is one
                    .flatMap { loc ->
                        InjectorUtils.getUserRepository().getFavoriteForEntityIdAsFlowable(
                                i,
                                EntityTypes.Event
                        ).toObservable()
                                .doOnError {}
                                .onErrorReturn { listOf<FavoriteComposite>() }
                                .flatMap { compositeList ->
                                    if (compositeList.isNotEmpty()) {
                                        // Only the first composite is used, and the same loc
                                        // object is mutated and re-emitted for every list, so
                                        // downstream keeps seeing one instance that changes.
                                        loc.favoriteItem = WOFavoriteItem(compositeList[0])
                                        loc.favorite = compositeList[0]

                                    } else {
                                        // Clears both fields so that an empty favorites list shows
                                        // up on the next emission.
                                        loc.favoriteItem = null
                                        loc.favorite = null
                                    }
                                    Observable.just(loc)
                                }
                    }
        } else {
            Observable.just(locationItem)
        }

    }
}
