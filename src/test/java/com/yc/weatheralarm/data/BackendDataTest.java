/*
 * Calls each group of backend endpoints through the app's own use cases and repositories, and
 * checks the parsed results against the data the test backend serves. Suspending calls run through
 * await(), which blocks on runBlocking. Results wrapped in Resource are unpacked with data(),
 * which fails on any status other than success.
 */
package com.yc.weatheralarm.data;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.helpers.LoginHelper;
import com.yc.weatheralarm.logic.Session;
import com.yc.weatheralarm.model.Alarms;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.Status;
import com.yc.weatheralarm.model.UpdateDeviceResponse;
import com.yc.weatheralarm.model.WOLivecamsResponse;
import com.yc.weatheralarm.model.WaterMeasurementsResponse;
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse;
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse;
import com.yc.weatheralarm.usecases.alarms.GetFIreAlarmsUseCase;
import com.yc.weatheralarm.usecases.alarms.GetFloodAlarmsUseCase;
import com.yc.weatheralarm.usecases.alarms.GetInfoAlarmsUseCase;
import com.yc.weatheralarm.usecases.alarms.GetMeteoAndHailAlarmsUseCase;
import com.yc.weatheralarm.usecases.events.GetEventDataUseCase;
import com.yc.weatheralarm.usecases.poi.GetLocationItemForPoiId;
import com.yc.weatheralarm.usecases.pois.GetAllWaterStationsUseCase;
import com.yc.weatheralarm.usecases.pois.GetWaterStationDataUseCase;
import com.yc.weatheralarm.usecases.user.AuthorizeUseCase;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.util.LivecamsLoaderKt;

import org.junit.Test;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Each endpoint group the data layer calls, through the app's own use cases and repositories, against the stand-in. */
public class BackendDataTest extends AppTest {

    /**
     * Runs a suspending call from Java and waits for its value: the lambda receives the
     * coroutine's scope and continuation and passes the continuation on to a suspend function,
     * whose result the caller gets typed as T.
     */
    public static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** The data of a successful resource (the message of a failed one fails the test). */
    public static <T> T data(Resource<T> resource) {
        // The resource's message becomes the failure text, so a failed call shows why; the data is
        // returned only after the status is SUCCESS.
        assertEquals(resource.getMessage(), Status.SUCCESS, resource.getStatus());
        return resource.getData();
    }

    /** Device login stores the stand-in's key in the session; the device update of the app's start then reaches the stand-in. */
    @Test
    public void deviceLoginAndUpdate() throws Exception {
        // LoginHelper builds the request the way the app does, so the use case sends the same
        // login the app would.
        Resource<AuthoriseResponse> login = await((s, c) -> new AuthorizeUseCase().invoke(LoginHelper.buildAuthoriseRequest(), c));
        assertEquals(Status.SUCCESS, login.getStatus());
        Session session = InjectorUtils.getSession();
        // The session must hold exactly the key and device id from the response, since later
        // requests such as backendGet send them as headers.
        assertEquals(login.getData().getApiKey(), session.apiKey);
        assertEquals(login.getData().getDeviceId(), session.deviceId);
        assertTrue(session.deviceId > 0);

        // test() subscribes a TestObserver to the update stream, and idle() then runs the queued
        // work so the first emitted value can be read; with no emission, get(0) throws and the
        // test fails.
        TestObserver<Resource<UpdateDeviceResponse>> updated = InjectorUtils.getUserRepository().updateDevice(null).test();
        idle();
        Resource<UpdateDeviceResponse> update = updated.values().get(0);
        assertEquals(Status.SUCCESS, update.getStatus());
        // The response's id must equal the logged-in device id, which ties the update to the same
        // device.
        assertEquals(session.deviceId, update.getData().getId());
        assertEquals("9.0.0", update.getData().getAppVersion());
    }

    /** A POI's page: its names, canton, forecasts and the alarms of its region. */
    @Test
    public void poiWithForecastsAndAlarms() throws Exception {
        // The arguments 1 and false are passed as given; POI 1 is expected to carry its canton,
        // German label, detail and day forecasts, and a non-empty alarm list.
        LocationItem zurich = await((s, c) -> new GetLocationItemForPoiId().invoke(1, false, c));
        assertEquals(1, zurich.getEntityId());
        assertEquals("ZH", zurich.getCanton());
        assertEquals("Zürich", zurich.getPoiInfo().getDe().getLabel());
        assertFalse(zurich.getWeatherData().getDetailForecasts().isEmpty());
        assertFalse(zurich.getWeatherData().getDayForecasts().isEmpty());
        assertFalse(zurich.getAlarms().isEmpty());
    }

    /** Meteo (with hail), flood, forest-fire and info alarms each arrive in their own list. */
    @Test
    public void alarmsOfEachType() throws Exception {
        Resource<Alarms> meteo = await((s, c) -> new GetMeteoAndHailAlarmsUseCase().invoke(c));
        Resource<Alarms> flood = await((s, c) -> new GetFloodAlarmsUseCase().invoke(c));
        Resource<Alarms> fire = await((s, c) -> new GetFIreAlarmsUseCase().invoke(c));
        Resource<Alarms> info = await((s, c) -> new GetInfoAlarmsUseCase().invoke(-1, false, c));
        // Each list is checked for one known id the backend serves, e.g. 1003 among the meteo
        // alarms; other alarms may be present alongside it.
        assertTrue(data(meteo).getMeteoAlarms().stream().anyMatch(a -> a.getId() == 1003));
        assertTrue(data(flood).getFloodAlarms().stream().anyMatch(a -> a.getId() == 2001));
        assertTrue(data(fire).getFireAlarms().stream().anyMatch(a -> a.getId() == 3001));
        assertTrue(data(info).getInfoAlarms().stream().anyMatch(a -> a.getId() == 4002));
    }

    /** The water-station list and one station with its measurements. */
    @Test
    public void waterStationsWithMeasurements() throws Exception {
        List<WaterMeasurementsResponse> all = await((s, c) ->
                new GetAllWaterStationsUseCase(InjectorUtils.getWaterStationRepository()).invoke(c));
        // The backend serves four stations, so the list must hold exactly that many; station 101
        // is then fetched on its own and checked for its canton and measurements.
        assertEquals(4, all.size());
        Resource<WaterMeasurementsResponse> station = await((s, c) -> new GetWaterStationDataUseCase().invoke(101, c));
        WaterMeasurementsResponse basel = station.getData();
        assertEquals(101, basel.getEntityId());
        assertEquals("BS", basel.getCanton());
        assertFalse(basel.getMeasurements().isEmpty());
    }

    /** Livecams with their POI, an event with its POI's forecast, and the text forecast. */
    @Test
    public void livecamsEventsAndTextForecast() throws Exception {
        Resource<WOLivecamsResponse> cams = await((s, c) -> LivecamsLoaderKt.loadLivecams(c));
        // Exactly three livecams are expected from the backend.
        assertEquals(3, cams.getData().getLivecams().size());

        // The event comes with its German title, its canton and the weather data of its POI.
        LocationItem event = await((s, c) -> new GetEventDataUseCase().invoke(201, c));
        assertEquals(Integer.valueOf(201), event.getEventData().getId());
        assertEquals("Openair am See", event.getEventData().getDe().getTitle());
        assertEquals("LU", event.getCanton());
        assertNotNull(event.getWeatherData());

        // The text forecast is read through the repository directly, and both the forecast and the
        // outlook must be present.
        Resource<TextForecastOutlookResponse> text = await((s, c) -> InjectorUtils.getWeatherDataRepository().getTextForecast(c));
        assertNotNull(text.getData().getForecast());
        assertNotNull(text.getData().getOutlook());
    }
}
