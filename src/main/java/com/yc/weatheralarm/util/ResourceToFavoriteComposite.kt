package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Resource
import pm.o_2

object ResourceToFavoriteComposite : o_2<Resource<FavoriteComposite>, FavoriteComposite> {
    /**
     * Throws a NullPointerException on null data, so apply it only after a data check.
     */
    override fun apply(t: Resource<FavoriteComposite>): FavoriteComposite {
        return t.data!!
    }

}
