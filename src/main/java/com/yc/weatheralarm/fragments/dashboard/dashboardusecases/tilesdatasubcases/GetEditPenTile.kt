package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import com.yc.weatheralarm.model.EditPenTile
import com.yc.weatheralarm.model.Tile
import java.util.concurrent.ConcurrentHashMap

/**
 * Puts the edit pen tile into the tiles map.
 */
class GetEditPenTile {

    /**
     * A new tile replaces any edit pen tile already stored under the same key, so repeated calls
     * leave one entry.
     */
    operator fun invoke(tilesMap : ConcurrentHashMap<String, Tile>) {
        EditPenTile().apply {
            tilesMap[key] = this
        }
    }

}
