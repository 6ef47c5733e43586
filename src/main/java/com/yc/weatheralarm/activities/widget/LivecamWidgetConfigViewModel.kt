/*
 * Builds the list for a livecam widget's configuration screen. On creation, a background coroutine
 * loads the user's point-of-interest favorites and keeps only those with a livecam. It puts a
 * section header before them, caches the list in defaultLiveData and shows it through results2.
 * setSearchQuery stores each query and, after a 250 ms debounce, posts either that cached list or
 * getSearchResultsForLivecam results to textSearchLiveData and results2. widgetMetaData is read
 * only while favorites load, so it marks the selected favorite only if set before that read.
 */
package com.yc.weatheralarm.activities.widget

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.activities.search.SearchViewModel
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.WidgetMetaData
import com.yc.weatheralarm.model.helper.FavoriteResult
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.helper.SearchResultsHelper
import com.yc.weatheralarm.model.helper.Searchable
import com.yc.weatheralarm.repository.SearchRepository
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.CollectionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LivecamWidgetConfigViewModel(app: Application) : AndroidViewModel(app), SearchViewModel {
    override val repo: SearchRepository by lazy { InjectorUtils.getSearchRepository() }
    override val isLivecamIncludedInSearch: Boolean = false
    override val searchQuery = MutableLiveData<String>()
    private var searchDebounceJob: Job? = null

    // default list: the favorites section header followed by the livecam favorites
    internal val defaultLiveData = MutableLiveData<List<Searchable>>()

    /**
     * Its entity id marks which favorite is selected; when null, the id falls back to 0.
     */
    var widgetMetaData: WidgetMetaData? = null

    private val appContext: WeatherAlarmApplication
        get() = getApplication()


    init {


        viewModelScope.launch(Dispatchers.IO) {
            val res2 = getResults()

            defaultLiveData.postValue(res2)
            // A query typed before loading finished already drives results2, so the default list
            // must not overwrite those search results.
            if (searchQuery.value.isNullOrEmpty()) {
                results2.postValue(res2)
            }
        }

    }

    /**
     * Receives both the default list and every debounced search result, so it always reflects the
     * latest query.
     */
    val results2: MutableLiveData<List<Searchable>> = MutableLiveData()

    override val results: MediatorLiveData<List<Searchable>> = MediatorLiveData()

    internal val textSearchLiveData = MutableLiveData<List<Searchable>>()

    private suspend fun getFavoriteResults(): List<SearchResult> {
        // With no saved entity, 0 is compared against every favorite's id.
        val savedFavoriteId = this.widgetMetaData?.entityInfo?.entityId ?: 0
        val res = InjectorUtils.getUserRepository().getAllFavoritesCoroutine()
                .filter { it.entityType.isPointOfInterest() }
                .map { LocationItem(it) }
                .map {
                    FavoriteResult.createLocationFrom(it).apply {
                        isSelected = entityInfo.entityId == savedFavoriteId
                        // A favorite without a zip code gets -1.
                        zipCode = it.favorite?.zipCode ?: -1
                        this.de = it.favorite?.favorite?.label?.de
                        this.en = it.favorite?.favorite?.label?.en
                        this.fr = it.favorite?.favorite?.label?.fr
                        this.it = it.favorite?.favorite?.label?.it
                        // The stored flags are integers, and only the value 1 counts as true.
                        this.isInternational = it.favorite?.favorite?.isInternationalPoi == 1
                        this.hasLivecam = it.favorite?.favorite?.hasLivecam == 1
                    }
                }
                .map {
                    (it as FavoriteResult).searchResult
                }

        return res
    }

    private fun mapFavoritesHeaders(favoriteList: List<SearchResult>): List<Searchable> {
        val resList = mutableListOf<Searchable>()

        val header = SearchResultsHelper.createSearchResult(SearchEntityType.Location, appContext.getString(R.string.WidgetConfig_FavoriteHeader), true, false)
        resList.add(header)

        // An empty list still yields two rows: the header and a non-bold "no items" row.
        if (CollectionUtils.isEmpty(favoriteList)) {
            resList.add(SearchResultsHelper.createSearchResult(SearchEntityType.None, appContext.getString(R.string.WidgetConfig_Section_Favorites_NoItems), false, true).apply {
                this.isBoldText = false
            })
        } else {
            resList.addAll(favoriteList)
        }

        return resList
    }

    override fun setSearchQuery(query: String) {
        // Set synchronously, so the init coroutine's empty-query check sees it even before the
        // debounce ends.
        searchQuery.value = query

        viewModelScope.launch {
            // debounce: cancel the pending search and start the new one after 250 ms
            searchDebounceJob?.cancel()
            searchDebounceJob = launch {
                delay(250)

                val res2 = if (query.isEmpty()) {
                    // This may still be null if the initial load has not posted yet.
                    defaultLiveData.value
                } else {
                    getSearchResultsForLivecam(query)
                }

                textSearchLiveData.postValue(res2)
                results2.postValue(res2)
            }
        }
    }

    private suspend fun getResults(): List<Searchable> {
        val res = getFavoriteResults()

        val filtered = res.filter {
            // Written as == true, so a missing flag counts as no livecam.
            it.hasLivecam == true
        }


        var res2 = mapFavoritesHeaders(filtered)
        return res2
    }
}
