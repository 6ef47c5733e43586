/*
 * Runs the nearby search use case for a location, passing its latitude and longitude.
 */
package app.lottie

import android.location.Location
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.SearchResponse
import com.yc.weatheralarm.usecases.search.NearbySearchUseCase

suspend fun NearbySearchCoroutine(location: Location): Resource<SearchResponse> {
    return NearbySearchUseCase().invoke(
        location.latitude,
        location.longitude
    )
}
