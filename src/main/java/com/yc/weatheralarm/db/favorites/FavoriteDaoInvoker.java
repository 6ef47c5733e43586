/*
 * Adapts a FavoriteDao_Impl into a Kotlin one-argument function: invoke casts its argument to v_2
 * and hands both to loadFavoriteEventDates.
 */
package com.yc.weatheralarm.db.favorites;

import kotlin.jvm.functions.Function1;

import w.v_2;

public final class FavoriteDaoInvoker implements Function1 {
  public FavoriteDaoInvoker(FavoriteDao_Impl dao) {
    this.dao = dao;
  }

  public final FavoriteDao_Impl dao;

  @Override
  public final Object invoke(Object obj) {
    return FavoriteDao_Impl.loadFavoriteEventDates(dao, (v_2) obj);
  }
}
