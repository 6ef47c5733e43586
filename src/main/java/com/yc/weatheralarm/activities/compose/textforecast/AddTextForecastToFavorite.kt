/*
 * Saves a text forecast region as a favorite. It maps the region to a numeric id and wraps that in
 * an AddFavoriteRequest of type TextForecast. The request goes to the favorites repository, and
 * its Resource result is handed back to the caller unchanged.
 */
package com.yc.weatheralarm.activities.compose.textforecast

import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.FavoriteData
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.util.InjectorUtils

class AddTextForecastToFavorite {

    /**
     * Must be called from a coroutine because the repository call suspends. Being an operator
     * invoke, an instance is called like a function: AddTextForecastToFavorite()(region).
     */
    suspend operator fun invoke(region: TextForecastOutlookResponse.Region) : Resource<WOFavoriteItem> {
        // The when has no else branch, so it covers every Region entry, NORTH→1, WEST→2, SOUTH→3.
        // A new region will not compile until it gets an id here.
        val regionId = when(region) {
            TextForecastOutlookResponse.Region.NORTH -> 1
            TextForecastOutlookResponse.Region.WEST -> 2
            TextForecastOutlookResponse.Region.SOUTH -> 3
        }
        //add text forecast as a favorite
        return InjectorUtils.getFavoritesRepository().addFavoriteCoroutine(AddFavoriteRequest(FavoriteData(EntityTypes.TextForecast, regionId, null, null)))
    }

}
