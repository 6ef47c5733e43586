/*
 * Pins how a meteo Alarm and a WOFloodAlarm turn their priority into an AlarmLevel, building each
 * alarm with only its priority set. Meteo priorities map one to one within range. Flood priorities
 * are shifted down one step and capped at level three. Values outside the range give NO_ALARM for
 * both.
 */
package com.yc.weatheralarm.detail;

import com.yc.weatheralarm.model.Alarm;
import com.yc.weatheralarm.model.AlarmLevel;
import com.yc.weatheralarm.model.WOFloodAlarm;

import org.junit.Test;
import com.yc.weatheralarm.AppTest;

import static org.junit.Assert.assertEquals;

/** The level the alarm detail highlights (its priority row) comes from the alarm's priority. */
public class AlarmLevelRulesTest extends AppTest {

    private static AlarmLevel meteo(int priority) {
        Alarm alarm = new Alarm();
        alarm.setPriority(priority);
        return alarm.getAlarmLevel();
    }

    private static AlarmLevel flood(int priority) {
        WOFloodAlarm alarm = new WOFloodAlarm();
        alarm.setPriority(priority);
        return alarm.getAlarmLevel();
    }

    @Test
    public void meteoPriorityIsTheLevelAndOutOfRangeMeansNoAlarm() {
        assertEquals(AlarmLevel.LEVEL_3, meteo(3));
        assertEquals(AlarmLevel.LEVEL_5, meteo(5));
        assertEquals(AlarmLevel.NO_ALARM, meteo(6));
        assertEquals(AlarmLevel.NO_ALARM, meteo(-1));
    }

    @Test
    public void floodPriorityIsShiftedByOneAndCappedAtLevelThree() {
        // Flood priority p maps to level p-1: 1 gives none, 4 gives level 3, 5 is capped at level
        // 3, and 6 falls out of range.
        assertEquals(AlarmLevel.NO_ALARM, flood(1));
        assertEquals(AlarmLevel.LEVEL_1, flood(2));
        assertEquals(AlarmLevel.LEVEL_2, flood(3));
        assertEquals(AlarmLevel.LEVEL_3, flood(4));
        assertEquals(AlarmLevel.LEVEL_3, flood(5));
        assertEquals(AlarmLevel.NO_ALARM, flood(6));
    }
}
