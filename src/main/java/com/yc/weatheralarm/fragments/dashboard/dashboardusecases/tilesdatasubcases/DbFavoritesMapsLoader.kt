/*
 * Filters a mixed favorites list down to its MapTile entries and returns what
 * GetDbFavoritesTiles.loadMapData builds from them.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.Tile

internal class DbFavoritesMapsLoader(private val tiles: GetDbFavoritesTiles, private val favorites: List<Tile>) {

    suspend operator fun invoke() : List<Tile> {
        val mapFavorites = ArrayList<MapTile>().apply {
            for(tile in favorites)
                // The order of favorites is kept, and other tile types are dropped.
                if(tile is MapTile)
                    add(tile)
        }

        return tiles.loadMapData(mapFavorites)
    }
}
