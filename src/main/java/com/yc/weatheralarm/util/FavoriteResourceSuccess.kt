/*
 * RxJava predicate that passes a favorite Resource only when its status equals Status.SUCCESS; its
 * data may still be null.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import io.reactivex.rxjava3.functions.Predicate

object FavoriteResourceSuccess : Predicate<Resource<FavoriteComposite>> {
    override fun test(t: Resource<FavoriteComposite>): Boolean {
        return t.status == Status.SUCCESS
    }

}
