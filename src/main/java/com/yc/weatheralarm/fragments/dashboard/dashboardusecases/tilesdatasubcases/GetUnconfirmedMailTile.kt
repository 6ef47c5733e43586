/*
 * Keeps the unconfirmed mail banner in the shared tile map in step with the session user on every
 * call, writing or removing it in place.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import com.yc.weatheralarm.model.HeaderTile
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.util.InjectorUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Puts the unconfirmed e-mail banner into the map while the session user still has to confirm
 * an e-mail address; removes it otherwise.
 */
class GetUnconfirmedMailTile {

    operator fun invoke(tilesMap: ConcurrentHashMap<String, Tile>) {
        HeaderTile(type = Tile.Type.UNCONFIRMED_MAIL)
            .also { mTile ->
                if (InjectorUtils.getSession().user?.isEmailConfirmationPending == true) {
                    tilesMap[mTile.key] = mTile
                } else {
                    tilesMap.remove(mTile.key)
                }
            }
    }
}
