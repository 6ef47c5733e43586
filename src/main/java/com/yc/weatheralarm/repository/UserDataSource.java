package com.yc.weatheralarm.repository;

import com.yc.weatheralarm.db.favorites.FavoriteDao;
import com.yc.weatheralarm.db.favorites.FavoriteEntity;
import com.yc.weatheralarm.db.favorites.FavoriteEventDatesDao;
import com.yc.weatheralarm.db.favorites.SubscriptionDao;
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;

import java.util.List;

/**
 * Database access for favorites, their event dates and subscriptions.
 */
public interface UserDataSource {

    FavoriteEventDatesDao getFavoriteEventDatesDao();

    FavoriteDao getFavoriteDao();

    SubscriptionDao getSubscriptionDao();

    /**
     * Add favorite to DB and return its id
     * @param favoriteEntity favorite to add
     * @return id of the favorite
     */
    int addFavorite(FavoriteEntity favoriteEntity);

    /**
     * Remove favorite from database
     * @param favoriteId id of the favorite to remove
     */
    void deleteFavorite(int favoriteId);

    /**
     * Remove all data from DB
     */
    void deleteAllData();

    /**
     * Add favorite from {@link WOFavoriteItem}
     * @param item {@link WOFavoriteItem} to add
     * @param orderNum order number of the item
     */
    void addFavoriteItem(WOFavoriteItem item, int orderNum);

    /**
     * Update data for a favorite using info from {@link WOFavoriteItem}
     * @param item favorite data to use for update
     * @param orderNum order number of the item
     */
    void updateFavoriteItem(WOFavoriteItem item, int orderNum);

    /**
     * Add all favorites from the given list
     * @param list  list of {@link WOFavoriteItem} objects
     */
    void addAllFavorites(List<WOFavoriteItem> list);
}
