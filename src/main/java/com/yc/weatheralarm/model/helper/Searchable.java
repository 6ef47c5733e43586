/*
 * Anything a result list can show exposes its SearchResult through one getter.
 */
package com.yc.weatheralarm.model.helper;

public interface Searchable {
    SearchResult getSearchResult();
}
