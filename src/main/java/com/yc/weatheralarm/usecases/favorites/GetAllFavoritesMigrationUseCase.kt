/*
 * Fetches all favorites through the user repository and, only on SUCCESS, hands the favourites to
 * the user data source on the IO dispatcher. The Resource is returned exactly as received in
 * either case.
 */
package com.yc.weatheralarm.usecases.favorites

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.serviceobjects.WOFavorites
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads all favorites of the user from the server into the local database, replacing what it
 * holds. A failed call leaves the database as it is.
 */
class GetAllFavoritesMigrationUseCase {
    suspend operator fun invoke(): Resource<WOFavorites> {
        val userRepository = InjectorUtils.getUserRepository()
        val resource = userRepository.getAllFavorites()
        if (resource.status == Status.SUCCESS) {
            withContext(Dispatchers.IO) {
                // data?.favourites passes null when the resource has no data, even with SUCCESS.
                userRepository.userDataSource.addAllFavorites(resource.data?.favourites)
            }
        }
        return resource
    }
}
