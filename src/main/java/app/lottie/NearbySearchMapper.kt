package app.lottie

import android.location.Location
import com.yc.weatheralarm.model.CoreExtensions
import com.yc.weatheralarm.model.SearchItems
import functions.ValueMapper
import reactive.RxObservable
import app.inappmessaging.ApiService

/**
 * Turns a location into an Observable of one SearchItems.
 */
class NearbySearchMapper(val favoritesOnly: Boolean) : ValueMapper<Any?, Any?> {
    override fun apply(obj: Any?): Any? {
        val loc = obj as Location
        // Invalid locations emit an empty SearchItems and no network call is made.
        if (!CoreExtensions.isValid(loc)) {
            return RxObservable.just(
                SearchItems(),
            )
        }

        return ApiService
            .single { NearbySearchCoroutine(loc) }
            .asObservable()
            .map(LakeFavoriteMapper(favoritesOnly))
    }
}
