package com.yc.weatheralarm.links;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.yc.weatheralarm._helper.RoomMigrationHelper;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.common.AppVersionCodes;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.db.MigrationWorker;
import com.yc.weatheralarm.db.UserDatabase;
import com.yc.weatheralarm.db.favorites.FavoriteComposite;
import com.yc.weatheralarm.db.favorites.FavoriteEntity;
import com.yc.weatheralarm.model.MapType;
import com.yc.weatheralarm.model.WidgetConfig;
import com.yc.weatheralarm.model.WidgetMetaData;
import com.yc.weatheralarm.repository.UserRepository;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.util.SingletonHolder;

import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;
import com.yc.weatheralarm.model.serviceobjects.WOFavorites;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update from an old version: the device database of schema 6 is migrated as it opens, map favourites kept on the
 * device move to the account, widgets that knew only a zip code get their place, and the migration's worker loads the
 * account's favourites into the device database.
 */
public class MigrationTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void oldDataMovesToTheAccountAndBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager's own tasks wait here until the test lets them run, so the worker runs after the start's migration
        LinkedBlockingQueue<Runnable> workTasks = new LinkedBlockingQueue<>();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder()
                .setTaskExecutor(workTasks::add).setExecutor(workTasks::add).build(),
                WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS);
        WeatherAlarmApplication.Companion.getInstance().login(true).blockingFirst();

        // the old version's device database, schema 6 as db/Migration.kt's steps up to MIGRATION_5_6 leave it, with
        // the map favourites it kept only on the device
        ((UserDatabase) InjectorUtils.getUserRepository().getUserDataSource()).close();
        app.deleteDatabase("user_database.sqlite");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("user_database.sqlite"), null);
        old.execSQL("CREATE TABLE favorite (favoriteId INTEGER NOT NULL, entityId INTEGER NOT NULL, entityType TEXT NOT NULL DEFAULT 'PointOfInterest', canton TEXT NOT NULL DEFAULT '', orderNumber INTEGER NOT NULL, de TEXT, fr TEXT, it TEXT, en TEXT, tileSize INTEGER NOT NULL DEFAULT 1, zipCode INTEGER NOT NULL DEFAULT 0, isInternationalPoi INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(favoriteId))");
        old.execSQL("CREATE TABLE favorite_event_dates (favoriteId INTEGER NOT NULL, eventId INTEGER NOT NULL, date INTEGER NOT NULL, PRIMARY KEY(favoriteId, eventId, date))");
        old.execSQL("CREATE TABLE subscription (favoriteId INTEGER NOT NULL, level INTEGER NOT NULL, wind INTEGER NOT NULL, snow INTEGER NOT NULL, frost INTEGER NOT NULL, slipperiness INTEGER NOT NULL, thunderstorm INTEGER NOT NULL, rain INTEGER NOT NULL, flood INTEGER NOT NULL, hail INTEGER NOT NULL, fire INTEGER NOT NULL, PRIMARY KEY(favoriteId))");
        for (MapType map : List.of(MapType.LIGHTNING, MapType.FLOOD)) {
            old.execSQL("INSERT INTO favorite (favoriteId, entityId, entityType, orderNumber) VALUES (?, ?, 'Map', 0)",
                    new Object[]{map.getFavoriteId(), map.getEntityId()});
        }
        old.setVersion(6);
        old.close();
        // a widget of the old version knows only its zip code, whose place the old master data held
        SQLiteDatabase master = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("masterdata.sqlite"), null);
        master.execSQL("CREATE TABLE zip (zipId INTEGER, latitude REAL, longitude REAL)");
        master.execSQL("INSERT INTO zip VALUES (8001, 47.3769, 8.5417)");
        master.close();
        WidgetConfig.loadWidgetConfig().addWidgetAndSave(5, new WidgetMetaData("8001", 8001, WidgetMetaData.WidgetType.SINGLE_DAY, null));
        // UserRepository (a process-wide object) holds the database the first test of this JVM opened; this start
        // opens the device's file through the program's own builder (UserDatabase.Singleton) instead
        SingletonHolder<UserDatabase, ?> singleton = UserDatabase.Singleton;
        Constructor<?> fresh = UserDatabase.Singleton.getClass().getDeclaredConstructor();
        fresh.setAccessible(true);
        ReflectionHelpers.setField(SingletonHolder.class, singleton, "creator",
                ReflectionHelpers.getField(fresh.newInstance(), "creator"));
        ReflectionHelpers.setField(SingletonHolder.class, singleton, "instance", null);
        Field held = UserRepository.class.getDeclaredField("userDataSource");
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        unsafe.putObjectVolatile(unsafe.staticFieldBase(held), unsafe.staticFieldOffset(held), InjectorUtils.getUserDatabase());
        UserRepository users = InjectorUtils.getUserRepository();

        // as the app start runs it after an update (AppStartActivity.migrateUserData); its first read opens the database
        RoomMigrationHelper.INSTANCE.migrateToVersion2().subscribeOn(Schedulers.io()).blockingFirst();
        idle();

        assertEquals(0, (int) Single.fromCallable(() -> users.getUserDataSource().getFavoriteDao().getFavoritesCount())
                .subscribeOn(Schedulers.io()).blockingGet());
        Resource<WOFavorites> remote = (Resource<WOFavorites>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> users.getAllFavorites((Continuation) cont));
        Set<String> maps = new TreeSet<>();
        for (WOFavoriteItem f : remote.getData().getFavourites()) maps.add(f.getEntityType() + " " + f.getEntityId());
        assertEquals(new TreeSet<>(List.of("Map " + MapType.FLOOD.getEntityId(), "Map " + MapType.LIGHTNING.getEntityId())), maps);
        WidgetMetaData widget = WidgetConfig.loadWidgetConfig().get(5);
        assertEquals("Zurich", widget.getTitle());
        assertFalse(app.getDatabasePath("masterdata.sqlite").exists());

        // the worker the database migration (MIGRATION_6_7) enqueued loads the account's favourites to the device
        for (int i = 0; i < 100 && !finished(app, workTasks); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Set<String> local = new TreeSet<>();
        for (FavoriteComposite f : users.getAllFavoritesAsMaybe().subscribeOn(Schedulers.io()).blockingGet()) {
            local.add(f.getFavorite().getEntityType() + " " + f.getFavorite().getEntityId());
        }
        assertEquals(maps, local);
    }

    /** A widget whose zip code the old master data lacks keeps its place; the widget whose zip it holds gets its place. */
    @Test
    public void widgetWithAZipTheOldMasterDataLacksKeepsItsPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherAlarmApplication.Companion.getInstance().login(true).blockingFirst();
        SQLiteDatabase master = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("masterdata.sqlite"), null);
        master.execSQL("CREATE TABLE zip (zipId INTEGER, latitude REAL, longitude REAL)");
        master.execSQL("INSERT INTO zip VALUES (8001, 47.3769, 8.5417)");
        master.close();
        WidgetConfig.loadWidgetConfig().addWidgetAndSave(21, new WidgetMetaData("8001", 8001, WidgetMetaData.WidgetType.SINGLE_DAY, null));
        WidgetConfig.loadWidgetConfig().addWidgetAndSave(22, new WidgetMetaData("Bern", 3011, WidgetMetaData.WidgetType.SINGLE_DAY, null));

        InjectorUtils.migrateWidgetData();
        idle();

        assertEquals("Zurich", WidgetConfig.loadWidgetConfig().get(21).getTitle());
        assertEquals("Bern", WidgetConfig.loadWidgetConfig().get(22).getTitle());
    }

    /** A map favourite the account fails to take stays on the device, and the migration stays due for the next start. */
    @Test
    public void mapFavouriteTheServerFailsToAddStaysOnTheDevice() throws Exception {
        WeatherAlarmApplication.Companion.getInstance().login(true).blockingFirst();
        UserRepository users = InjectorUtils.getUserRepository();
        Single.fromCallable(() -> users.getUserDataSource().addFavorite(new FavoriteEntity(MapType.LIGHTNING, 0)))
                .subscribeOn(Schedulers.io()).blockingGet();
        AppVersionCodes.setApiV7MigrationFlag(true);
        // the stand-in answers every add with a server error
        Object store = ReflectionHelpers.getField(backend, "store");
        Map<Integer, Object> kept = ReflectionHelpers.getField(store, "favourites");
        ReflectionHelpers.setField(store, "favourites", new LinkedHashMap<Integer, Object>(kept) {
            @Override public Object put(Integer id, Object favourite) { throw new IllegalArgumentException("down"); }
        });
        try {
            RoomMigrationHelper.INSTANCE.migrateToVersion2().subscribeOn(Schedulers.io()).blockingFirst();
        } finally {
            ReflectionHelpers.setField(store, "favourites", kept);
        }

        assertTrue(users.getAllFavoritesAsMaybe().subscribeOn(Schedulers.io()).blockingGet().stream()
                .anyMatch(f -> f.getFavorite().getFavoriteId() == MapType.LIGHTNING.getFavoriteId()));
        assertTrue(AppVersionCodes.isMigrationV7());
    }

    /** Later tests find WorkManager running its tasks again, as the other tests set it up. */
    @After
    public void runWorkManagerTasksAgain() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    /** Runs WorkManager's waiting tasks; true once the migration's worker has succeeded. */
    private static boolean finished(Application app, LinkedBlockingQueue<Runnable> tasks) throws Exception {
        var infos = WorkManager.getInstance(app).getWorkInfosByTag(MigrationWorker.class.getName());
        for (Runnable task; (task = tasks.poll(50, TimeUnit.MILLISECONDS)) != null; ) task.run();
        List<WorkInfo> done = infos.get();
        return done.size() == 1 && done.get(0).getState() == WorkInfo.State.SUCCEEDED;
    }
}
