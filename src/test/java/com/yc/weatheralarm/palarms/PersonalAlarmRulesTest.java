/*
 * Checks the rules PersonalAlarm applies before the forms, the list and the requests use an alarm.
 * Alarms are parsed from JSON with the app's own Gson, so keys are the backend's snake_case names
 * and fields left out of the JSON stay at their defaults. The tests cover when forecast criteria
 * are valid and which criteria a request carries, how weekdays and pre-inspection days become
 * labels, and which match details count as shown.
 */
package com.yc.weatheralarm.palarms;

import android.content.Context;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.activities.PersonalAlarmsActivity;
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm;
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmRequestData;
import com.yc.weatheralarm.util.InjectorUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Arrays;

import static com.yc.weatheralarm.fragments.personal_alarms.PersonalAlarmsTimeCriteriaFormFragmentKtKt.getDayByTag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The criteria and schedule rules the forms, the list and the requests rest on. */
public class PersonalAlarmRulesTest extends AppTest {

    /**
     * Parsed with the app's Gson so its adapters and field names apply; the JSON may hold only the
     * fields a test needs.
     */
    static PersonalAlarm alarm(String json) {
        return InjectorUtils.buildGson().fromJson(json, PersonalAlarm.class);
    }

    @Test
    public void forecastCriteriaNeedALocationAndOneConditionAndAreSentOnlyWhenSet() {
        // A location alone is not valid: a condition is needed too.
        assertFalse(alarm("{\"title\":\"t\",\"forecast_criterium\":{\"point_of_interest_ids\":[2]}}").isValidForecastData());
        // A condition alone is not valid either: a location is needed.
        assertFalse(alarm("{\"title\":\"t\",\"forecast_criterium\":{\"temperature_begin\":30}}").isValidForecastData());
        // one bound is enough for the rule, though the slider shows a range only with both
        PersonalAlarm hot = alarm("{\"title\":\"t\",\"forecast_criterium\":{\"point_of_interest_ids\":[2],\"temperature_begin\":30}}");
        assertTrue(hot.isValidForecastData());
        // With only a lower bound the temperature list stays empty, yet the rule above still
        // accepts the alarm.
        assertTrue(hot.getTemperatures().isEmpty());
        // A lunar phase counts as a condition just like a temperature bound.
        assertTrue(alarm("{\"title\":\"t\",\"forecast_criterium\":{\"point_of_interest_ids\":[2],\"lunar_phases\":[\"full_moon\"]}}").isValidForecastData());

        // Only the forecast criteria were set, so only they go into the request; the water
        // criteria stay null.
        PersonalAlarmRequestData sent = hot.buildPersonalAlarmRequest().getPersonal_alarm();
        assertNotNull(sent.getForecastCriteria());
        assertNull(sent.getWaterForecastCriteria());
        assertNull(sent.getWaterMeasuredCriteria());
        // With no forecast_criterium in the JSON the request carries none.
        assertNull(alarm("{\"title\":\"t\"}").buildPersonalAlarmRequest().getPersonal_alarm().getForecastCriteria());
    }

    @Test
    public void weekdaysGroupIntoRangesAndPreInspectionDaysNameTheCheck() {
        Context c = RuntimeEnvironment.getApplication();
        // Built but not created; only its label method is used.
        PersonalAlarmsActivity a = Robolectric.buildActivity(PersonalAlarmsActivity.class).get();
        // Day tags count from 0 for Monday to 6 for Sunday.
        String mo = getDayByTag(0, c), tu = getDayByTag(1, c), we = getDayByTag(2, c), fr = getDayByTag(4, c), su = getDayByTag(6, c);
        // The run 0, 1, 2 collapses to a range and 4 stands alone: "Mo-We, Fr".
        assertEquals(mo + "-" + we + ", " + fr, a.getWeekDaysLabel(Arrays.asList(0, 1, 2, 4)));
        // A run of two (Monday, Tuesday) is listed day by day, and Sunday is not joined to Monday
        // across the end of the week.
        assertEquals(mo + ", " + tu + ", " + su, a.getWeekDaysLabel(Arrays.asList(0, 1, 6)));
        // All seven days give the whole-week text instead of a range.
        assertEquals(c.getString(com.yc.weatheralarm.core.R.string.PersonalAlarm_CheckTime_WholeWeek),
                a.getWeekDaysLabel(Arrays.asList(0, 1, 2, 3, 4, 5, 6)));

        String sameDay = c.getString(com.yc.weatheralarm.core.R.string.PersonalAlarm_PreInspectionDays_SameDay);
        String dayBefore = c.getString(com.yc.weatheralarm.core.R.string.PersonalAlarm_PreInspectionDays_DayBefore);
        // 0 is the same day, 1 the day before; both together are joined in that order with a
        // comma.
        assertEquals(sameDay, alarm("{\"pre_inspection_days\":[0]}").getTimeCriteriaString(c));
        assertEquals(dayBefore, alarm("{\"pre_inspection_days\":[1]}").getTimeCriteriaString(c));
        assertEquals(sameDay + ", " + dayBefore, alarm("{\"pre_inspection_days\":[0,1]}").getTimeCriteriaString(c));
    }

    @Test
    public void onlyMatchesFromTodayOnAreShown() {
        // Dates are built from today so the test holds on any day it runs.
        LocalDate today = LocalDate.now();
        String json = "{\"title\":\"t\",\"match_details\":[{\"date\":\"%sT12:00:00.000Z\"},{\"date\":\"%sT12:00:00.000Z\"},"
                + "{\"date\":\"%sT12:00:00.000Z\"}]}";
        // Matches at noon UTC two days ago, today and tomorrow; the past one is dropped, leaving
        // 2.
        PersonalAlarm checked = alarm(String.format(json, today.minusDays(2), today, today.plusDays(1)));
        assertEquals(2, checked.getMatchDetails().size());
        assertTrue(checked.hasMatchingDetails());
    }
}
