/*
 * Holds a ZIP search query and its results as LiveData; fetchZips runs the lookup use case, then
 * both posts and returns the zips it found.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.LocationZip
import com.yc.weatheralarm.model.LocationZipsResponse
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.usecases.search.GetLocationZips
import com.yc.weatheralarm.util.InjectorUtils

class LocationZipSearchViewModel : androidx.lifecycle.ViewModel() {
    val query = androidx.lifecycle.MutableLiveData<String>()
    val zipResults = androidx.lifecycle.MutableLiveData<List<LocationZip>>()

    private val searchRepositoryLazy = lazy { InjectorUtils.getSearchRepository() }
    var searchJob: kotlinx.coroutines.Job? = null

    suspend fun fetchZips(zipQuery: String): List<LocationZip> {
        val res = GetLocationZips().invoke(zipQuery)

        // Missing response data gives an empty list, which is posted too, so earlier results are
        // cleared.
        val locationZips = (res as Resource<LocationZipsResponse>).data?.locationZips ?: emptyList()
        zipResults.postValue(locationZips)

        return locationZips
    }
}
