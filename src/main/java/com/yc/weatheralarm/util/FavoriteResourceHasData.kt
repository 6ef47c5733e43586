package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Resource
import pm.p_2

object FavoriteResourceHasData : p_2<Resource<FavoriteComposite>> {
    /**
     * True when the resource carries a composite, whatever its status.
     */
    override fun test(t: Resource<FavoriteComposite>): Boolean {
        return t.data != null
    }

}
