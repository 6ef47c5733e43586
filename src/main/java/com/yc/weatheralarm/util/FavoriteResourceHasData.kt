/*
 * RxJava predicate that passes a Resource only when its data is non-null, whatever its status.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Predicate

object FavoriteResourceHasData : Predicate<Resource<FavoriteComposite>> {
    override fun test(t: Resource<FavoriteComposite>): Boolean {
        return t.data != null
    }

}
