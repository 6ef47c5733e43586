/*
 * Builds LocationItem and other Tile objects for favorites, points of interest, events, livecams,
 * water stations and deep-linked alarms, in both RxJava and suspending forms. Each path loads data
 * once from a repository or use case, usually wrapped in rxSingle so it becomes a one-item
 * Observable. It then attaches the stored favorite for the entity from the user repository and,
 * where relevant, the alarms for the POI. The object holds no state of its own: tile lists from
 * favorites go through createFavouritesMetaDataLoadingCoroutine, which flags duplicate names with
 * markDuplicatedItems. globalRxJavaErrorHandler changes process-wide RxJava error handling.
 */
package com.yc.weatheralarm.util


import timber.log.Timber
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.InvalidTile
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.PersonalAlarmTile
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.TextForecastTile
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.WOEvent
import com.yc.weatheralarm.model.WOWeatherData
import com.yc.weatheralarm.model.helper.Favoriteable
import com.yc.weatheralarm.model.serviceobjects.InvalidAlarm
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase
import com.yc.weatheralarm.usecases.favorites.AddFavorableUseCase
import com.yc.weatheralarm.usecases.personalalarm.GetPersonalAlarmUseCase
import com.yc.weatheralarm.usecases.pois.GetWaterStationDataUseCase
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.rxSingle

object RxUtil {


  /**
   * Loads the POI once and passes it on only if the load succeeded and the data is fresh, or if
   * shouldFetch is true. For example, stale data with shouldFetch false emits nothing, and the
   * favorite stage is never subscribed. The surviving item is re-emitted, as the same instance, on
   * every favorites emission from the user repository. Any error in the chain ends the stream with
   * a blank LocationItem.
   */
  private fun getPoiInfoForLocation(poiId: Int, shouldFetch: Boolean):
      Observable<LocationItem> {
    return rxSingle { InjectorUtils.getPoiRepository().getPoiCoroutine(poiId) }
      .toObservable()
      .doOnError {
        // This only logs; the error keeps travelling until onErrorReturnItem at the end replaces
        // it.
        timber.log.Timber.e("Resource error: $it")
      }
      .filter { resource ->
        resource.status == Status.SUCCESS &&
            (resource.data?.isStaleData() == false || shouldFetch)
      }
      .map { resource ->
        LocationItem().apply {
          val poiInfo = resource.data
          canton = poiInfo?.canton ?: ""
          // weatherData is assigned only when present, so otherwise the LocationItem default
          // stays.
          resource.data?.weatherData?.also { weatherData = it }
          livecam = resource.data?.livecam?.getLivecamFromWOLivecam()
          this.poiInfo = poiInfo
          // If the POI data is missing, the id falls back to the requested poiId and all four
          // labels are null.
          entityInfo = EntityInfo(
            entityId = poiInfo?.entityId ?: poiId,
            entityType = EntityTypes.PointOfInterest,
            labelsHolder = LabelsHolder(
              de = poiInfo?.de,
              fr = poiInfo?.fr,
              it = poiInfo?.it,
              en = poiInfo?.en
            )
          )
        }

      }
      .flatMap {
        InjectorUtils.getUserRepository()
          .getFavoriteForEntityIdAsFlowable(
            entityId = it.entityId,
            entityType = it.entityInfo.entityType
          ).map { list ->
            it.apply {
              // With no stored favorite, an empty FavoriteComposite is used, so favorite
              // is never null past this point.
              this.favorite = list.firstOrNull() ?: FavoriteComposite()
              // Wraps the composite just stored; the logged fallback gives an empty WOFavoriteItem
              // if favorite reads back as null.
              this.favoriteItem =
                this.favorite?.let { composite -> WOFavoriteItem(composite) }
                  ?: kotlin.run {
                    timber.log.Timber.e("Error favorite should have not been nullable here")
                    WOFavoriteItem()
                  }
            }
          }.toObservable()
      }
      .onErrorReturnItem(LocationItem())
  }

  /**
   * Suspending counterpart that uses resource.data whatever the status. It builds the item through
   * the constructor and then copies it with either the first stored favorite or an empty
   * WOFavoriteItem and FavoriteComposite.
   */
  internal suspend fun getPoiInfoForLocationCoroutine(poiId: Int, shouldFetch: Boolean):
      LocationItem {
    val resource = InjectorUtils.getPoiRepository().getPoiCoroutine(poiId)
    val poiInfo = resource.data
    return LocationItem(
      entityInfo = EntityInfo(
        entityType = EntityTypes.PointOfInterest,
        entityId = poiInfo?.entityId ?: poiId,
        labelsHolder = LabelsHolder(
          poiInfo?.de,
          poiInfo?.fr,
          poiInfo?.it,
          poiInfo?.en
        )
      ),
      canton = poiInfo?.canton ?: "",
      weatherData = poiInfo?.weatherData,
      livecam = poiInfo?.livecam?.getLivecamFromWOLivecam(),
      poiInfo = poiInfo
    ).run {
      // Inside run the receiver is the new LocationItem, so entityId and copy refer to it, and
      // copy returns a new instance instead of changing this one.
      InjectorUtils.getUserRepository()
        .getFavoriteForEntityIdAsCoroutine(
          entityId = entityId,
          entityType = entityInfo.entityType
        ).let {
          if (it.isNotEmpty()) {
            copy(
              favoriteItem = WOFavoriteItem(favorite = it[0]),
              favorite = it[0]
            )
          } else {
            copy(
              favoriteItem = WOFavoriteItem(),
              favorite = FavoriteComposite()
            )
          }
        }
    }
  }


  /**
   * Returns a copy of the list with the same elements, in the same order. Each LocationItem in it
   * is changed in place: isDuplicateName is set when any other LocationItem matches it by
   * isDuplicateItem. Other tile types are neither compared nor changed. Example: for [A, map, B],
   * only A and B are compared, and A is flagged when B.isDuplicateItem(A) is true. minus removes
   * only the first equal element, so an equal twin is still compared.
   */
  internal fun markDuplicatedItems(list: List<Tile>): List<Tile> {
    return list.toMutableList().also { mutableList ->
      mutableList.filterIsInstance<LocationItem>()
        .also { listOfLocationItem ->
          listOfLocationItem.forEach { locationItem ->
            val newList = listOfLocationItem.minus(locationItem)
            locationItem.isDuplicateName = newList.any { it.isDuplicateItem(locationItem) }
          }
        }

    }

  }

  /**
   * Runs the add use case once. It keeps only a successful result with non-null data whose entity
   * type is not InvalidEntityType, and turns it into a tile. If any filter drops the result,
   * lastOrError fails the Single with NoSuchElementException. On success the tile is marked
   * LOADING, and errors are logged and then passed on.
   */
  fun createAddTileObservable(favoriteItem: Favoriteable): Single<Tile> {
    val single = rxSingle { AddFavorableUseCase()(favoriteable = favoriteItem) }
      .toObservable()
      .observeOn(Schedulers.io())
      .filter { resource -> resource.status == Status.SUCCESS }
      .filter { resource -> resource.data != null }
      .filter { resource -> resource.data?.entityType != EntityTypes.InvalidEntityType }
      .map { resource -> resource.data!! }
      .flatMap { composite ->
        Observable.just(createFavouritesMetaDataLoadingCoroutine(listOf(composite)))
          .flatMapIterable { it }
      }
      .lastOrError()
    // success and error side effects on the resulting single
    return single.doOnSuccess { tile -> tile.resourceStatus = Status.LOADING }
      .doOnError { timber.log.Timber.e(it) }
  }


  /**
   * Returns null when the add did not succeed or returned no data. Otherwise it returns the single
   * built tile marked LOADING; an InvalidEntityType composite comes back as InvalidTile.
   */
  suspend fun createAddTileObservableCoroutine(favoriteItem: Favoriteable): Tile? {
    val resource = AddFavorableUseCase()(
      favoriteable = favoriteItem
    )
    return resource.data?.takeIf { resource.status == Status.SUCCESS }?.run {
      createFavouritesMetaDataLoadingCoroutine(
        input = listOf(this)
      )
        .onEach { it.resourceStatus = Status.LOADING }
        .lastOrNull()
    }
  }

  /**
   * Maps each composite by entity type: events, water stations and POIs all become LocationItem,
   * while invalid and unlisted types become the InvalidTile object. The output keeps the length
   * and order of the input, and empty input gives an empty list. Duplicate names are flagged
   * afterwards.
   */
  fun createFavouritesMetaDataLoadingCoroutine(input: List<FavoriteComposite>):
      List<Tile> {
    return mutableListOf<Tile>().apply {
      input
        .forEach {
          val item: Tile = when (it.entityType) {
            EntityTypes.Event -> LocationItem(it)
            EntityTypes.WaterMeasurementStation -> LocationItem(it)
            EntityTypes.PointOfInterest -> LocationItem(it)
            EntityTypes.Map -> MapTile(it)
            EntityTypes.PersonalAlarm -> PersonalAlarmTile(it)
            EntityTypes.InvalidEntityType -> InvalidTile
            EntityTypes.TextForecast -> TextForecastTile(it)
            else ->
            {
              InvalidTile
            }
          }
          add(item)
        }
    }
      .let {
        markDuplicatedItems(it)
      }
  }


  /**
   * Flattens every upstream list into composites and builds one tile each, with concatMapEager
   * keeping the order. toList then gathers everything until upstream completes, and duplicates are
   * marked once over the whole set. Example: upstream emits [a, b], then [c], then completes, and
   * the result is one list of three tiles. If upstream never completes, nothing is emitted.
   */
  fun createFavouritesMetaDataLoadingObservable(): ObservableTransformer<List<FavoriteComposite>, List<Tile>> =
    ObservableTransformer { upstream ->
      upstream.flatMapIterable { it }
          .concatMapEager { composite ->
            Observable.just(createFavouritesMetaDataLoadingCoroutine(listOf(composite)).first())
          }
          .toList()
        .map { tiles -> markDuplicatedItems(tiles) }
        .toObservable()
    }


  /**
   * Looks up the POI nearest the coordinates and fills canton, poiInfo and weatherData only on a
   * successful, non-null result. Without a POI entity id, the item passes through both later
   * stages unchanged.
   */
  fun createLocationItemAsFlowable(
    lat: Double,
    lon: Double,
    forceFetch: Boolean = false
  ): Observable<LocationItem> {
    return rxSingle { InjectorUtils.getISearchRepository().getPoiForLocation(lat, lon) }
      .toObservable()
      .map { resource ->
        LocationItem().apply {
          if (resource.status == Status.SUCCESS && resource.data != null) {
            resource.data?.canton?.apply {
              canton = this
            }
            resource.data?.also {
              poiInfo = it
              it.weatherData?.apply {
                weatherData = this
              }
            }
          }
        }
      }
      .flatMap { locationItem ->
        val poiId = locationItem.poiInfo?.entityId ?: return@flatMap Observable.just(locationItem)
        // check if the poi has a favorite item
        InjectorUtils.getUserRepository()
          .getFavoriteForEntityIdAsFlowable(
            entityId = poiId,
            entityType = EntityTypes.PointOfInterest
          )
          .map { listOfFavoriteItem ->
            locationItem.apply {
              // An empty favorite list leaves favoriteItem and favorite at their
              // defaults instead of clearing them.
              if (listOfFavoriteItem.isNotEmpty()) {
                favoriteItem = WOFavoriteItem(listOfFavoriteItem[0])
                favorite = listOfFavoriteItem[0]
              }
            }
          }.toObservable()
      }
      .flatMap { locationItem ->
        val poiId = locationItem.poiInfo?.entityId ?: return@flatMap Observable.just(locationItem)
        // This flatMap runs once per upstream emission, so alarms are loaded again after every
        // favorites update; missing data gives an empty list.
        rxSingle { GetAlarmsForLocationUseCase()(poiId) }
          .toObservable()
          .map { resource ->
            locationItem.apply {
              alarms = resource.data ?: emptyList()
            }
          }
      }
  }


  /**
   * Picks the fire alarm with a matching id. A failed load, missing data or no match all give
   * InvalidAlarm.instance. An exception thrown inside the rxSingle block ends the stream with an
   * error.
   */
  fun getDeepLinkFireAlarmData(alarmId: Int): Observable<IAlarm> {
    return rxSingle { InjectorUtils.getAlarmRepository().getFireAlarms() }
      .toObservable()
      .map { resource ->
        if (resource.status == Status.SUCCESS && resource.data != null) {
          resource.data?.fireAlarms?.firstOrNull() {
            alarmId == it.id
          } ?: kotlin.run {
            InvalidAlarm.instance
          }
        } else {
          InvalidAlarm.instance
        }
      }

  }

  /**
   * A failed load is first turned into an empty list, so both failure and no match end in
   * InvalidAlarm.instance.
   */
  fun getDeepLinkInfoAlarmData(alarmId: Int): Observable<IAlarm> {
    return rxSingle { InjectorUtils.getAlarmRepository().getInfoAlarmsCoroutine() }
      .toObservable()
      .map { resource ->
        if (resource.status == Status.SUCCESS && resource.data != null) {
          resource.data?.infoAlarms ?: emptyList()
        } else {
          emptyList()
        }
      }
      .map { infoNational ->
        infoNational.firstOrNull {
          alarmId == it.id
        } ?: InvalidAlarm.instance
      }

  }

  /**
   * Same matching as the fire alarms, applied to the meteo alarm list from the hail and meteo
   * request.
   */
  fun getDeepLinkMeteoAlarmData(alarmId: Int): Observable<IAlarm> {
    return rxSingle { InjectorUtils.getAlarmRepository().getHailMeteoAlarms() }
      .toObservable()
      .map { resource ->
        if (resource.status == Status.SUCCESS && resource.data != null) {
          resource.data?.meteoAlarms?.filter {
            alarmId == it.id
          }?.firstOrNull() ?: InvalidAlarm.instance

        } else {
          InvalidAlarm.instance
        }
      }

  }

  /**
   * Loads the personal alarm, or a blank PersonalAlarm on failure, and then re-emits it with every
   * favorites update. A null id looks up favorites under entity id 0. favorite is only ever set
   * here, never cleared.
   */
  fun getDeepLinkPersonalAlarmData(alarmId: Int):
      Observable<PersonalAlarm> {
    return rxSingle { GetPersonalAlarmUseCase()(alarmId) }
      .toObservable()
      .observeOn(Schedulers.io())
      .map { resource ->
        if (resource.status == Status.SUCCESS && resource.data != null) {
          resource.data ?: PersonalAlarm()
        } else {
          PersonalAlarm()
        }

      }
      .flatMap { personalAlarm ->
        InjectorUtils.getUserRepository()
          .getFavoriteForEntityIdAsFlowable(
            entityId = personalAlarm.id ?: 0,
            entityType = EntityTypes.PersonalAlarm
          ).map {
            personalAlarm.apply {
              it.takeIf { list -> list.isNotEmpty() }?.run {
                favorite = WOFavoriteItem(first())
              }
            }

          }.toObservable()
      }
  }

  /**
   * Loads the event once; an error is replaced by a success wrapping an empty WOEvent. The
   * favorite lookup uses the requested eventId, not the id of the loaded event.
   */
  fun getEventData(eventId: Int): Observable<LocationItem> =
    rxSingle { InjectorUtils.getEventRepository().getEventForId(eventId) }
      .toObservable()
      .onErrorReturnItem(
        Resource.success(WOEvent())
      )
      .doOnError {
        timber.log.Timber.d("Event error is called")
      }
      .map { resource ->
        when (resource.status) {
          Status.SUCCESS -> {
            resource.data?.let { LocationItem(eventData = it) } ?: LocationItem()
          }
          else -> {
            LocationItem()
          }
        }
      }
      .flatMap<LocationItem> { locationItem: LocationItem ->
        InjectorUtils.getUserRepository()
          .getFavoriteForEntityIdAsFlowable(eventId, EntityTypes.Event).toObservable().map { listOfFavoriteComposite ->
            if (listOfFavoriteComposite.isNotEmpty()) {
              locationItem.favoriteItem = WOFavoriteItem(
                listOfFavoriteComposite[0]
              )

            }
            // The status becomes SUCCESS when the load succeeded or a favorite exists. Example: a
            // failed load with one stored favorite still yields a SUCCESS item whose favoriteItem
            // is set.
            if (locationItem.resourceStatus == Status.SUCCESS ||
              listOfFavoriteComposite.isNotEmpty()
            ) {
              locationItem.resourceStatus = Status.SUCCESS
            }
            locationItem
          }
      }


  /**
   * Finds the livecam with camId, or uses a blank Livecam. It then loads the location for the
   * cam's poiId, using 0 when none is set, and overrides canton and livecam on every emitted item.
   */
  fun getLivecamIdLocationItemData(camId: Int, shouldFetch: Boolean): Observable<LocationItem> =
    rxSingle { InjectorUtils.getMapsRepository().getLivecamShots() }
      .toObservable()
      .map { resource ->
        if (resource.status == Status.SUCCESS && resource.data != null) {
          resource.data?.let { livecams ->
            livecams.livecams.firstOrNull {
              it.livecamId == camId
            }?.getLivecamFromWOLivecam() ?: kotlin.run {
              Livecam()
            }
          } ?: kotlin.run {
            Livecam()
          }
        } else {
          Livecam()
        }
      }
      .flatMap { cam ->
        getLocationItemData(
          poiId = cam.poiId ?: 0,
          shouldFetch = shouldFetch
        ).map { locationItem ->
          locationItem.apply {
            canton = cam.canton ?: ""
            livecam = cam
          }
        }
      }

  /**
   * Both sources subscribe on the io scheduler, so the POI and alarm loads run concurrently. zip
   * pairs items by index, and the alarm source emits once, so only the first LocationItem gets
   * through. If the POI is filtered out as stale, zip completes without emitting.
   */
  fun getLocationItemData(poiId: Int, shouldFetch: Boolean): Observable<LocationItem> {
    val poiInfoForLocation = getPoiInfoForLocation(
      poiId = poiId,
      shouldFetch = shouldFetch
    )
    val scheduler = Schedulers.io()
    return Observable.zip(
      poiInfoForLocation.subscribeOn(scheduler),
      rxSingle { GetAlarmsForLocationUseCase()(poiId) }
        .toObservable()
        .map { resource ->
          resource.data ?: emptyList()
        }
        .subscribeOn(scheduler)
    ) { firstElement: LocationItem, alarmList: List<IAlarm> ->
      firstElement.alarms = alarmList
      firstElement
    }
  }

  /**
   * Returns the result of getPoiInfoForLocationCoroutine inside a new coroutine scope.
   */
  suspend fun getLocationItemDataCoroutine(poiId: Int, shouldFetch: Boolean): LocationItem =
    coroutineScope {
      getPoiInfoForLocationCoroutine(poiId, shouldFetch)
    }

  /**
   * Falls back to a blank PersonalAlarm when no data comes back. The favorite is looked up by the
   * requested alarmId and is set only when one exists.
   */
  suspend fun getPersonalAlarmData(alarmId: Int): PersonalAlarm {
    val alarm = GetPersonalAlarmUseCase()(alarmId).data ?: PersonalAlarm()
    val favorites = InjectorUtils.getUserRepository()
      .getFavoriteForEntityIdAsCoroutine(
        entityId = alarmId,
        entityType = EntityTypes.PersonalAlarm
      )
    if (favorites.isNotEmpty()) {
      alarm.favorite = WOFavoriteItem(favorites[0])
    }
    return alarm
  }

  /**
   * Builds the item from the water station data: measurements, forecasts, labels and a PoiInfo
   * holding only the station's poiId. It returns early when there is no linked POI. Otherwise it
   * fills in POI details and forecasts and, finally, the alarms for that POI.
   */
  suspend fun getWaterData(entityId: Int): LocationItem {
    val resource = GetWaterStationDataUseCase()(entityId)
    val weatherData = WOWeatherData(
      measurements = resource.data?.measurements ?: emptyList(),
      waterForecasts = resource.data?.waterForecasts ?: emptyList()
    )
    val locationItem = LocationItem(
      weatherData = weatherData,
      entityInfo = EntityInfo(
        entityType = EntityTypes.WaterMeasurementStation,
        entityId = entityId,
        labelsHolder = resource.data?.labelsHolderFromResponse ?: LabelsHolder()
      ),
      poiInfo = PoiInfo(entityId = resource.data?.poiId ?: 0)
    )
    Observable.just(locationItem)
    // This reads back the PoiInfo just built, so 0 means the station response gave no poiId.
    val poiId = locationItem.poiInfo?.entityId
    if (poiId == null || poiId == 0) {
      return locationItem
    }
    val poiResource = InjectorUtils.getUserRepository().getPoiInfoCoroutine(poiId)
    locationItem.canton = poiResource.data?.canton ?: ""
    locationItem.poiInfo = poiResource.data
    // This changes the WOWeatherData built above in place; forecasts missing from the POI become
    // empty lists.
    locationItem.weatherData?.dayForecasts =
      poiResource.data?.weatherData?.dayForecasts ?: emptyList()
    locationItem.weatherData?.detailForecasts =
      poiResource.data?.weatherData?.detailForecasts ?: emptyList()
    // poiInfo was just replaced by poiResource.data, which can be null; in that case the item is
    // returned without alarms.
    if (locationItem.poiInfo?.entityId == null) {
      return locationItem
    }
    val poiInfo = locationItem.poiInfo ?: return locationItem
    val alarmsResource = GetAlarmsForLocationUseCase()(poiInfo.entityId)
    return locationItem.copy(
      alarms = alarmsResource.data ?: emptyList()
    )
  }

  /**
   * Installs a process-wide RxJavaPlugins handler that replaces any earlier one. Errors RxJava
   * cannot deliver are logged instead of reaching the thread's uncaught-exception handler.
   */
  fun globalRxJavaErrorHandler() {
    RxJavaPlugins.setErrorHandler { error: Throwable ->
      timber.log.Timber.e(error)
    }
  }
}
