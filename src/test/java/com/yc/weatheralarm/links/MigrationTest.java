package com.yc.weatheralarm.links;

import com.yc.weatheralarm._helper.RoomMigrationHelper;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.db.favorites.FavoriteEntity;
import com.yc.weatheralarm.model.MapType;
import com.yc.weatheralarm.repository.UserRepository;
import com.yc.weatheralarm.util.InjectorUtils;

import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;
import com.yc.weatheralarm.model.serviceobjects.WOFavorites;

import org.junit.Test;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.*;

/** The update from an old version: map favourites kept on the device move to the account, and the device copies go. */
public class MigrationTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void oldMapFavouritesMoveToTheAccount() throws Exception {
        WeatherAlarmApplication.Companion.getInstance().login(true).blockingFirst();
        UserRepository users = InjectorUtils.getUserRepository();
        // the map favourites an old version kept only on the device
        Completable.fromAction(() -> {
            users.getUserDataSource().getFavoriteDao().addItem(new FavoriteEntity(MapType.LIGHTNING, 0));
            users.getUserDataSource().getFavoriteDao().addItem(new FavoriteEntity(MapType.FLOOD, 1));
        }).subscribeOn(Schedulers.io()).blockingAwait();

        // as the app start runs it (AppStartActivity.migrateUserData)
        RoomMigrationHelper.INSTANCE.migrateToVersion2().subscribeOn(Schedulers.io()).blockingFirst();

        assertEquals(0, (int) Single.fromCallable(() -> users.getUserDataSource().getFavoriteDao().getFavoritesCount())
                .subscribeOn(Schedulers.io()).blockingGet());
        Resource<WOFavorites> remote = (Resource<WOFavorites>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> users.getAllFavorites((Continuation) cont));
        Set<String> maps = new TreeSet<>();
        for (WOFavoriteItem f : remote.getData().getFavourites()) maps.add(f.getEntityType() + " " + f.getEntityId());
        assertEquals(new TreeSet<>(List.of("Map " + MapType.FLOOD.getEntityId(), "Map " + MapType.LIGHTNING.getEntityId())), maps);
    }
}
