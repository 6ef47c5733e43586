/*
 * Unwraps a Resource to its FavoriteComposite; callers must ensure data is non-null, since the !!
 * throws NullPointerException otherwise.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Function

object ResourceToFavoriteComposite : Function<Resource<FavoriteComposite>, FavoriteComposite> {
    override fun apply(t: Resource<FavoriteComposite>): FavoriteComposite {
        return t.data!!
    }

}
