/*
 * Callback for adding a search result to favorites or removing it.
 */
package com.yc.weatheralarm.activities

import com.yc.weatheralarm.model.helper.SearchResult

interface ISearchItemCallback {
    fun addToFavorite(item: SearchResult)
    fun removeFromFavorite(item: SearchResult)
}
