/*
 * Limits location search to water measurement stations and sorts the parent's results by title.
 */
package com.yc.weatheralarm.activities

import android.app.Application

import com.yc.weatheralarm.activities.search.LocationSearchViewModel
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.helper.SearchResult

class WaterStationSearchViewModel(application: Application) : LocationSearchViewModel(application) {

    /**
     * The getter always returns WaterMeasurementStation and the setter ignores any value, so
     * callers cannot change the search type.
     */
    override var entitySearchType: EntityTypes?
        get() = EntityTypes.WaterMeasurementStation
        set(newValue) { }

    override suspend fun getSearchResults(
        searchTermOriginal: String?,
        entitySearchType: EntityTypes?
    ): List<SearchResult> {
        val fromParentClass = super.getSearchResults(searchTermOriginal, entitySearchType)
        // sortedBy returns a new list and is stable, so entries with equal titles keep the order
        // the parent returned.
        return fromParentClass.sortedBy { it.title }
    }

}
