/*
 * Turns a favoriteable item into an AddFavoriteRequest and posts it through the favorites
 * repository. It then completes the returned favorite with client-side request fields and persists
 * it. Both invoke overloads end in the request-based one; the item overload only converts. The
 * database write and read-back run on the IO dispatcher after the network call has returned.
 */
package com.yc.weatheralarm.usecases.favorites

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.helper.Favoriteable
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.FavoriteData
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.model.toAddFavoriteRequest as searchResultToAddFavoriteRequest
import com.yc.weatheralarm.model.toFavoriteData
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds a favorite on the server and, when the server accepts it, stores it in the local database.
 * The result holds the stored composite; a failed add gives an error with an empty composite and
 * writes nothing locally.
 */
class AddFavorableUseCase {

    suspend operator fun invoke(favoriteable: Favoriteable): Resource<FavoriteComposite> =
        invoke(favoriteable.toAddFavoriteRequest())

    suspend operator fun invoke(request: AddFavoriteRequest): Resource<FavoriteComposite> {
        val resource = InjectorUtils.getFavoritesRepository().addFavoriteCoroutine(request)
        val favorite = resource.data
        // A non-success status, missing data or a favorite whose isValid is false all count as
        // failure. The message names the request's entity type and id.
        if (resource.status != Status.SUCCESS || favorite == null || !favorite.isValid) {
            return Resource.error(
                "addFavoriteCoroutine(${request.favorite.entityType} ${request.favorite.entityId}) failed",
                FavoriteComposite()
            )
        }
        // The client-only fields of the request complete what the server returns.
        request.entityInfo?.let { favorite.entityInfo = it }
        request.canton?.let { favorite.canton = it }
        // Zero counts as no zip code, so the value from the server is kept.
        if (request.zipCode != 0) {
            favorite.zipCode = request.zipCode
        }
        return withContext(Dispatchers.IO) {
            val database = InjectorUtils.getUserDatabase()
            database.addFavoriteItem(favorite, -1)
            // The result is read back from the favorite DAO by favoriteId, so it is the stored
            // composite, not the server object.
            Resource.success(database.favoriteDao.getFavoriteCoroutine(favorite.favoriteId))
        }
    }

    /**
     * Each type builds its FavoriteData differently: SearchResult has its own converter,
     * WOFavoriteItem copies warn level and types, and LocationItem derives it from entityInfo. Any
     * other Favoriteable throws IllegalArgumentException out of the item overload.
     */
    private fun Favoriteable.toAddFavoriteRequest(): AddFavoriteRequest = when (this) {
        is SearchResult -> this.searchResultToAddFavoriteRequest()
        is WOFavoriteItem -> AddFavoriteRequest(FavoriteData(entityType, entityId, warnLevel, warnTypes)).also {
            it.entityInfo = entityInfo
            it.canton = canton
            it.zipCode = zipCode
        }
        is LocationItem -> AddFavoriteRequest(entityInfo.toFavoriteData()).also {
            it.entityInfo = entityInfo
            it.canton = canton
        }
        else -> throw IllegalArgumentException("Can't add ${this::class.java.simpleName} as favorite")
    }
}
