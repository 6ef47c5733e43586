/*
 * Passes only the PersonalAlarmTile entries of the favorites list to
 * GetDbFavoritesTiles.loadPersonalAlarmData and returns its result.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import com.yc.weatheralarm.model.PersonalAlarmTile
import com.yc.weatheralarm.model.Tile

internal class DbFavoritesPersonalAlarmsLoader(private val tiles: GetDbFavoritesTiles, private val favorites: List<Tile>) {
    suspend operator fun invoke() : List<Tile> {
        return tiles.loadPersonalAlarmData(ArrayList<PersonalAlarmTile>().apply {
            for (tile in favorites) {
                // An empty favorites list, or one without such tiles, hands an empty list to the
                // loader.
                if (tile is PersonalAlarmTile) {
                    add(tile)
                }
            }
        })
    }
}
