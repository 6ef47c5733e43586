/*
 * Picks one search result from a nearby-search Resource, taking the first item.
 */
package app.lottie

import com.yc.weatheralarm.model.PointOfInterestKind
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.SearchItems
import com.yc.weatheralarm.model.SearchResponse
import io.reactivex.rxjava3.functions.Function

class LakeFavoriteMapper(val favoritesOnly: Boolean) : Function<Any, Any>{
    override fun apply(obj: Any): Any {
        val searchItemsList = obj as Resource<SearchResponse?>
        var listItems: List<SearchItems>? = searchItemsList.data?.results

        // When favoritesOnly is set, only lake results whose entity type is a water favourite are
        // kept.
        if (favoritesOnly) {
            listItems = listItems?.filter {
                it.entityType?.isWaterFavorite() == true
                        && it.kind== PointOfInterestKind.lake
            }
        }

        // A null result list, an empty one, or one that filtering emptied returns a blank
        // SearchItems instead of null.
        if (listItems.isNullOrEmpty()) {
            return SearchItems()
        } else {
            return listItems.get(0)
        }
    }
}
