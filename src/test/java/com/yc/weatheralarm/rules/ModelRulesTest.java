/*
 * Tests of data-model rules. Alarm type and warn code are decoded from backend JSON through the
 * app's Gson. `handleResourceResponse` must route each Resource state to its handler.
 * `withDispatchersIOContext` must turn a throwing body into an ERROR carrying the fallback data.
 * Dates are parsed from several served forms, and an empty or unreadable date becomes null.
 * `alarm()` is the common JSON-to-Alarm step.
 */
package com.yc.weatheralarm.rules;

import com.google.gson.Gson;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.model.Alarm;
import com.yc.weatheralarm.model.AlarmType;
import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.ResourceKt;
import com.yc.weatheralarm.model.Status;
import com.yc.weatheralarm.model.WOFireAlarm;
import com.yc.weatheralarm.model.WarnType;
import com.yc.weatheralarm.util.InjectorUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Rules the data layer's models rest on: the backend's alarm codes, Resource states, the dates of API answers. */
public class ModelRulesTest extends AppTest {

    private static Alarm alarm(String json) {
        return InjectorUtils.buildGson().fromJson(json, Alarm.class);
    }

    /** The backend's type names (any case, the SF aliases) and warn codes, as the alarm lists read them from an alarm. */
    @Test
    public void alarmTypesAndWarnCodesFromBackendCodes() {
        // The alias "sf" must decode to METEO like "meteo" does.
        Alarm sf = alarm("{\"alarmType\":\"sf\",\"warn_code\":\"thunderstorm\"}");
        assertEquals(AlarmType.METEO, sf.getAlarmType());
        assertEquals(WarnType.THUNDERSTORM, sf.getWarnType());
        // Type names match regardless of case ("Event") and with the SF_ prefix ("SF_METEO").
        assertEquals(AlarmType.METEO, AlarmType.getAlarmType("SF_METEO"));
        assertEquals(AlarmType.METEO, AlarmType.getAlarmType("meteo"));
        assertEquals(AlarmType.FLOOD, alarm("{\"alarmType\":\"flood\",\"warn_code\":\"flood\"}").getAlarmType());
        assertEquals(AlarmType.FIRE, AlarmType.getAlarmType("fire"));
        assertEquals(AlarmType.PERSONAL_ALARM, AlarmType.getAlarmType("personal"));
        assertEquals(AlarmType.EVENT, AlarmType.getAlarmType("Event"));
        assertNull(AlarmType.getAlarmType(null));
        // An alarm with no `alarmType` field has a null type, not a default one.
        assertNull(alarm("{\"warn_code\":\"rain\"}").getAlarmType());

        // an unknown or empty warn code is NONE: no title, not a valid type
        Alarm unknown = alarm("{\"alarmType\":\"meteo\",\"warn_code\":\"tornado\"}");
        assertEquals(WarnType.NONE, unknown.getWarnType());
        assertFalse(unknown.getWarnType().isValidWarnType());
        // A screen title of 0 means there is no string resource to show for NONE.
        assertEquals(0, alarm("{\"warn_code\":\"\"}").getWarnType().getScreenTitle());
    }

    /** What the screens' handleResourceResponse calls per state, and the error a failing use case body becomes. */
    @Test
    public void resourceStatesReachTheRightHandler() throws Exception {
        List<String> calls = new ArrayList<>();
        // An error that keeps cached data must still reach the error handler with both its message
        // and its data.
        Resource<String> cached = Resource.Companion.error("offline", "cached");
        for (Resource<String> r : List.of(Resource.Companion.success("data"), Resource.Companion.<String>success(null),
                cached, Resource.Companion.<String>loading(null))) {
            ResourceKt.handleResourceResponse(r,
                    d -> { calls.add("success " + d); return Unit.INSTANCE; },
                    e -> { calls.add("error " + e.getMessage() + " " + e.getData()); return Unit.INSTANCE; },
                    () -> { calls.add("loading"); return Unit.INSTANCE; });
        }
        // The expected order follows the input order. `success(null)` lands in the error handler
        // with null message and data, so only a success that has data reaches the success handler.
        assertEquals(List.of("success data", "error null null", "error offline cached", "loading"), calls);

        @SuppressWarnings("unchecked")
        Resource<String> failed = (Resource<String>) BuildersKt.runBlocking(Dispatchers.getUnconfined(), (s, c) ->
                ResourceKt.withDispatchersIOContext(() -> "fallback", b -> { throw new IllegalStateException("boom"); }, (Continuation) c));
        assertEquals(Status.ERROR, failed.getStatus());
        assertEquals("fallback", failed.getData());
    }

    /** Dates in the forms the backend sends (all UTC); an empty or unreadable date is null, not a failure. */
    @Test
    public void apiDatesParseInEveryServedForm() {
        Gson gson = InjectorUtils.buildGson();
        // Every expectation below is an offset from this instant in milliseconds; 3600_000 is one
        // hour.
        long tenUtc = 1714557600000L; // 2024-05-01T10:00:00Z
        WOFireAlarm fire = gson.fromJson("{\"valid_from\":\"2024-05-01T10:00:00.000Z\",\"valid_to\":\"2024-05-01 12:00:00 UTC\"}", WOFireAlarm.class);
        assertEquals(tenUtc, fire.getValidFrom().getTime());
        // The " UTC" form at 12:00 must read as two hours after `tenUtc`.
        assertEquals(tenUtc + 2 * 3600_000L, fire.getValidTo().getTime());
        Alarm alarm = alarm("{\"valid_from\":\"2024-05-01\",\"valid_to\":\"2024-05-01T12:00:00.000+0200\"}");
        // A date with no time reads as midnight UTC, ten hours before `tenUtc`.
        assertEquals(tenUtc - 10 * 3600_000L, alarm.getValidFrom().getTime());
        // 12:00 at +0200 is 10:00 UTC, so it must equal `tenUtc`.
        assertEquals(tenUtc, alarm.getValidTo().getTime());
        Alarm empty = alarm("{\"valid_from\":\"\",\"valid_to\":\"soon\"}");
        // Both an empty string and "soon" must give null without making the whole parse fail.
        assertNull(empty.getValidFrom());
        assertNull(empty.getValidTo());
        // written back as the backend reads them
        assertEquals("\"2024-05-01T10:00:00.000Z\"", gson.toJson(new Date(tenUtc)));
    }
}
