/*
 * Loads the user's favorites, fills in place-name, canton, zip and POI data on each one by running
 * concurrent lookups, stores the enriched items and returns what the favorites DAO then holds.
 * invoke drives the flow: repository fetch, then getPoiInfoForSingleFavorite, then
 * addAllFavorites, then a DAO read. The caller's concurrent map is passed into every lookup, which
 * may run in parallel.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import android.util.Log
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.model.serviceobjects.WOFavorites
import com.yc.weatheralarm.repository.UserRepository
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap

/**
 * GetAllFavoritesUseCase is a use case for composing a list of all Favorite items into [FavoriteComposite].
 *
 */
class GetAllFavoritesUseCase {
    val userRepository: UserRepository

    init {
        userRepository = InjectorUtils.getUserRepository()
    }

    private suspend fun getPoiInfoForSingleFavorite(
        favorites: List<WOFavoriteItem>,
        poiInfoList: ConcurrentHashMap<Int, PoiInfo> = ConcurrentHashMap(),
    ): Response<WOFavorites> = coroutineScope {
        val list = ArrayList<WOFavoriteItem>()
        // Starts one async child per favorite. coroutineScope waits for all of them, and if any
        // lookup throws, the whole call fails.
        val deferredResults = favorites.map { fav ->
            async {
                val poiInfo = userRepository.getPoiInfoCoroutine(
                    fav.entityId,
                    fav.isLocationZipType,
                    poiInfoList
                ).data
                fav.entityInfo =
                    EntityInfo(
                        entityType = fav.entityType,
                        entityId = fav.entityId,
                        labelsHolder = LabelsHolder(
                            de = poiInfo?.de,
                            fr = poiInfo?.fr,
                            it = poiInfo?.it,
                            en = poiInfo?.en
                        )
                    )
                // When no POI data comes back, canton becomes an empty string and zipCode becomes
                // 0 instead of null. An existing poiInfo is overwritten only when data was
                // returned.
                fav.canton = poiInfo?.canton ?: ""
                if(poiInfo != null)
                    fav.poiInfo = poiInfo

                fav.zipCode = poiInfo?.zipValue ?: 0

                fav
            }
        }
        list.addAll(deferredResults.awaitAll())

        // awaitAll keeps the input order. distinct() then collapses items that are equal under
        // WOFavoriteItem's equals, keeping the first one.
        Response.success(WOFavorites(list.distinct()))
    }


    suspend fun invoke(poiInfoList: ConcurrentHashMap<Int, PoiInfo>): List<FavoriteComposite> {
        val start = System.currentTimeMillis()
        val result = userRepository.getAllFavorites()
        // A failed fetch returns an empty list and writes nothing to the database.
        if (!result.status.isSuccess) return listOf()
        val favourites = result.data?.favourites ?: listOf()
        val response = getPoiInfoForSingleFavorite(favourites, poiInfoList)
        userRepository.userDataSource.addAllFavorites(response.body()?.favourites)
        // The result comes from the DAO, not from the enriched list. It therefore shows whatever
        // the data source holds after addAllFavorites.
        val list = userRepository.userDataSource.favoriteDao.getAllFavoritesCoroutine()
        Log.e("TIME1234", "GetAllFavoritesUseCase finished in ${System.currentTimeMillis() - start}")
        return list
    }

}
