/*
 * Backs the dashboard screen. It keeps every known tile in a concurrent map keyed by tile key and
 * publishes that map through LiveData as a sorted list with invalid tiles removed. A rebuild,
 * started from init or forceRefresh, loads alarms, builds the current-location tile and shows
 * tiles cached in a local JSON file. It then replaces every other map entry with tiles from the
 * web service and writes them back to the file. Location updates and explicit calls refresh only
 * the current-location tile, while delete, remove and alarm-removal calls edit the map and
 * republish it.
 */
package com.yc.weatheralarm.fragments.dashboard

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.location.Address
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.yc.weatheralarm.activities.compose.textforecast.AddTextForecastToFavorite
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.GetTilesDataFromWsUseCase
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetCurrentLocationTile
import com.yc.weatheralarm.helpers.AddressSerializer
import com.yc.weatheralarm.helpers.DashboardAdapter
import com.yc.weatheralarm.helpers.DateSerializer
import com.yc.weatheralarm.helpers.TileInterfaceAdapter
import com.yc.weatheralarm.logic.ApplicationController
import com.yc.weatheralarm.model.getAlarmsForPoi
import com.yc.weatheralarm.model.toWOFavoriteItem
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.InfoAlarmTile
import com.yc.weatheralarm.model.InvalidTile
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.TileComparator
import com.yc.weatheralarm.model.WOWeatherData
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.helper.Favoriteable
import com.yc.weatheralarm.model.residency.Residencies
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import com.yc.weatheralarm.model.serviceobjects.TileUpdate
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.repository.FileStorageHelper
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.repository.UserRepository
import com.yc.weatheralarm.repository.WeatherDataRepository
import com.yc.weatheralarm.usecases.alarms.GetAllAlarmsUseCase
import com.yc.weatheralarm.usecases.alarms.GetInfoAlarmsUseCase
import com.yc.weatheralarm.usecases.favorites.DeleteFavoriteUseCase
import com.yc.weatheralarm.usecases.pois.GetPoiForLocationUseCase
import com.yc.weatheralarm.usecases.user.GetResidenciesUseCase
import com.yc.weatheralarm.usecases.user.GetUserUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.util.RxUtil
import okhttp3.ResponseBody
import com.yc.weatheralarm.usecases.favorites.FavoritesBatchUpdateUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import app.ui.PreferenceHelper
import timber.log.Timber

class DashboardViewModel @JvmOverloads constructor(
   app: Application = WeatherAlarmApplication.instance
) : AndroidViewModel(app) {

   companion object {
      /**
       * Name of the file in which FileStorageHelper keeps the JSON list of dashboard tiles; both
       * local readers read it, and the save and patch paths write it.
       */
      private const val FILE_NAME_TILES_STORAGE = "dashboard_tiles_data"
   }

   /**
    * Built on first use, so the Gson with the tile adapters exists only once tiles are read or
    * written.
    */
   private val tileGson: Lazy<Gson> = lazy {
      createTileTypeAdapter()
   }

   private val tilesTypeToken: Lazy<Type> = lazy {
      // The anonymous TypeToken subclass keeps the generic element type, so Gson decodes each
      // element through the registered Tile adapter rather than into plain maps.
      object: TypeToken<MutableList<Tile>>() {}.type
   }

   /**
    * Holds the Rx subscriptions made by removeAlarm and removeTile; onCleared disposes them.
    */
   private val compositeDisposable = CompositeDisposable()
   /**
    * Set by forceRefresh after it starts a rebuild and by the setters; within this class it is
    * read only through getForceFetch.
    */
   private var forceFetch = true

   private val weatherRepository: Lazy<WeatherDataRepository> = lazy { InjectorUtils.getWeatherDataRepository() }

   private val userRepository: Lazy<UserRepository> = lazy { InjectorUtils.getUserRepository() }

   /**
    * The one source of every published tile list. IO coroutines and Rx io threads write it
    * concurrently, so it must stay a concurrent map.
    */
   private val tilesMap: ConcurrentHashMap<String, Tile> = ConcurrentHashMap()
   private val isEditMode: MutableLiveData<Boolean> = MutableLiveData()
   private val navigateToPage: MutableLiveData<LocationItem?> = MutableLiveData()
   /**
    * A var because setLoading can replace the LiveData; observers attached to the old instance
    * stop seeing updates after a swap.
    */
   private var isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
   private val tiles: MutableLiveData<List<Tile>> = MutableLiveData()
   private val bottomSheetTiles: MutableLiveData<List<Tile.Type>> = MutableLiveData()
   private val clTile: MutableLiveData<Tile> = MutableLiveData()

   /**
    * Logs exceptions that escape coroutines launched with this handler instead of handing them to
    * the thread's default handler.
    */
   private val handler = CoroutineExceptionHandler { _, throwable ->
      Timber.e(throwable, "Caught an exception")
   }

   /**
    * The rebuild in flight. forceRefreshCoroutine cancels it before starting another, and
    * getLocalListDataAsync checks whether it is active.
    */
   private var generateTilesJob: Job? = null

   fun getGenerateTilesJob(): Job? {
      return generateTilesJob
   }

   fun setGenerateTilesJob(value: Job?) {
      generateTilesJob = value
   }

   private val residencies: MutableLiveData<Residencies> = MutableLiveData()

   /**
    *  ====================================== ALARMS TEST STUFF ======================================
    */
   private var alarmsTest: List<IAlarm> = ArrayList()

   /**
    * The alarms that getAlarmsForLocation attaches to a location item, matched by entity id; only
    * setAlarmsTest changes the list.
    */
   fun getAlarmsTest(): List<IAlarm> {
      return alarmsTest
   }

   fun setAlarmsTest(value: List<IAlarm>) {
      alarmsTest = value
   }

   init {
      // Starts three independent IO coroutines: the first full rebuild, a location watcher and a
      // residencies load.
      generateTilesJob = viewModelScope.launch(Dispatchers.IO + handler) {
         getAllMergedTile()
      }
      viewModelScope.launch(Dispatchers.IO + handler) {
         // Get user's current latitude and longitude
         val gpsLocation =
            LocationRepository.reactiveLocationProvider
               .locationFlow()
         // The first emission (index 0) is ignored; each later location update rebuilds only the
         // current-location tile, not the whole list.
         gpsLocation.withIndex().collect { (index, _) ->
            if (index > 0) {
               refreshClTileSuspended()
            }
         }
      }
      viewModelScope.launch(Dispatchers.IO + handler) {
         // Residencies are posted only on success; a failure leaves the LiveData as it was.
         val residenciesResource = GetResidenciesUseCase().invoke()
         residenciesResource.handleResourceResponse(
            onSuccess = {
               residencies.postValue(it)
            }
         )
      }
   }

   /**
    * Starts the rebuild first, then stores shouldForceFetch for callers of getForceFetch.
    */
   fun forceRefresh(shouldForceFetch: Boolean = true) {
      forceRefreshCoroutine()
      forceFetch = shouldForceFetch
   }

   fun forceRefreshCoroutine() {
      // A running job is cancelled here, so only one rebuild works on the tiles at a time.
      if (generateTilesJob?.isActive == true) {
         generateTilesJob?.cancel()
      }
      // GetUserUseCase runs to completion before the tile rebuild begins. This job has no
      // exception handler.
      generateTilesJob = viewModelScope.launch(Dispatchers.IO) {
         GetUserUseCase().invoke()
         getAllMergedTile()
      }
   }

   /**
    * Steps run in order: turn loading on, fetch alarms once for both current-location builds,
    * build that tile from the cached location, start a fresh-location build in parallel, strip the
    * map down to the current-location tile, call the web service, show cached file tiles, wait for
    * the fresh build, save and merge the remote tiles, then post. Example: a map holding the
    * current-location tile plus favourites A, B and C, with a service that returns A and B, ends
    * up holding only the current-location tile, A and B.
    */
   private suspend fun getAllMergedTile() {
      withContext(Dispatchers.IO) {
         isLoading.postValue(true)
         val alarms = GetAllAlarmsUseCase().invoke()
         // This first build runs with isFromCache = true. The parallel build below runs with false
         // and, under the same key, replaces it in tilesMap.
         getAndStoreClTile(true, alarms)
         // Refresh the current location tile with a fresh location in parallel
         val highAccuracyLocation = async(Dispatchers.IO) { getAndStoreClTile(alarms = alarms) }
         // Kept as a lambda so the file read starts only after the web-service call below has
         // returned.
         val dataFromLocalFile = {
            launch {
               val localTiles = getLocalListDataAsync()
               // An empty result, from a missing or unreadable file or from an active rebuild,
               // leaves the current tiles unchanged.
               if (localTiles.isNotEmpty()) {
                  tiles.postValue(localTiles)
               }
            }
         }
         // Removing during iteration is allowed on ConcurrentHashMap, whose iterator is weakly
         // consistent. Only the current-location tile survives, so tiles the service no longer
         // returns do not remain.
         for ((key, tile) in tilesMap.entries) {
            if (tile.tileType != Tile.Type.CURRENT_LOCATION) {
               tilesMap.remove(key)
            }
         }
         val remoteTiles = GetTilesDataFromWsUseCase().invoke(tilesMap)
         dataFromLocalFile()
         // Await completion of the current location refresh
         awaitAll(highAccuracyLocation)
         // The file write runs in a child coroutine, so the posts below do not wait for it. The
         // whole remote list is stored, and an empty list never overwrites the file.
         launch(Dispatchers.IO) { saveTilesLocallyIfNotEmpty(remoteTiles) }
         // A current-location tile from the service is skipped, so the location-based tile in the
         // map is kept.
         remoteTiles.forEach { tile ->
            if (tile.tileType != Tile.Type.CURRENT_LOCATION) {
               tilesMap[tile.key] = tile
            }
         }
         // Only the first precipitation map tile found is preloaded.
         val mapPrecipitationTile = remoteTiles.find { it is MapTile && it.tileType == Tile.Type.MAP_PRECIPITATION }
         if (mapPrecipitationTile != null) {
            preloadHighResPrecipitationImages(mapPrecipitationTile as MapTile)
         }
         // Post the merged list of tiles
         tiles.postValue(createMapTileTransformerCoroutine(tilesMap))
         // Recomputed from the same map, so the bottom-sheet types come in the same sorted order
         // as the posted tiles.
         bottomSheetTiles.postValue(createMapTileTransformerCoroutine(tilesMap).map { it.tileType })
         isLoading.postValue(false)
      }
   }

   /**
    * isFromCache marks whether the current location tile has been built from a cached location.
    * */
   internal suspend fun getAndStoreClTile(isFromCache: Boolean = false, alarms: List<IAlarm>?) {
      // The tile is skipped when location permission is missing, location services are off, or the
      // dashboard preference for the current-location tile (default true) is false. In that case
      // the map loses its current-location entry only if a non-empty list was already posted, and
      // nothing goes to clTile.
      if (!LocationUtils.isSystemLocationPermissionGranted(getApplication())
         || LocationUtils.isLocationOnDeviceEnabled().not()
         || PreferenceHelper.getBoolean(
            InjectorUtils.getAppContext(),
            DashboardAdapter.SHOULD_SHOW_CL_TILE_ON_DASHBOARD, true
         ).not()
      ) {
         if (tiles.value.isNullOrEmpty().not()) {
            tilesMap.entries.firstOrNull {
               it.value.tileType == Tile.Type.CURRENT_LOCATION
            }?.let { tilesMap.remove(it.key) }
         }
         return
      }
      // An empty result returns early and leaves the map and the stored preferences untouched.
      val clTileList = GetCurrentLocationTile().invoke(tilesMap, alarms.orEmpty(), isFromCache)
      if (clTileList.isEmpty()) return
      // Stores the first tile's label, latitude and longitude as strings. A missing label is
      // stored as the text "null" because toString is called on a nullable value; missing
      // coordinates are passed as null.
      PreferenceHelper.putString(
         InjectorUtils.getAppContext(),
         "CL_TITLE",
         clTileList.firstOrNull()?.poiInfo?.en?.label.toString()
      )
      PreferenceHelper.putString(
         InjectorUtils.getAppContext(),
         "CL_LAT",
         clTileList.firstOrNull()?.poiInfo?.latitude?.toString()
      )
      PreferenceHelper.putString(
         InjectorUtils.getAppContext(),
         "CL_LONG",
         clTileList.firstOrNull()?.poiInfo?.longitude?.toString()
      )
      if (clTileList.isNotEmpty()) {
         val currentLocationTile = clTileList[0]
         // Marks whether this tile came from the cached location, so the later fresh build can be
         // told apart.
         currentLocationTile.isCachedLocation = isFromCache
         tilesMap[currentLocationTile.key] = currentLocationTile
      }
      // Also publishes the tile through clTile.
      findAndPostClTile(clTileList[0])
   }

   /**
    * Posts nothing until a tile list has been published. Otherwise it posts the current-location
    * tile already in the map, which after getAndStoreClTile is the one just stored, and adds
    * location to the map only when no such tile exists.
    */
   private fun findAndPostClTile(location: LocationItem) {
      if (tiles.value.isNullOrEmpty()) return
      val clTileFromList = tilesMap.entries.firstOrNull {
         it.value.tileType == Tile.Type.CURRENT_LOCATION
      }
      if (clTileFromList != null) {
         clTile.postValue(clTileFromList.value)
      } else {
         tilesMap[location.key] = location
         clTile.postValue(location)
      }
   }

   /**
    * Mutates the given item and returns the same instance.
    */
   private fun getAlarmsForLocation(l: LocationItem): LocationItem {
      l.alarms = alarmsTest.getAlarmsForPoi(l.entityInfo.entityId)
      return l
   }

   /**
    * Looks up the point of interest at the given coordinates. An error response is replaced by a
    * success holding an empty PoiInfo, so an item is still built, with empty defaults. The item
    * then gets alarms, is flagged as the current location, and is expanded by its favourites.
    */
   private suspend fun getCurrentLocationData(
      location: Location,
      currentLocationItem: LocationItem
   ): List<LocationItem> {
      val response = GetPoiForLocationUseCase().invoke(location.latitude, location.longitude)
      val locationItem = getAlarmsForLocation(
         updateLocationItem(currentLocationItem, if (response.status.isError) Resource.success(PoiInfo()) else response)
      )
      locationItem.isCurrentLocation = true
      return getFavouriteForLocation(locationItem)
   }

   /**
    * With no favourite the result is one copy of the item carrying a favoriteItem built from its
    * entity info. With favourites there is one element per favourite, but apply mutates the same
    * item each time, so every element is that one instance holding the last favourite's
    * subscription and favorite.
    */
   private suspend fun getFavouriteForLocation(item: LocationItem): List<LocationItem> {
      val favoriteForCurrentLocation =
         getUserRepository().getFavoriteForEntityIdAsCoroutine(item.entityId, EntityTypes.PointOfInterest)
      return if (favoriteForCurrentLocation.isEmpty()) {
         listOf(item.copy(favoriteItem = item.entityInfo.toWOFavoriteItem()))
      } else {
         favoriteForCurrentLocation.map { favorite ->
            item.apply {
               favoriteItem = item.entityInfo.toWOFavoriteItem().apply {
                  setSubscription(favorite.wOSubscription)
               }
               this.favorite = favorite
            }
         }
      }
   }

   /**
    * Null data gives an empty EntityInfo, empty canton and title strings, and empty forecast
    * lists. toEntityInfo is called once for the entity and again for the title.
    */
   private fun updateLocationItem(currentLocationItem: LocationItem, t: Resource<PoiInfo>): LocationItem {
      currentLocationItem.entityInfo = t.data?.toEntityInfo() ?: EntityInfo()
      currentLocationItem.apply {
         this.poiInfo = t.data
         this.canton = t.data?.canton ?: ""
         this.weatherData = WOWeatherData(
            dayForecasts = t.data?.dayForecasts ?: emptyList(),
            detailForecasts = t.data?.hourForecasts ?: emptyList()
         )
         this.livecam = t.data?.livecam?.getLivecamFromWOLivecam()
         this.titleField = t.data?.toEntityInfo()?.title ?: ""
      }
      return currentLocationItem
   }

   /**
    * Rx path for the current-location tile. Without permission it removes the tile's key and emits
    * nothing. A location error becomes an empty Location(""), whose coordinates default to 0,0,
    * and that location is still looked up. A lookup error or an empty stream falls back to the
    * bare item.
    */
   fun getCurrentLocationTileObservable(): Observable<Tile> {
      val item = LocationItem.buildCurrentLocationItem()
      return Observable.defer<Tile> {
         if (LocationUtils.isSystemLocationPermissionGranted(getApplication())) {
            Observable.defer { InjectorUtils.getLocationProvider().locationObservable }
               .doOnError { Timber.e(it) }
               .onErrorReturnItem(Location(""))
               .flatMap<Tile> { location ->
                  rxSingle { getCurrentLocationData(location, item) }
                     .flattenAsObservable { it }
               }
               .onErrorReturnItem(item)
               .defaultIfEmpty(item)
         } else {
            tilesMap.remove(item.key)
            Observable.empty()
         }
      }
         .doOnError { Timber.e(it) }
         .onErrorResumeNext {
            Observable.just(item)
         }
   }

   /**
    * Same parsing as getLocalListData, but returns an empty list while generateTilesJob is active.
    * Empty file content makes fromJson return null, so the non-null assertion throws and the catch
    * returns an empty list.
    */
   private fun getLocalListDataAsync(): List<Tile> {
      return try {
         val stringData = FileStorageHelper.readData(FILE_NAME_TILES_STORAGE)
         val localTiles = getTileGson().fromJson<List<Tile>>(stringData, getTilesTypeToken())!!
            .filter { it.tileType != null && it.key != "HEADER_TYPE_CAMPAIGN_ACTIVE_HEADER" }
         if (generateTilesJob?.isActive == true) emptyList() else localTiles
      } catch (e: Exception) {
         Timber.e(e, "Error parsing locally stored Tile's")
         emptyList()
      }
   }

   fun getLocalListData(): List<Tile> {
      return try {
         val stringData = FileStorageHelper.readData(FILE_NAME_TILES_STORAGE)
         getTileGson().fromJson<List<Tile>>(stringData, getTilesTypeToken())!!
            .filter { it.tileType != null && it.key != "HEADER_TYPE_CAMPAIGN_ACTIVE_HEADER" }
      } catch (e: Exception) {
         Timber.e(e, "Error parsing locally stored Tile's")
         emptyList()
      }
   }

   /**
    * Launched in viewModelScope rather than in the rebuild, so cancelling a rebuild does not stop
    * the preload.
    */
   private fun preloadHighResPrecipitationImages(tile: MapTile) {
      viewModelScope.launch(Dispatchers.IO) {

         with(DashboardViewModelHighResPreloader(tile)) { preload() }
      }
   }

   private fun updateInfoAlarmsChange() = InjectorUtils.getWeatherDataRepository().updateInfoAlarmsChange()

   /**
    * Saves the given tiles to local storage.
    * @param dbTiles tiles to be saved
    */
   private fun saveAllTilesToLocalStorage(dbTiles: List<Tile>) {
      // An empty list never overwrites the stored file.
      if (dbTiles.isEmpty()) return
      val string = getTileGson().toJson(dbTiles, getTilesTypeToken())
      FileStorageHelper.writeData(FILE_NAME_TILES_STORAGE, string)
   }

   internal fun saveTilesLocallyIfNotEmpty(it: List<Tile>) {
      if (it.isNotEmpty()) {
         saveAllTilesToLocalStorage(it)
      }
   }

   /**
    * Runs on viewModelScope's default main dispatcher. The current-location type is appended to
    * the bottom-sheet list even if it is already there, then the tile is built from a fresh
    * location and the merged list is posted.
    */
   fun addClTile() {
      viewModelScope.launch {
         val clTileLists = bottomSheetTiles.value?.toMutableList() ?: arrayListOf()
         clTileLists.add(Tile.Type.CURRENT_LOCATION)
         bottomSheetTiles.postValue(clTileLists)
         val alarms = GetAllAlarmsUseCase().invoke()
         getAndStoreClTile(false, alarms)
         tiles.postValue(createMapTileTransformerCoroutine(tilesMap))

      }
   }

   /**
    * A null result from RxUtil becomes InvalidTile, which every published list filters out.
    */
   suspend fun addFavorite(favoriteItem: Favoriteable, isCurrentLocation: Boolean = false): Tile =
      RxUtil.createAddTileObservableCoroutine(favoriteItem) ?: InvalidTile

   suspend fun addTextForecastTileToFavorite(region: TextForecastOutlookResponse.Region): Resource<WOFavoriteItem> =
      AddTextForecastToFavorite().invoke(region)

   fun cancelTileJob() {
      generateTilesJob?.cancel()
   }

   fun deleteFavorite(tile: Tile) {
      viewModelScope.launch(Dispatchers.IO + handler) {
         deleteFavoriteSuspended(tile)
      }
   }

   /**
    * Deletes through the use case, drops the tile from the map and removes the first occurrence of
    * its type from the bottom-sheet list. Edit mode is switched off when no remaining tile is
    * editable, which includes an empty map, since all on an empty list is true.
    */
   suspend fun deleteFavoriteSuspended(tile: Tile) {
      DeleteFavoriteUseCase().invoke(tile, tile.entityId)
      tilesMap.remove(tile.key)
      val favoriteItems = bottomSheetTiles.value?.toMutableList() ?: arrayListOf()
      favoriteItems.remove(tile.tileType)
      bottomSheetTiles.postValue(favoriteItems)
      if (tilesMap.values.map { it.isEditable }.all { !it }) {
         isEditMode.postValue(false)
      }
   }

   /**
    * False when the response has no data or its list lacks the id.
    */
   suspend fun isInfoAlarmValid(infoAlarmID: Int): Boolean =
      GetInfoAlarmsUseCase().invoke().data?.infoAlarms?.map { it.id }
         ?.contains(infoAlarmID) ?: false

   /**
    * Compares against the current-location tile in the last published list, not in tilesMap.
    */
   fun isClTile(tile: Tile): Boolean = getCurrentLocationTile()?.let { it.entityId == tile.entityId } ?: false

   /**
    * The removal runs on an io thread. Only a true result goes on to drop the alarm tile and
    * cancel the notification posted under the alarm id, after which the map is sorted and posted.
    */
   fun removeAlarm(alarmId: Int) {
      compositeDisposable.add(
         Observable.just(alarmId)
            .subscribeOn(Schedulers.io())
            .map { infoAlarmId ->
               ApplicationController.getInstance()
                  .removeInfoAlarm(
                     getApplication(),
                     infoAlarmId
                  )
                  .also { isAlarmRemoved ->
                     if (isAlarmRemoved) {
                        tilesMap.remove(InfoAlarmTile.Keys.getKey(infoAlarmId))
                        val systemService = InjectorUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)
                        // The safe cast yields null when the service is not a NotificationManager,
                        // and then no notification is cancelled.
                        val notificationManager = systemService as? NotificationManager
                        notificationManager?.cancel(infoAlarmId)
                        updateInfoAlarmsChange()
                     }
                  }
            }
            .filter { it == true }
            .map { tilesMap }
            .compose(createMapTileTransformer())
            .subscribe(
               {
                  tiles.postValue(it)
               },
               { error ->
                  Timber.e(error)
               }
            )
      )
   }

   fun refreshClTile() {
      viewModelScope.launch(Dispatchers.IO + handler) {
         refreshClTileSuspended()
      }
   }

   /**
    * Fetches all alarms each time, then rebuilds the current-location tile from a fresh location
    * (isFromCache = false).
    */
   suspend fun refreshClTileSuspended() {
      val alarms = GetAllAlarmsUseCase().invoke()
      getAndStoreClTile(false, alarms)
   }

   fun navigateToPage(locationItem: LocationItem?) = navigateToPage.postValue(locationItem)

   /**
    * Posts only a non-null result from the repository.
    */
   fun fetchResidencies() {
      viewModelScope.launch(Dispatchers.IO + handler) {
         getUserRepository().fetchResidencies()
            ?.let { residencies ->
               getResidencies().postValue(residencies)
            }
      }
   }

   /**
    * Appends mapType to the bottom-sheet type list and posts it; duplicates are not checked.
    */
   fun removeBottomSheetMap(mapType: Tile.Type) {
      val mutableList = bottomSheetTiles.value?.toMutableList() ?: arrayListOf()
      mutableList.add(mapType)
      getBottomSheetTiles()
         .postValue(mutableList)
   }

   /**
    * Registers the Date, Address, IAlarm and Tile adapters; TileInterfaceAdapter serves both
    * interface types.
    */
   private fun createTileTypeAdapter(): Gson {
      return GsonBuilder()
         .apply {
            registerTypeAdapter(Date::class.java, DateSerializer())
            registerTypeAdapter(Address::class.java, AddressSerializer())
            registerTypeAdapter(IAlarm::class.java, TileInterfaceAdapter())
            registerTypeAdapter(Tile::class.java, TileInterfaceAdapter())
         }
         .create()
   }

   /**
    * Removes the current-location tile from the map only when a non-empty list was already posted.
    * It then republishes the map and drops the current-location type from the bottom-sheet list.
    */
   fun removeClTile() {
      viewModelScope.launch {
         if (tiles.value.isNullOrEmpty().not()) {
            tilesMap.entries.firstOrNull {
               it.value.tileType == Tile.Type.CURRENT_LOCATION
            }?.let { tilesMap.remove(it.key) }
         }
      }
      tiles.postValue(createMapTileTransformerCoroutine(tilesMap))
      val clTileLists = bottomSheetTiles.value?.toMutableList() ?: arrayListOf()
      clTileLists.remove(Tile.Type.CURRENT_LOCATION)
      bottomSheetTiles.postValue(clTileLists)
   }

   /**
    * After the delete, a removed current-location tile is rebuilt from a fresh location.
    */
   fun removeFavoriteClTile(tile: Tile) {
      viewModelScope.launch(Dispatchers.IO) {
         deleteFavoriteSuspended(tile)
         if (isClTile(tile)) {
            refreshClTileSuspended()
         }
      }
   }

   /**
    * Both the tile list and the bottom-sheet types are rebuilt from the map after the removal.
    */
   fun removeTile(tile: Tile) {
      compositeDisposable.add(
         Observable.just(tile)
            .subscribeOn(Schedulers.io())
            .map {
               tilesMap.remove(tile.key)
               tilesMap
            }
            .compose(createMapTileTransformer())
            .subscribe { tilesSet ->
               tiles.postValue(tilesSet)
               bottomSheetTiles.postValue(tilesSet.map { it.tileType })
            }
      )
   }

   /**
    * Rx counterpart of createMapTileTransformerCoroutine; both drop InvalidTile entries and sort
    * with TileComparator.
    */
   private fun createMapTileTransformer(): ObservableTransformer<Map<String, Tile>, List<Tile>> {
      return ObservableTransformer { upstream ->
         upstream.map { input ->
            input.values.filter { it !is InvalidTile }.sortedWith(TileComparator())
         }
      }
   }

   private fun createMapTileTransformerCoroutine(tilesMap: Map<String, Tile>): List<Tile> {
      val nonInvalidTiles = tilesMap.values.filterNot { it is InvalidTile }
      val sortedTiles = nonInvalidTiles.sortedWith(TileComparator())
      Timber.d("Tiles size=${sortedTiles.size}")

      return sortedTiles
   }

   /**
    * Saves the given tiles updates.
    * @param tilesList List of TileUpdates to be saved
    */
   fun saveTilesUpdates(tilesList: List<TileUpdate>): Single<Resource<ResponseBody?>> {
      // onErrorReturn turns any failure into a Resource.error success value, so
      // updateLocalTilesList runs after failures as well as successes, and the doOnError below
      // only sees errors raised after that point.
      return rxSingle {
         FavoritesBatchUpdateUseCase().invoke(tilesList)
      }
         .onErrorReturn { Resource.error(it.message ?: "error", null) }
         .doOnSuccess { updateLocalTilesList(tilesList) }
         .doOnError { Timber.e(it) }
   }

   /**
    * Updates the local database favourites based on the updated list.
    * @param updatedList List of TileUpdates to be updated locally
    */
   fun updateDatabaseFavourites(updatedList: List<TileUpdate>) {
      viewModelScope.launch(Dispatchers.IO) {
      }
   }

   /**
    * Updates the local list of tiles based on the provided list of updated tiles.
    * @param updatedList List of TileUpdates to be updated
    */
   fun updateLocalTilesList(updatedList: List<TileUpdate>) {
      // Patches the stored file in place. Each stored tile takes the first update whose id equals
      // its favoriteIdentifier. Example: stored tiles with identifiers 5 and 7 and a single update
      // for 7 change only tile 7's size.
      viewModelScope.launch(Dispatchers.IO) {
         // Read the local storage data
         val localStorageData = FileStorageHelper.readData(FILE_NAME_TILES_STORAGE)

         // Parse the stored tiles
         val localData: List<Tile> = getTileGson().fromJson(localStorageData, getTilesTypeToken())

         // Update the favourite state of the stored tiles from updatedList
         val updatedData = localData.toMutableList().apply {
            forEachIndexed { index, tile ->
               val foundTile = updatedList.find { it.id == tile.favoriteIdentifier }
               if (foundTile != null) {
                  this[index] = tile.apply {
                     updateTileSize(foundTile.tileSize)
                  }
               }
            }
         }

         // Serialize the updated data back to local storage
         FileStorageHelper.writeData(FILE_NAME_TILES_STORAGE, getTileGson().toJson(updatedData, getTilesTypeToken()))
      }
   }

   /**
    * Coroutines end with viewModelScope itself; only the Rx subscriptions need disposing here.
    */
   override fun onCleared() {
      compositeDisposable.dispose()
   }

   /**
    * Clears the map, posts empty lists, then starts a forced rebuild.
    */
   fun onUserDataCleared() {
      tilesMap.clear()
      tiles.postValue(emptyList())
      bottomSheetTiles.postValue(emptyList())
      forceRefresh()
   }

   fun isEditMode(): MutableLiveData<Boolean> {
      return isEditMode
   }

   fun getNavigateToPage(): MutableLiveData<LocationItem?> {
      return navigateToPage
   }

   fun isLoading(): MutableLiveData<Boolean> {
      return isLoading
   }

   fun setLoading(value: MutableLiveData<Boolean>) {
      isLoading = value
   }

   fun getTiles(): MutableLiveData<List<Tile>> {
      return tiles
   }

   fun getBottomSheetTiles(): MutableLiveData<List<Tile.Type>> {
      return bottomSheetTiles
   }

   fun getClTile(): MutableLiveData<Tile> {
      return clTile
   }

   /**
    * Reads from the last published list, so it can lag behind tilesMap.
    */
   fun getCurrentLocationTile(): Tile? {
      return tiles.value?.find { it.tileType == Tile.Type.CURRENT_LOCATION }
   }

   fun getHandler(): CoroutineExceptionHandler {
      return handler
   }

   fun getUserRepository(): UserRepository {
      return userRepository.value
   }

   private fun getTileGson(): Gson {
      return tileGson.value
   }

   private fun getTilesTypeToken(): Type {
      return tilesTypeToken.value
   }

   private fun getWeatherRepository(): WeatherDataRepository {
      return weatherRepository.value
   }

   fun getForceFetch(): Boolean {
      return forceFetch
   }

   fun setForceFetch(value: Boolean) {
      forceFetch = value
   }

   /**
    * The no-argument overload always sets forceFetch to true.
    */
   fun setForceFetch() {
      forceFetch = true
   }

   fun getResidencies(): MutableLiveData<Residencies> {
      return residencies
   }

}
