/*
 * Runs the whole life of a favourite through the app's use cases and checks two copies of it: the
 * backend's list, read back with GetAllFavoritesMigrationUseCase, and the local database the
 * dashboard reads. The single test depends on order. It logs in first, then adds, updates,
 * batch-updates and deletes, and every step after the adds addresses the favourites by the ids
 * those adds returned. add() wraps AddToFavoriteUseCase so a favourite is created from a type and
 * an id alone.
 */
package com.yc.weatheralarm.data;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.db.favorites.FavoriteComposite;
import com.yc.weatheralarm.helpers.LoginHelper;
import com.yc.weatheralarm.model.EntityInfo;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.LabelsHolder;
import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.serviceobjects.TileUpdate;
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;
import com.yc.weatheralarm.model.serviceobjects.WOFavorites;
import com.yc.weatheralarm.model.serviceobjects.WOSubscription;
import com.yc.weatheralarm.model.serviceobjects.WOWeatherTypes;
import com.yc.weatheralarm.usecases.favorites.AddToFavoriteUseCase;
import com.yc.weatheralarm.usecases.favorites.DeleteFavoriteUseCase;
import com.yc.weatheralarm.usecases.favorites.FavoritesBatchUpdateUseCase;
import com.yc.weatheralarm.usecases.favorites.GetAllFavoritesMigrationUseCase;
import com.yc.weatheralarm.usecases.favorites.UpdateFavoriteUseCase;
import com.yc.weatheralarm.usecases.user.AuthorizeUseCase;
import com.yc.weatheralarm.util.InjectorUtils;

import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse;

import org.junit.Test;

import okhttp3.ResponseBody;

import java.util.List;

import static com.yc.weatheralarm.data.BackendDataTest.await;
import static com.yc.weatheralarm.data.BackendDataTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Favourites through the app's use cases: the stand-in keeps them, the local database follows. */
public class FavouritesTest extends AppTest {

    /**
     * Builds the item with empty labels; the returned Tile carries the favourite id the backend
     * assigned, which the later steps use.
     */
    private static Tile add(EntityTypes type, int id) throws InterruptedException {
        WOFavoriteItem item = new WOFavoriteItem(new EntityInfo(type, id, new LabelsHolder()));
        return await((s, c) -> new AddToFavoriteUseCase().invoke(item, c));
    }

    /** Add two favourites, change one's subscription, reorder and resize both, read back, delete one. */
    @Test
    public void favouritesWithSubscriptionsAndBatchUpdate() throws Exception {
        Resource<AuthoriseResponse> login = await((s, c) -> new AuthorizeUseCase().invoke(LoginHelper.buildAuthoriseRequest(), c));
        data(login);
        Tile bern = add(EntityTypes.PointOfInterest, 2);
        Tile rhine = add(EntityTypes.WaterMeasurementStation, 101);
        assertNotNull(bern);
        assertNotNull(rhine);

        // The change starts from the stored composite so every other field of the favourite is
        // sent back unchanged.
        FavoriteComposite stored = await((s, c) -> InjectorUtils.getUserRepository().getFavoriteCoroutine(bern.getFavoriteIdentifier(), c));
        WOFavoriteItem change = new WOFavoriteItem(stored);
        // Sets level 2 with the first and fifth weather flags on, which the later reads expect as
        // wind and thunderstorm true and rain false.
        change.setSubscription(new WOSubscription(2, new WOWeatherTypes(true, false, false, false, true, false, false, false, false)));
        Resource<WOFavoriteItem> updated = await((s, c) -> new UpdateFavoriteUseCase().invoke(change, c));
        assertEquals(2, data(updated).getWOSubscription().getLevel());

        // Rhine is listed before Bern, so the backend reorders them, and the sizes 2 and 3 are
        // checked on both copies below.
        Resource<? extends ResponseBody> batch = await((s, c) -> new FavoritesBatchUpdateUseCase().invoke(List.of(
                new TileUpdate(rhine.getFavoriteIdentifier(), 2), new TileUpdate(bern.getFavoriteIdentifier(), 3)), c));
        data(batch);

        // the local database the dashboard reads follows each change
        FavoriteComposite local = await((s, c) -> InjectorUtils.getUserRepository().getFavoriteCoroutine(bern.getFavoriteIdentifier(), c));
        // Bern's size from the batch and its level from the earlier update both reached the local
        // row, so neither write undid the other.
        assertEquals(3, local.getFavorite().getTileSize());
        assertEquals(2, local.getWOSubscription().getLevel());

        // what the stand-in kept, read back through the app
        Resource<WOFavorites> all = await((s, c) -> new GetAllFavoritesMigrationUseCase().invoke(c));
        List<WOFavoriteItem> server = data(all).getFavourites();
        // The backend's order follows the batch list, so Rhine comes first with size 2 and Bern
        // second with size 3.
        assertEquals(rhine.getFavoriteIdentifier(), server.get(0).getFavoriteId());
        assertEquals(2, server.get(0).getTileSize());
        assertEquals(3, server.get(1).getTileSize());
        WOSubscription subscription = server.get(1).getWOSubscription();
        assertEquals(2, subscription.getLevel());
        assertTrue(subscription.getWeatherTypes().getWind());
        assertTrue(subscription.getWeatherTypes().getThunderstorm());
        assertFalse(subscription.getWeatherTypes().getRain());

        // The delete takes the tile together with the water station's entity id 101.
        Resource<? extends ResponseBody> deleted = await((s, c) -> new DeleteFavoriteUseCase().invoke(rhine, 101, c));
        data(deleted);
        List<FavoriteComposite> localLeft = await((s, c) -> InjectorUtils.getUserRepository().getAllFavoritesCoroutine(c));
        // Only the deleted favourite may leave the local database; Bern's row must remain.
        assertTrue(localLeft.stream().noneMatch(f -> f.getFavoriteId() == rhine.getFavoriteIdentifier()));
        assertTrue(localLeft.stream().anyMatch(f -> f.getFavoriteId() == bern.getFavoriteIdentifier()));
        Resource<WOFavorites> after = await((s, c) -> new GetAllFavoritesMigrationUseCase().invoke(c));
        assertTrue(data(after).getFavourites().stream().noneMatch(f -> f.getFavoriteId() == rhine.getFavoriteIdentifier()));
    }
}
