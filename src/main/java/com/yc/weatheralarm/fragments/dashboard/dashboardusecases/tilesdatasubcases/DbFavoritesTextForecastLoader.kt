/*
 * Selects the TextForecastTile entries from the favorites in their original order and returns the
 * tiles that GetDbFavoritesTiles.loadTextForecastData gives back for them.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import com.yc.weatheralarm.model.TextForecastTile
import com.yc.weatheralarm.model.Tile

internal class DbFavoritesTextForecastLoader(private val tiles: GetDbFavoritesTiles, private val favorites: List<Tile>) {
    suspend operator fun invoke() : List<Tile> {
        return tiles.loadTextForecastData(
            ArrayList<TextForecastTile>().apply {
                for (tile in favorites) {
                    // This is a subtype check, so subclasses of TextForecastTile are picked up
                    // too.
                    if (tile is TextForecastTile) {
                        add(tile)
                    }
                }
            }
        )
    }
}
