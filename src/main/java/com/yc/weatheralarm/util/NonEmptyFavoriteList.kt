package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import io.reactivex.rxjava3.functions.Function

object NonEmptyFavoriteList : Function<List<FavoriteComposite>, Iterable<FavoriteComposite>> {

    // An empty list still yields one (blank) favorite so an item is emitted downstream
    override fun apply(it: List<FavoriteComposite>): Iterable<FavoriteComposite> {
        return if (it.isEmpty()) {
            mutableListOf(FavoriteComposite())
        } else {
            it
        }
    }
}
