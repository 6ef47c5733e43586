/*
 * RxJava predicate that keeps a favorite Resource only when its data is non-null; its status is
 * not checked.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Predicate

object FavoriteResourceHasDataIt: Predicate<Resource<FavoriteComposite>> {

    override fun test(it: Resource<FavoriteComposite>): Boolean {
        return it.data != null
    }
}
