package com.yc.weatheralarm.util

import an.e_2
import an.l_2
import app.inappmessaging.d_2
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
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase
import com.yc.weatheralarm.usecases.favorites.AddFavorableUseCase
import com.yc.weatheralarm.usecases.personalalarm.GetPersonalAlarmUseCase
import com.yc.weatheralarm.usecases.pois.GetWaterStationDataUseCase
import ln.a_2
import mm.o_2
import mm.u_2
import mm.x_2
import vn.i0_2

object RxUtil {


  private fun getPoiInfoForLocation(poiId: Int, shouldFetch: Boolean):
      o_2<LocationItem> {
    return d_2.a { InjectorUtils.getPoiRepository().getPoiCoroutine(poiId) }
      .l()
      .doOnError {
        timber.log.Timber.e("Resource error: $it")
      }
      .filter { resource ->
        resource.status == Status.SUCCESS &&
            (resource.data?.forceFetch == true || shouldFetch)
      }
      .map { resource ->
        LocationItem().apply {
          val poiInfo = resource.data
          canton = poiInfo?.canton ?: ""
          resource.data?.weatherData?.also { weatherData = it }
          livecam = resource.data?.livecam?.getLivecamFromWOLivecam()
          this.poiInfo = poiInfo
          entityInfo.apply {
            entityId = poiInfo?.entityId ?: poiId
            entityType = EntityTypes.PointOfInterest
            labelsHolder = LabelsHolder(
              de = poiInfo?.de,
              fr = poiInfo?.fr,
              it = poiInfo?.it,
              en = poiInfo?.en
            )
          }
        }

      }
      .flatMap {
        InjectorUtils.getUserRepository()
          .getFavoriteForEntityIdAsFlowable(
            entityId = it.entityId,
            type = it.entityInfo.entityType
          ).map { list ->
            it.apply {
              // With no stored favorite, an empty FavoriteComposite is used, so favoriteComposite
              // is never null past this point.
              this.favoriteComposite = list.firstOrNull() ?: FavoriteComposite()
              this.woFavoriteItem =
                this.favoriteComposite?.let { composite -> WOFavoriteItem(composite) }
                  ?: kotlin.run {
                    timber.log.Timber.e("Error favorite should have not been nullable here")
                    WOFavoriteItem()
                  }
            }
          }
      }
      .onErrorReturnItem(LocationItem())
  }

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
      InjectorUtils.getUserRepository()
        .getFavoriteForEntityIdAsCoroutine(
          entityId = entityId,
          type = entityInfo.entityType
        ).let {
          // Only the first favorite found for the entity is used; with none, empty placeholder
          // favorite objects are set instead of null.
          if (it.isNotEmpty()) {
            copy(
              woFavoriteItem = WOFavoriteItem(favorite = it[0]),
              favoriteComposite = it[0]
            )
          } else {
            copy(
              woFavoriteItem = WOFavoriteItem(),
              favoriteComposite = FavoriteComposite()
            )
          }
        }
    }
  }


  internal fun markDuplicatedItems(list: List<Tile>): List<Tile> {
    // Works on a copy of the input list, but the LocationItem objects are shared, so the
    // duplicateName flag is also set on the caller's instances.
    return list.toMutableList().also { mutableList ->
      mutableList.filterIsInstance<LocationItem>()
        .also { listOfLocationItem ->
          listOfLocationItem.forEach { locationItem ->
            val newList = listOfLocationItem.minus(locationItem)
            // Each item is compared only against the other location items, so removing it first
            // keeps it from matching itself; items that are not LocationItem are never marked.
            locationItem.duplicateName = newList.any { it.isDuplicateItem(locationItem) }
          }
        }

    }

  }

  fun createAddTileObservable(favoriteItem: Favoriteable): x_2<Tile> {
    val single = d_2.a { AddFavorableUseCase()(favoriteable = favoriteItem) }
      .l()
      .observeOn(a_2.c)
      .filter { resource -> resource.status == Status.SUCCESS }
      .filter { resource -> resource.data != null }
      .filter { resource -> resource.data?.entityType != EntityTypes.InvalidEntityType }
      .map { resource -> resource.data!! }
      .flatMap { composite ->
        o_2.just(createFavouritesMetaDataLoadingCoroutine(listOf(composite)))
          .flatMapIterable { it }
      }
      .lastOrError()
    // success and error side effects on the resulting single
    return e_2(single) { tile -> tile.resourceStatus = Status.LOADING }
      .e { timber.log.Timber.e(it) }
  }


  suspend fun createAddTileObservableCoroutine(favoriteItem: Favoriteable): Tile? {
    val resource = AddFavorableUseCase()(
      favoriteable = favoriteItem
    )
    // Returns null unless the add succeeded with data; for the one composite passed in, lastOrNull
    // gives its tile, already marked as loading.
    return resource.data?.takeIf { resource.status == Status.SUCCESS }?.run {
      createFavouritesMetaDataLoadingCoroutine(
        input = listOf(this)
      )
        .onEach { it.resourceStatus = Status.LOADING }
        .lastOrNull()
    }
  }

  fun createFavouritesMetaDataLoadingCoroutine(input: List<FavoriteComposite>):
      List<Tile> {
    return mutableListOf<Tile>().apply {
      input
        .forEach {
          // Each composite maps to exactly one tile, so the output has the same size and order as
          // the input; unknown and invalid types become the shared InvalidTile.
          val item: Tile = when (it.entityType) {
            EntityTypes.Event -> LocationItem(favoriteComposite = it)
            EntityTypes.WaterMeasurementStation -> LocationItem(favoriteComposite = it)
            EntityTypes.PointOfInterest -> LocationItem(favoriteComposite = it)
            EntityTypes.Map -> MapTile(favoriteComposite = it)
            EntityTypes.PersonalAlarm -> PersonalAlarmTile(favoriteComposite = it)
            EntityTypes.InvalidEntityType -> InvalidTile
            EntityTypes.TextForecast -> TextForecastTile(favoriteComposite = it)
            else ->
            {
              InvalidTile
            }
          }
          add(item)
        }
    }
      .let {
        // Duplicate marking runs over the whole list, so calling this with one composite never
        // marks a duplicate.
        markDuplicatedItems(it)
      }
  }


  fun createFavouritesMetaDataLoadingObservable(): u_2<List<FavoriteComposite>, List<Tile>> =
    u_2 { upstream ->
      l_2(
        upstream.flatMapIterable { it }
          .concatMapEager { composite ->
            o_2.just(createFavouritesMetaDataLoadingCoroutine(listOf(composite)).first())
          }
          .toList()
      ) { tiles -> markDuplicatedItems(tiles) }
        .l()
    }


  fun createLocationItemAsFlowable(
    lat: Double,
    lon: Double,
    forceFetch: Boolean = false
  ): o_2<LocationItem> {
    return d_2.a { InjectorUtils.getPoiRepository().getPoiForLocationCoroutine(lat, lon) }
      .l()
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
        val poiId = locationItem.poiInfo?.entityId ?: return@flatMap o_2.just(locationItem)
        // check if the poi has a favorite item
        InjectorUtils.getUserRepository()
          .getFavoriteForEntityIdAsFlowable(
            entityId = poiId,
            type = EntityTypes.PointOfInterest
          )
          .map { listOfFavoriteItem ->
            locationItem.apply {
              // An empty favorite list leaves woFavoriteItem and favoriteComposite at their
              // defaults instead of clearing them.
              if (listOfFavoriteItem.isNotEmpty()) {
                woFavoriteItem = WOFavoriteItem(listOfFavoriteItem[0])
                favoriteComposite = listOfFavoriteItem[0]
              }
            }
          }
      }
      .flatMap { locationItem ->
        val poiId = locationItem.poiInfo?.entityId ?: return@flatMap o_2.just(locationItem)
        d_2.a { GetAlarmsForLocationUseCase()(poiId) }
          .l()
          .map { resource ->
            locationItem.apply {
              alarms = resource.data ?: emptyList()
            }
          }
      }
  }


  fun getDeepLinkFireAlarmData(alarmId: Int): o_2<IAlarm> {
    return d_2.a { InjectorUtils.getAlarmRepository().getAlarmsCoroutine() }
      .l()
      .map { resource ->
        if (resource.status == Status.SUCCESS && resource.data != null) {
          // Falls back to an empty placeholder alarm both when the id is not among the fire alarms
          // and when the load failed.
          resource.data?.fire()?.firstOrNull() {
            alarmId == it.id
          } ?: kotlin.run {
            EmptyObject.create("Empty Alarm")
          }
        } else {
          EmptyObject.create("Empty Alarm")
        }
      }

  }

  fun getDeepLinkInfoAlarmData(alarmId: Int): o_2<IAlarm> {
    return d_2.a { InjectorUtils.getAlarmRepository().getAlarmsCoroutine() }
      .l()
      .map { resource ->
        if (resource.status == Status.SUCCESS && resource.data != null) {
          // A failed load becomes an empty list, so the lookup below falls through to the
          // placeholder alarm.
          resource.data?.infoNational ?: emptyList()
        } else {
          emptyList()
        }
      }
      .map { infoNational ->
        infoNational.firstOrNull {
          alarmId == it.id
        } ?: EmptyObject.create("Empty Alarm")
      }

  }

  fun getDeepLinkMeteoAlarmData(alarmId: Int): o_2<IAlarm> {
    return d_2.a { InjectorUtils.getAlarmRepository().getAlarmsCoroutine() }
      .l()
      .map { resource ->
        if (resource.status == Status.SUCCESS && resource.data != null) {
          resource.data?.alerts()?.filter {
            alarmId == it.id
          }?.firstOrNull() ?: EmptyObject.create("Empty Alarm")

        } else {
          EmptyObject.create("Empty Alarm")
        }
      }

  }

  fun getDeepLinkPersonalAlarmData(alarmId: Int):
      o_2<PersonalAlarm> {
    return d_2.a { GetPersonalAlarmUseCase()(alarmId) }
      .l()
      .observeOn(a_2.c)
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
            entityId = personalAlarm.id,
            type = EntityTypes.PersonalAlarm
          ).map {
            personalAlarm.apply {
              // The favorite is set only when one exists; otherwise the alarm keeps whatever
              // favorite it already had.
              it.takeIf { list -> list.isNotEmpty() }?.run {
                favorite = WOFavoriteItem(first())
              }
            }

          }
      }
  }

  fun getEventData(eventId: Int): o_2<LocationItem> =
    d_2.a { InjectorUtils.getEventRepository().getEventCoroutine(eventId) }
      .l()
      .onErrorReturnItem(
        Resource.success(WOEvent())
      )
      .doOnError {
        timber.log.Timber.d("Event error is called")
      }
      .map { resource ->
        when (resource.status) {
          Status.SUCCESS -> {
            resource.data?.toEvent() ?: LocationItem()
          }
          else -> {
            LocationItem()
          }
        }
      }
      .flatMap<LocationItem> { locationItem: LocationItem ->
        // items that already carry labels need no favorite lookup
        if (locationItem.entityInfo.labelsHolder?.isNotEmpty() == true) {
          return@flatMap o_2.just(locationItem)
        }
        InjectorUtils.getUserRepository()
          .getFavoriteItem(eventId).map { listOfFavoriteComposite ->
            if (listOfFavoriteComposite.isNotEmpty()) {
              locationItem.woFavoriteItem = WOFavoriteItem(
                listOfFavoriteComposite[0]
              )

            }
            // A found favorite is enough to mark the item as SUCCESS, even when the event itself
            // did not load.
            if (locationItem.resourceStatus == Status.SUCCESS ||
              listOfFavoriteComposite.isNotEmpty()
            ) {
              locationItem.resourceStatus = Status.SUCCESS
            }
            locationItem
          }
      }


  fun getLivecamIdLocationItemData(camId: Int, shouldFetch: Boolean): o_2<LocationItem> =
    d_2.a { InjectorUtils.getLivecamRepository().getAllLivecamsCoroutine() }
      .l()
      .map { resource ->
        if (resource.status == Status.SUCCESS && resource.data != null) {
          // A missing list, an unknown cam id and a failed load all give INVALID_LIVECAM, whose
          // poi id falls back to 0 below.
          resource.data?.let { livecams ->
            livecams.liveCams?.firstOrNull {
              it.poiInfo?.entityId == camId
            } ?: kotlin.run {
              Livecam.INVALID_LIVECAM
            }
          } ?: kotlin.run {
            Livecam.INVALID_LIVECAM
          }
        } else {
          Livecam.INVALID_LIVECAM
        }
      }
      .flatMap { cam ->
        getLocationItemData(
          poiId = cam.poiInfo?.entityId ?: 0,
          shouldFetch = shouldFetch
        ).map { locationItem ->
          locationItem.apply {
            // The cam's canton and livecam are set after the location load, so they overwrite
            // whatever that load filled in.
            canton = cam.canton ?: ""
            livecam = cam
          }
        }
      }

  fun getLocationItemData(poiId: Int, shouldFetch: Boolean): o_2<LocationItem> {
    val poiInfoForLocation = getPoiInfoForLocation(
      poiId = poiId,
      shouldFetch = shouldFetch
    )
    val scheduler = a_2.c
    // zip pairs the first poi item with the first alarm list; when the poi stream is filtered
    // empty, nothing is emitted at all.
    return o_2.zip(
      poiInfoForLocation.subscribeOn(scheduler),
      d_2.a { GetAlarmsForLocationUseCase()(poiId) }
        .l()
        .map { resource ->
          resource.data ?: emptyList()
        }
        .subscribeOn(scheduler)
    ) { firstElement: LocationItem, alarmList: List<IAlarm> ->
      firstElement.alarms = alarmList
      firstElement
    }
  }

  suspend fun getLocationItemDataCoroutine(poiId: Int, shouldFetch: Boolean): LocationItem =
    i0_2.c {
      getPoiInfoForLocationCoroutine(poiId, shouldFetch)
    }

  suspend fun getPersonalAlarmData(alarmId: Int): PersonalAlarm {
    val alarm = GetPersonalAlarmUseCase()(alarmId).data ?: PersonalAlarm()
    val favorites = InjectorUtils.getUserRepository()
      .getFavoriteForEntityIdAsCoroutine(
        entityId = alarmId,
        type = EntityTypes.PersonalAlarm
      )
    if (favorites.isNotEmpty()) {
      alarm.favorite = WOFavoriteItem(favorites[0])
    }
    return alarm
  }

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
        labelsHolder = resource.data?.getLabelsHolderFromResponse() ?: LabelsHolder()
      ),
      poiInfo = PoiInfo(entityId = resource.data?.poiId ?: 0)
    )
    o_2.just(locationItem)
    val poiId = locationItem.poiInfo?.entityId
    // A missing or 0 poi id means the station has no linked poi, so the item is returned with only
    // its water data.
    if (poiId == null || poiId == 0) {
      return locationItem
    }
    val poiResource = InjectorUtils.getUserRepository().getPoiInfoCoroutine(poiId)
    locationItem.canton = poiResource.data?.canton ?: ""
    // The poi lookup replaces poiInfo, so a failed lookup leaves it null and the alarm lookup
    // below is skipped.
    locationItem.poiInfo = poiResource.data
    locationItem.weatherData?.dayForecasts =
      poiResource.data?.weatherData?.dayForecasts ?: emptyList()
    locationItem.weatherData?.detailForecasts =
      poiResource.data?.weatherData?.detailForecasts ?: emptyList()
    if (locationItem.poiInfo?.entityId == null) {
      return locationItem
    }
    val poiInfo = locationItem.poiInfo ?: return locationItem
    val alarmsResource = GetAlarmsForLocationUseCase()(poiInfo.entityId)
    // copy gives a new instance that holds the alarms; the item built above is not changed by it.
    return locationItem.copy(
      alarms = alarmsResource.data ?: emptyList()
    )
  }

  fun globalRxJavaErrorHandler() {
    // Errors that would otherwise go unhandled are logged here instead of being left to default
    // handling.
    jn.a_2.a = { error: Throwable ->
      timber.log.Timber.e(error)
    }
  }
}
