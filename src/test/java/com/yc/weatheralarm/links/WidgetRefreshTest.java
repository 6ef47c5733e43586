/*
 * Sends two system broadcasts with setPackage, so only this app's receivers get them.
 * BOOT_COMPLETED must redraw a configured day-forecast widget from its saved WidgetConfig entry.
 * MY_PACKAGE_REPLACED must schedule an alarm whose PendingIntent targets GlanceWidgetProvider with
 * ACTION_AUTO_UPDATE.
 */
package com.yc.weatheralarm.links;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.EntityInfo;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.LabelsHolder;
import com.yc.weatheralarm.model.WidgetConfig;
import com.yc.weatheralarm.model.WidgetMetaData;
import com.yc.weatheralarm.widgets.livecam.GlanceWidgetProvider;
import com.yc.weatheralarm.widgets.provider.DayWidgetProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** After a reboot the forecast widgets are drawn again; after an app update the livecam widgets' refresh alarm is set again. */
public class WidgetRefreshTest extends AppTest {

    @Test
    public void bootRedrawsWidgetsAndPackageReplacedReschedulesLivecamRefresh() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int day = widgets.createWidget(DayWidgetProvider.class, R.layout.widget_forecast_day_layout);
        // the choice as the config screen stores it (Lucerne, POI 3)
        WidgetConfig.loadWidgetConfig().addWidgetAndSave(day, new WidgetMetaData("Luzern", 6003,
                WidgetMetaData.WidgetType.SINGLE_DAY, new EntityInfo(EntityTypes.PointOfInterest, 3, new LabelsHolder())));

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle();
        View drawn = widgets.getViewFor(day);
        // The location text must start with the saved title and a space, as in "Luzern " followed
        // by more.
        assertTrue(((TextView) drawn.findViewById(R.id.locationName)).getText().toString().startsWith("Luzern "));
        // Any digit counts as a drawn temperature, so the test does not depend on the weather
        // value itself.
        assertTrue(((TextView) drawn.findViewById(R.id.currentTemperature)).getText().toString().matches(".*\\d.*"));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // A livecam widget must exist before the broadcast. The layout given is only what the
        // shadow shows when the widget is created.
        widgets.createWidget(GlanceWidgetProvider.class, R.layout.widget_forecast_day_layout);
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        idle();
        // peekNextScheduledAlarm leaves the alarm scheduled and returns null when none is set.
        ShadowAlarmManager.ScheduledAlarm refresh = alarms.peekNextScheduledAlarm();
        assertNotNull("no livecam refresh alarm", refresh);
        // The saved intent is the broadcast the alarm would send when it fires.
        Intent fired = shadowOf(refresh.operation).getSavedIntent();
        assertEquals(GlanceWidgetProvider.ACTION_AUTO_UPDATE, fired.getAction());
        assertEquals(GlanceWidgetProvider.class.getName(), fired.getComponent().getClassName());
    }
}
