package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Resource
import pm.p_2

object FavoriteResourceHasDataIt: p_2<Resource<FavoriteComposite>> {

    /**
     * Same rule as FavoriteResourceHasData: passes whenever data is non-null.
     */
    override fun test(it: Resource<FavoriteComposite>): Boolean {
        return it.data != null
    }
}
