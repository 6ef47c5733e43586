/*
 * Checks the data rules the app's use cases and repositories depend on by calling them directly
 * against the test backend, with no screens involved. Each suspend use case is driven through the
 * shared await helper, and results that must succeed pass through data(...). Session state lives
 * in InjectorUtils' shared session and key-value store, so the session test changes them in a
 * fixed order: log in, break the key, watch the recovery, then switch the installation id to force
 * a new device. Database writes go through io() so they leave the test thread, as they do for the
 * app's callers.
 */
package com.yc.weatheralarm.data;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.db.favorites.FavoriteComposite;
import com.yc.weatheralarm.db.favorites.FavoriteEntity;
import com.yc.weatheralarm.helpers.LoginHelper;
import com.yc.weatheralarm.model.AlarmType;
import com.yc.weatheralarm.model.EntityInfo;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.LabelsHolder;
import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.Status;
import com.yc.weatheralarm.model.WaterMeasurementsResponse;
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse;
import com.yc.weatheralarm.model.serviceobjects.TileUpdate;
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;
import com.yc.weatheralarm.model.serviceobjects.WOFavorites;
import com.yc.weatheralarm.model.MapFrame;
import com.yc.weatheralarm.model.serviceobjects.WOFrames;
import com.yc.weatheralarm.repository.UserRepository;
import com.yc.weatheralarm.repository.WeatherDataRepository;
import com.yc.weatheralarm.usecases.alarms.GetAlarmForIdAndType;
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase;
import com.yc.weatheralarm.usecases.favorites.AddFavorableUseCase;
import com.yc.weatheralarm.usecases.favorites.GetAllFavoritesMigrationUseCase;
import com.yc.weatheralarm.usecases.pois.GetWaterStationDataUseCase;
import com.yc.weatheralarm.usecases.user.AuthorizeUseCase;
import com.yc.weatheralarm.util.InjectorUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import static com.yc.weatheralarm.data.BackendDataTest.await;
import static com.yc.weatheralarm.data.BackendDataTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the data jobs rest on: error mapping, session recovery, alarm lookups, favourite order, map frames. */
public class DataRulesTest extends AppTest {

    /**
     * Authorises the device with the helper's request so the session holds a device id and key
     * before calls that need them. The result goes through data() so that a failed login shows up
     * here rather than at a later assertion.
     */
    private static void login() throws InterruptedException {
        Resource<AuthoriseResponse> login = await((s, c) -> new AuthorizeUseCase().invoke(LoginHelper.buildAuthoriseRequest(), c));
        data(login);
    }

    /** Runs database work off the main thread, as the app's callers do. */
    private static void io(Runnable work) throws InterruptedException {
        // runBlocking on the IO dispatcher blocks the test thread until the work has run, so
        // assertions inside the Runnable finish, and their failures propagate, before io()
        // returns. Unit.INSTANCE is the value the Kotlin lambda must return when written in Java.
        BuildersKt.runBlocking(Dispatchers.getIO(), (s, c) -> {
            work.run();
            return Unit.INSTANCE;
        });
    }

    /**
     * HTTP errors become error resources with the status. A rejected key makes the app recover its session: with a
     * known installation the device keeps its id and gets a new key; when the recovery is refused too, the app
     * authorises a new device. Either way the next call goes through (the rejected call itself is not re-sent).
     */
    @Test
    public void errorsAndSessionRecovery() throws Exception {
        // the installation id Application.onCreate creates (in a later test of the run it lands in the previous
        // test's preferences: the app-context provider is only created after onCreate)
        InjectorUtils.getKeyValueDataSource().setValue("uuid_value", "this-installation");
        // The installation id is set before login so the authorised device belongs to this
        // installation, which lets the later recovery keep its id.
        login();
        // Station 999 is unknown to the backend, so the call yields an error Resource whose
        // message carries the status code instead of throwing.
        Resource<WaterMeasurementsResponse> missing = await((s, c) -> new GetWaterStationDataUseCase().invoke(999, c));
        assertEquals(Status.ERROR, missing.getStatus());
        assertEquals("Response error code: 404", missing.getMessage());

        // The device id is saved before the key is broken, because recovery on the same
        // installation must keep it.
        int device = InjectorUtils.getSession().deviceId;
        InjectorUtils.getSession().apiKey = "expired";
        // The call with the rejected key fails and is not re-sent, but the recovery it triggers
        // replaces the key as a side effect, which the next two assertions check.
        Resource<WOFavorites> rejected = await((s, c) -> new GetAllFavoritesMigrationUseCase().invoke(c));
        assertEquals(Status.ERROR, rejected.getStatus());
        assertNotEquals("expired", InjectorUtils.getSession().apiKey);
        assertEquals(device, InjectorUtils.getSession().deviceId);
        // The second call uses the recovered key and must succeed.
        Resource<WOFavorites> next = await((s, c) -> new GetAllFavoritesMigrationUseCase().invoke(c));
        data(next);

        InjectorUtils.getSession().apiKey = "expired";
        // A different installation id drives the path where recovery is refused and a fresh device
        // is authorised. This call's own result is left unchecked because, like the first rejected
        // call, it is not re-sent.
        InjectorUtils.getKeyValueDataSource().setValue("uuid_value", "another-installation");
        await((s, c) -> new GetAllFavoritesMigrationUseCase().invoke(c));
        assertNotEquals(device, InjectorUtils.getSession().deviceId);
        Resource<WOFavorites> afterNewDevice = await((s, c) -> new GetAllFavoritesMigrationUseCase().invoke(c));
        data(afterNewDevice);
    }

    /** Alarms by id and type: served ones are found, an expired (not served) one and the info type give none. */
    @Test
    public void alarmLookups() throws Exception {
        // 1003, 2002 and 3002 are served in their categories, while 1005 is not served and INFO is
        // not looked up. Both of those come back as null rather than as an error.
        IAlarm meteo = await((s, c) -> new GetAlarmForIdAndType().invoke(1003, AlarmType.METEO, c));
        IAlarm flood = await((s, c) -> new GetAlarmForIdAndType().invoke(2002, AlarmType.FLOOD, c));
        IAlarm fire = await((s, c) -> new GetAlarmForIdAndType().invoke(3002, AlarmType.FIRE, c));
        IAlarm expired = await((s, c) -> new GetAlarmForIdAndType().invoke(1005, AlarmType.METEO, c));
        IAlarm info = await((s, c) -> new GetAlarmForIdAndType().invoke(4001, AlarmType.INFO, c));
        assertEquals(1003, meteo.getId());
        assertEquals(2002, flood.getId());
        assertEquals(3002, fire.getId());
        assertNull(expired);
        assertNull(info);

        // a POI's alarms: flood first, then meteo; only those naming the POI
        Resource<? extends List<? extends IAlarm>> zurich = await((s, c) -> new GetAlarmsForLocationUseCase().invoke(1, c));
        List<? extends IAlarm> alarms = data(zurich);
        // Alarm 2001 heading the list confirms the order: flood alarms sort ahead of meteo ones
        // such as 1003.
        assertEquals(2001, alarms.get(0).getId());
        assertTrue(alarms.stream().anyMatch(a -> a.getId() == 1003));
        // Every returned alarm lists POI 1, so alarms of other places are filtered out rather than
        // merely sorted after.
        assertTrue(alarms.stream().allMatch(a -> a.getPointOfInterestIds().contains(1)));
    }

    /** A favourite the server refuses is not stored; a batch update numbers the listed tiles from 1, skipping unknown ids. */
    @Test
    public void favouriteAddAndOrderRules() throws Exception {
        login();
        // POI 999 is unknown to the backend, so this favourite is refused.
        WOFavoriteItem unknown = new WOFavoriteItem(new EntityInfo(EntityTypes.PointOfInterest, 999, new LabelsHolder()));
        Resource<FavoriteComposite> refused = await((s, c) -> new AddFavorableUseCase().invoke(unknown, c));
        assertEquals(Status.ERROR, refused.getStatus());
        // The local database is read for the same entity to show the refused add wrote nothing; an
        // empty list is expected, not null.
        List<FavoriteComposite> local = await((s, c) -> InjectorUtils.getUserRepository().getFavoriteForEntityIdAsCoroutine(999, EntityTypes.PointOfInterest, c));
        assertTrue(local.isEmpty());

        UserRepository repository = InjectorUtils.getUserRepository();
        io(() -> {
            // Ids 501 and 502 are written straight into the local database, so the batch update is
            // checked without the backend.
            repository.getUserDataSource().addFavoriteItem(new WOFavoriteItem(501, 4, EntityTypes.PointOfInterest), -1);
            repository.getUserDataSource().addFavoriteItem(new WOFavoriteItem(502, 5, EntityTypes.PointOfInterest), -1);
            // Order numbers follow list position among known ids only. 502 gets 1, 777 matches no
            // row and uses up no number, and 501 therefore gets 2, not 3. Sizes come from each
            // TileUpdate's second argument.
            repository.saveTilesChangesToDb(List.of(new TileUpdate(502, 2), new TileUpdate(777, 3), new TileUpdate(501, 3)));
            FavoriteEntity lugano = repository.getUserDataSource().getFavoriteDao().getFavForId(502);
            FavoriteEntity geneva = repository.getUserDataSource().getFavoriteDao().getFavForId(501);
            // Lugano is 502, the first known entry, so it has order 1 and size 2.
            assertEquals(1, lugano.getOrderNumber());
            assertEquals(2, lugano.getTileSize());
            assertEquals(2, geneva.getOrderNumber());
            assertEquals(3, geneva.getTileSize());
        });
    }

    /** Map frames for the slider: short-term keeps only short-term frames, in time order; one frame is still loading, none an error. */
    @Test
    public void mapFrameSelection() throws Exception {
        WeatherDataRepository repository = InjectorUtils.getWeatherDataRepository();
        Resource<WOFrames> precipitation = await((s, c) -> repository.getPrecipitationExtended(c));
        // The frames are copied into a new list because it is then reversed, and the later
        // before() check on the first two short-term frames relies on that order.
        List<MapFrame> frames = new ArrayList<>(data(precipitation).getFrames());
        Collections.reverse(frames);
        long shortTermCount = frames.stream().filter(MapFrame::isShortTermFrameType).count();
        // The test needs a mix of frames: at least two short-term ones for the order check, and at
        // least one other so the filter has something to drop.
        assertTrue(shortTermCount > 1 && shortTermCount < frames.size());

        // This is a plain call with no continuation, so it runs on the test thread; true asks for
        // the short-term selection.
        Resource<List<MapFrame>> shortTerm = repository.processAndDownloadImagesCoroutine(true, frames);
        assertEquals(Status.SUCCESS, shortTerm.getStatus());
        assertEquals(shortTermCount, shortTerm.getData().size());
        assertTrue(shortTerm.getData().stream().allMatch(MapFrame::isShortTermFrameType));
        assertTrue(shortTerm.getData().get(0).getTimestamp().before(shortTerm.getData().get(1).getTimestamp()));

        // With false and a single frame the result is LOADING rather than success, since one frame
        // is not yet enough.
        assertEquals(Status.LOADING, repository.processAndDownloadImagesCoroutine(false, frames.subList(0, 1)).getStatus());
        List<MapFrame> longTermOnly = frames.stream().filter(f -> !f.isShortTermFrameType()).collect(Collectors.toList());
        // When short-term frames are asked for but none are given, the result is ERROR with an
        // empty list, not null data.
        Resource<List<MapFrame>> none = repository.processAndDownloadImagesCoroutine(true, longTermOnly);
        assertEquals(Status.ERROR, none.getStatus());
        assertTrue(none.getData().isEmpty());
    }
}
