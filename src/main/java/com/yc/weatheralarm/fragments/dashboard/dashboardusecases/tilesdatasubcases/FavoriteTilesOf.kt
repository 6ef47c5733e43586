package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Tile

/*
 * Gets the Favorite Tile Data out of the List of different Tiles.
 */
suspend fun favoriteTilesOf(
  tiles: GetDbFavoritesTiles,
  favorites: List<Tile>,
) = tiles.loadFavoritesTileData(favorites.filterIsInstance<LocationItem>())
