package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Tile
import mm.t_2
import pm.o_2

object FavoriteToTileSource : o_2<FavoriteComposite?, t_2<out Tile>> {

    /**
     * A null composite throws here, so callers must filter out nulls first.
     */
    override fun apply(
        composite: FavoriteComposite?
    ): t_2<out Tile> {
        // Loads metadata for this one favorite, then emits each resulting tile marked LOADING.
        val emit = mm.o_2
            .just(listOf(composite!!))
            .compose(RxUtil.createFavouritesMetaDataLoadingObservable())
            .flatMapIterable(TileListToIterable)
            .map(TileLoadingStatus)
        return emit
    }

}
