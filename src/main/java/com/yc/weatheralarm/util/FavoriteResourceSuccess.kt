package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import pm.p_2

object FavoriteResourceSuccess : p_2<Resource<FavoriteComposite>> {
    /**
     * Checks only the status, so a successful resource may still carry null data.
     */
    override fun test(t: Resource<FavoriteComposite>): Boolean {
        return t.status == Status.SUCCESS
    }

}
