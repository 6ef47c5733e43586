/*
 * Callback interface that receives the SearchResult a user picked from search results.
 */
package com.yc.weatheralarm.helpers;

import com.yc.weatheralarm.model.helper.SearchResult;

public interface SearchCallback {
    void onItemSelected(SearchResult item);
}
