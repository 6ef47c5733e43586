/*
 * Maps a location to an Observable holding one chosen nearby lake result.
 */
package app.lottie

import android.location.Location
import com.yc.weatheralarm.model.isValid
import com.yc.weatheralarm.model.SearchItems
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.rxSingle

class NearbySearchMapper(val favoritesOnly: Boolean) : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        val loc = obj as Location
        // An invalid location skips the network search and emits a blank SearchItems.
        if (!loc.isValid()) {
            return Observable.just(
                SearchItems(),
            )
        }

        // The coroutine starts only on subscription. Its Resource is then narrowed to one item by
        // LakeFavoriteMapper using the same favoritesOnly flag.
        return rxSingle { NearbySearchCoroutine(loc) }
            .toObservable()
            .map<Any>(LakeFavoriteMapper(favoritesOnly))
    }
}
