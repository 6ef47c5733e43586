/*
 * Returns the favorite list unchanged as an Iterable so an operator like flatMapIterable can emit
 * its elements one by one.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import io.reactivex.rxjava3.functions.Function

object FavoriteListToIterable: Function<List<FavoriteComposite>, Iterable<FavoriteComposite>> {

    override fun apply(favoriteComposites: List<FavoriteComposite>): Iterable<FavoriteComposite>{
        return favoriteComposites
    }

}
