package com.yc.weatheralarm.rules;

import android.content.Context;
import android.location.Address;

import androidx.core.content.ContextCompat;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.helpers.AlarmHelper;
import com.yc.weatheralarm.helpers.AppearanceHelper;
import com.yc.weatheralarm.model.Alarm;
import com.yc.weatheralarm.model.AlarmCodeMapping;
import com.yc.weatheralarm.model.AlarmType;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.WOFireAlarm;
import com.yc.weatheralarm.model.WOFloodAlarm;
import com.yc.weatheralarm.model.WarnType;
import com.yc.weatheralarm.repository.KeyValueDataSource;
import com.yc.weatheralarm.util.InjectorUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.ui.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules of the helpers: preferences in both argument orders, the alarm colours and animations of the tiles. */
public class HelperRulesTest extends AppTest {

    /** A value one caller writes in one argument order is what another reads in the other. */
    @Test
    public void preferencesWrittenInOneOrderReadInTheOther() {
        Context context = RuntimeEnvironment.getApplication();
        KeyValueDataSource store = InjectorUtils.getKeyValueDataSource();

        // key first, read by the personal alarm list (default first)
        PreferenceHelper.putInt(context, "last_personal_alarm_push_id", 12);
        assertTrue(CoreExtensions.unreadPersonalAlarmPushExists(context));
        assertTrue(CoreExtensions.isLastPushId(context, 12));
        assertFalse(CoreExtensions.isLastPushId(context, 11));

        // value first (the key-value store), read key first and by the rating counter (default first)
        store.setValue("bundle_app_rate_counter", 4);
        assertEquals(4, PreferenceHelper.getInt(context, "bundle_app_rate_counter", 0));
        assertEquals(4, WeatherAlarmApplication.Companion.getAppRateNumber());
        assertEquals(4, store.getValue("bundle_app_rate_counter", 0));
        assertEquals(7, PreferenceHelper.getInt(context, "absent", 7));
        assertEquals(7, PreferenceHelper.getInt(7, context, "absent"));

        // the appearance the settings store is what the key-value store reads; an unknown name reads as the default
        WeatherAlarmApplication.Companion.setAppearanceStyle(AppearanceHelper.AppearanceMode.DARK);
        assertEquals("DARK", store.getValue("appearance_style", ""));
        store.setValue("appearance_style", "SEPIA");
        assertEquals(AppearanceHelper.DEFAULT_APPEARANCE, WeatherAlarmApplication.Companion.getAppearanceStyle());
    }

    private static int color(int res) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), res);
    }

    private static <T extends IAlarm> T alarm(String json, Class<T> type) {
        return InjectorUtils.buildGson().fromJson(json, type);
    }

    /** The tiles' alarm line colour and animation per type and priority. */
    @Test
    public void tileAlarmColoursAndAnimationsPerType() {
        Alarm storm = alarm("{\"alarmType\":\"meteo\",\"warn_code\":\"thunderstorm\",\"priority\":2}", Alarm.class);
        Alarm severeStorm = alarm("{\"alarmType\":\"meteo\",\"warn_code\":\"thunderstorm\",\"priority\":5}", Alarm.class);
        WOFloodAlarm flood = new WOFloodAlarm();
        flood.setPriority(4);
        WOFireAlarm fire = alarm("{\"warn_code\":\"fire\",\"priority\":2}", WOFireAlarm.class);

        assertEquals(color(R.color.alarm_priority_2), AlarmHelper.getAlarmColor(storm));
        assertEquals(color(R.color.alarm_priority_4), AlarmHelper.getAlarmColor(severeStorm));
        assertEquals(color(R.color.alarm_priority_3), AlarmHelper.getAlarmColor(flood));
        // fire alarms take the danger level colours, also where only type and level are known
        assertEquals(color(R.color.dangerLevelLow), AlarmHelper.getAlarmColor(fire));
        assertEquals(color(R.color.dangerLevelVeryHigh), AlarmHelper.getAlarmColor(AlarmType.FIRE, 5));
        assertEquals(color(R.color.alarm_priority_4), AlarmHelper.getAlarmColor(AlarmType.METEO, 5));
        assertEquals(color(R.color.alarm_priority_0), AlarmHelper.getAlarmColor(AlarmType.METEO, 9));

        AlarmCodeMapping mapping = AlarmCodeMapping.getInstance();
        assertEquals(R.raw.lottie_storm_2, mapping.getLottieAnimation(storm));
        assertEquals(R.raw.lottie_storm_3, mapping.getLottieAnimation(severeStorm));
        // flood steps down one level: priority 4 plays the third animation
        assertEquals(R.raw.lottie_flood_3, mapping.getLottieAnimation(flood));
        assertEquals(R.raw.lottie_fire, mapping.getLottieAnimation(fire));
        assertEquals(R.drawable.wind_3, (int) mapping.getImageMappingDrawableRes(WarnType.WIND, 5));
        assertEquals(R.drawable.hail, (int) mapping.getImageMappingDrawableRes(WarnType.HAIL, 0));
        assertNull(mapping.getImageMappingDrawableRes(WarnType.RAIN, 0));
    }

    /** An address without coordinates is saved, and one saved without a postal code keeps its other fields. */
    @Test
    public void addressWithoutCoordinatesOrPostalCodeRoundTrips() {
        Address noCoordinates = new Address(Locale.US);
        noCoordinates.setLocality("Bern");
        assertEquals("{\"locality\":\"Bern\"}", InjectorUtils.buildGson().toJson(noCoordinates));

        Address read = InjectorUtils.buildGson().fromJson(
                "{\"country_code\":\"CH\",\"locality\":\"Bern\",\"latitude\":46.95,\"longitude\":7.44}", Address.class);
        assertEquals("Bern", read.getLocality());
        assertEquals(46.95, read.getLatitude(), 0);
        assertEquals(7.44, read.getLongitude(), 0);
    }
}
