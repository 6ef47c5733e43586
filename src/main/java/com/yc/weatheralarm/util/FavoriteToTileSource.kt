/*
 * Turns one favorite into an Observable of tiles marked as loading.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Tile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object FavoriteToTileSource : Function<FavoriteComposite, ObservableSource<out Tile>> {

    override fun apply(
        composite: FavoriteComposite
    ): ObservableSource<out Tile> {
        // The favorite is wrapped in a one-element list for the RxUtil transformer; the tile list
        // it yields is flattened and each tile's status set to LOADING.
        val emit = Observable
            .just(listOf(composite))
            .compose(RxUtil.createFavouritesMetaDataLoadingObservable())
            .flatMapIterable(TileListToIterable)
            .map(TileLoadingStatus)
        return emit
    }

}
