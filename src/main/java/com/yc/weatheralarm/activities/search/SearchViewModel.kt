/*
 * Defines search behaviour as an interface whose default methods pass a search term and entity
 * type to SearchUseCase, and load or add favourites. The term is lowercased and the entity type
 * mapped to a type string before the use case runs. Implementers supply repo, the LiveData fields
 * and setSearchQuery, and must override entitySearchType to keep a value. Suspend functions serve
 * coroutine callers, while rxSingle wraps the same use cases as RxJava Observables.
 */
package com.yc.weatheralarm.activities.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LanguageItem
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.helper.Searchable
import com.yc.weatheralarm.repository.SearchRepository
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase
import com.yc.weatheralarm.usecases.events.GetEventForIdUseCase
import com.yc.weatheralarm.usecases.favorites.AddFavorableUseCase
import com.yc.weatheralarm.usecases.search.SearchUseCase
import com.yc.weatheralarm.util.InjectorUtils
import java.util.Locale
import io.reactivex.rxjava3.core.Observable

interface SearchViewModel {

    /**
     * The default getter always yields null and the setter discards the value, so without an
     * override isSearchTypeEvent, isSearchTypeWater and startSearch are always false.
     */
    var entitySearchType: EntityTypes?
        get() = null
        set(value) {}
    val repo: SearchRepository
    val isLivecamIncludedInSearch: Boolean
    val searchQuery: MutableLiveData<String>
    val results: LiveData<List<Searchable>>
    suspend fun getSearchResults(searchTermOriginal: String?, entitySearchType: EntityTypes?): List<SearchResult> {
        // Lowercasing with Locale.US keeps the term independent of the device locale; a null term
        // becomes an empty string.
        val searchTerm = searchTermOriginal.orEmpty().lowercase(Locale.US)

        // Only three types map to a type string, for example Event gives "Event"; Livecam, any
        // other type or null give null.
        val entitySearchTypeString = when (entitySearchType) {
            EntityTypes.PointOfInterest -> "PointOfInterest"
            EntityTypes.Event -> "Event"
            EntityTypes.WaterMeasurementStation -> "PersonalAlarmsWaterStation"
            else -> null
        }

        return SearchUseCase().invoke(searchTerm = searchTerm, entitySearchTypeString)
    }

    /**
     * Uses the same term handling and type mapping as getSearchResults, passing the type string
     * positionally.
     */
    suspend fun getSearchResultsCoroutine(searchTermOriginal: String?, entitySearchType: EntityTypes?): List<SearchResult> {
        val searchTerm = searchTermOriginal.orEmpty().lowercase(Locale.US)

        val entitySearchTypeString = when (entitySearchType) {
            EntityTypes.PointOfInterest -> "PointOfInterest"
            EntityTypes.Event -> "Event"
            EntityTypes.WaterMeasurementStation -> "PersonalAlarmsWaterStation"
            else -> null
        }

        return SearchUseCase().invoke(searchTerm, entitySearchTypeString)
    }

    suspend fun getSearchResultsForLivecam(searchTermOriginal: String?): List<SearchResult> {
        val searchTerm = searchTermOriginal.orEmpty().lowercase(Locale.US)

        // The type string is fixed to "Livecam", so no entity type is needed.
        return SearchUseCase().invoke(searchTerm, "Livecam")
    }

    val isSearchTypeEvent: Boolean
        get() = entitySearchType == EntityTypes.Event

    val isSearchTypeWater: Boolean
        get() = entitySearchType == EntityTypes.WaterMeasurementStation

    /**
     * True only when the search type is Event or WaterMeasurementStation.
     */
    fun startSearch(): Boolean = isSearchTypeEvent || isSearchTypeWater

    fun refreshList() {}

    /**
     * rxSingle runs the suspend call and toObservable emits its one Resource, or an error if the
     * call throws.
     */
    fun getFavouritePoi(id: Int): Observable<Resource<PoiInfo>> =
            rxSingle { InjectorUtils.getPoiRepository().getPoiCoroutine(id) }.toObservable()

    // Loads the event, then fills in its point of interest and the alarms there;
    // on errors of these later steps the item built so far is returned
    fun getFavouriteEvent(it: LocationItem): Observable<LocationItem> =
            rxSingle { GetEventForIdUseCase().invoke(it.entityInfo.entityId) }.toObservable()
                    .filter(ErrorOrSuccessPredicate)
                    .flatMap { t ->
                        if (t.status == Status.ERROR) {
                            // This error is raised outside the inner chains, so their
                            // onErrorReturnItem does not catch it and subscribers receive it.
                            Observable.error<LocationItem>(Throwable("Status code ERROR"))
                        } else {
                            val e = t.data
                            // Titles come from the four language versions of the event; a null
                            // event leaves every title null.
                            val newEntityInfo = EntityInfo(EntityTypes.Event, it.entityId, LabelsHolder(
                                    LanguageItem(e?.de?.title),
                                    LanguageItem(e?.fr?.title),
                                    LanguageItem(e?.it?.title),
                                    LanguageItem(e?.en?.title)))
                            val newEventData = t.data
                            // Falls back to an empty title when the event data is null.
                            val newEventTitle = newEventData?.getTitle() ?: ""
                            val item = it.copy(
                                    entityInfo = newEntityInfo,
                                    eventData = t.data,
                                    titleField = newEventTitle
                            )
                            // A missing pointOfInterestId is requested as id 0.
                            rxSingle { InjectorUtils.getPoiRepository().getPoiCoroutine(t.data?.pointOfInterestId ?: 0) }.toObservable()
                                    .map { poiInfo ->
                                        val latLon = poiInfo.data
                                        val favoritesHolder = item.favorite
                                        // This replaces the title labels set above with the
                                        // favourite's label, or with an empty LabelsHolder when
                                        // there is no favourite.
                                        val label = favoritesHolder?.favorite?.label ?: LabelsHolder()
                                        val newEntityINfo = EntityInfo(EntityTypes.Event, item.entityId, label)
                                        item.copy(
                                                poiInfo = latLon,
                                                canton = latLon?.canton.orEmpty(),
                                                entityInfo = newEntityINfo,
                                                weatherData = latLon?.weatherData,
                                                livecam = latLon?.livecam?.getLivecamFromWOLivecam(),
                                        )
                                    }.flatMap {
                                        // Alarms are fetched for the same POI id as above; if this
                                        // fetch or the cast below fails, the item with POI data
                                        // but without alarms is emitted.
                                        rxSingle { GetAlarmsForLocationUseCase().invoke(it.eventData?.pointOfInterestId ?: 0) }.toObservable()
                                                .map { alarms ->
                                                    it.copy(
                                                            alarms = alarms.data as List<IAlarm>
                                                    )
                                                }
                                                .onErrorReturnItem(it)
                                    }.onErrorReturnItem(item)
                        }
                    }

    fun setSearchQuery(query: String)

    /**
     * Emits the Resource that AddFavorableUseCase returns as a single-item Observable.
     */
    fun addFavoriteFromSearch(item: SearchResult): Observable<Resource<FavoriteComposite>> =
            rxSingle { AddFavorableUseCase().invoke(item) }.toObservable()

    suspend fun addFavoriteFromSearchCoroutine(item: SearchResult) {
        // The returned value is discarded, so callers get no status from this variant.
        AddFavorableUseCase().invoke(item)
    }
}
