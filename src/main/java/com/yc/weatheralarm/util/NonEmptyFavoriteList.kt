package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import pm.o_2

object NonEmptyFavoriteList : o_2<List<FavoriteComposite>, Iterable<FavoriteComposite>> {

    // An empty list still yields one (blank) favorite so an item is emitted downstream
    override fun apply(it: List<FavoriteComposite>): Iterable<FavoriteComposite> {
        return if (it.isEmpty()) {
            mutableListOf(FavoriteComposite())
        } else {
            it
        }
    }
}
