/*
 * Exercises the three forecast widget providers end to end with Robolectric's
 * ShadowAppWidgetManager. configure creates a widget of a given width and starts its config screen
 * with the widget id. It then picks a place by search or takes the current-location row, and
 * requires the screen to finish with RESULT_OK and the same id. The tests read the views the
 * manager holds and check their texts. The current-location part stores simulated coordinates and
 * runs the periodic update through WorkManager's test driver. The second test sends a forced
 * update for two widgets, one of them for a place with no forecast.
 */
package com.yc.weatheralarm.links;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PreferenceHelper;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.widget.DayWidgetConfigActivity;
import com.yc.weatheralarm.activities.widget.ExtendedDayWidgetConfigActivity;
import com.yc.weatheralarm.activities.widget.WeekWidgetConfigActivity;
import com.yc.weatheralarm.model.EntityInfo;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.LabelsHolder;
import com.yc.weatheralarm.model.WidgetConfig;
import com.yc.weatheralarm.model.WidgetMetaData;
import com.yc.weatheralarm.widgets.provider.DayWidgetProvider;
import com.yc.weatheralarm.widgets.provider.ExtendedDayWidgetProvider;
import com.yc.weatheralarm.widgets.provider.WeekWidgetProvider;

import org.junit.Test;

import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen forecast widgets: configured through their config screens, they show the stand-in's forecast. */
public class ForecastWidgetTest extends AppTest {

    /**
     * Both fields are set when each test instance is built, so they refer to the application
     * Robolectric prepared for that test.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * The launcher binds a widget of the given width and starts its config screen, where the user searches the place
     * (null: picks the first list's current location row, under its header).
     */
    private int configure(Class<? extends android.appwidget.AppWidgetProvider> provider,
                           Class<? extends Activity> configScreen, int minWidthDp, String place) throws Exception {
        // The day layout serves as the initial layout for all three providers.
        int id = widgets.createWidget(provider, R.layout.widget_forecast_day_layout);
        Bundle options = new Bundle();
        // Sets the widget's minimum width option before the config screen starts.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidthDp);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, options);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(configScreen,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup();
        idle();
        if (place != null) {
            ((SearchView) screen.get().findViewById(R.id.idLocationSearchBox)).setQuery(place, true);
            idle();
        }
        ((RecyclerView) screen.get().findViewById(R.id.idLocationList)).getChildAt(place == null ? 1 : 0).performClick();
        idle();
        // The config screen must end with RESULT_OK and return the same widget id in its result
        // intent.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertEquals(id, shadowOf(screen.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        return id;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachWidgetShowsTheForecastOfThePlaceChosenOnItsConfigScreen() throws Exception {
        // This is the temperature text filled with a dash. The day widget must show something
        // other than this.
        String noTemperature = app.getString(R.string.temperature, "-");
        // the app posts updates from io threads; a launcher applies each one whole, not into the view another is filling
        widgets.setAlwaysRecreateViewsDuringUpdate(true);

        View day = widgets.getViewFor(configure(DayWidgetProvider.class, DayWidgetConfigActivity.class, 110, "Bern"));
        assertTrue(text(day, R.id.locationName), text(day, R.id.locationName).startsWith("Bern "));
        // Any digit counts as a value, whatever unit or sign surrounds it.
        assertTrue(text(day, R.id.currentTemperature).matches(".*\\d.*"));
        assertNotEquals(noTemperature, text(day, R.id.currentTemperature));

        View extended = widgets.getViewFor(configure(ExtendedDayWidgetProvider.class, ExtendedDayWidgetConfigActivity.class, 180, "Bern"));
        assertTrue(text(extended, R.id.locationName).startsWith("Bern "));
        assertTrue(text(extended, R.id.temperatureMin).matches(".*\\d.*"));
        assertTrue(text(extended, R.id.temperatureMax).matches(".*\\d.*"));
        assertTrue(text(extended, R.id.insolation).endsWith(" h"));

        // 320 dp are 4 cells: today in the header, the 3 following days in the strip
        View week = widgets.getViewFor(configure(WeekWidgetProvider.class, WeekWidgetConfigActivity.class, 320, "Bern"));
        assertTrue(text(week, R.id.locationName).startsWith("Bern "));
        ViewGroup days = week.findViewById(R.id.weekDayContainer);
        assertEquals(3, days.getChildCount());
        // The view is measured and laid out at 320 by 180 so that each day gets a width. Without
        // layout every width stays 0 and the width check below cannot pass.
        week.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
        week.layout(0, 0, 320, 180);
        for (int i = 0; i < days.getChildCount(); i++) {
            assertTrue(text(days.getChildAt(i), R.id.temperatureMax).matches(".*\\d.*"));
            assertTrue("day " + i + " shown", days.getChildAt(i).getWidth() > 0);
        }

        // a widget for the current location: the device stands in Zurich (the app's own location simulation)
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // The location permissions, background access included, are granted before the
        // current-location row is chosen. This lets the widget and its background update reach the
        // simulated location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // With the flag on, the coordinates stored as strings under the simulation keys serve as
        // the device location, which the widget must name as Zurich.
        PreferenceHelper.putBoolean(app, "cl_simulation_enabled", true);
        PreferenceHelper.putString(app, "cl_simulation_lat", "47.3769");
        PreferenceHelper.putString(app, "cl_simulation_long", "8.5417");
        int hereId = configure(DayWidgetProvider.class, DayWidgetConfigActivity.class, 110, null);
        View here = widgets.getViewFor(hereId);
        assertTrue(text(here, R.id.locationName), text(here, R.id.locationName).startsWith("Zurich "));
        assertTrue(text(here, R.id.currentTemperature).matches(".*\\d.*"));
        // the device moves to Bern; the widgets' periodic update (scheduled as the first widget is enabled) follows it
        PreferenceHelper.putString(app, "cl_simulation_lat", "46.9480");
        PreferenceHelper.putString(app, "cl_simulation_long", "7.4474");
        // Sending ENABLED to the provider leads to the unique work named widget-update-worker, and
        // exactly one such work must exist.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, DayWidgetProvider.class));
        idle();
        List<WorkInfo> update = WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget-update-worker").get();
        assertEquals(1, update.size());
        // setPeriodDelayMet makes the test driver run the periodic work now instead of waiting for
        // its interval.
        WorkManagerTestInitHelper.getTestDriver(app).setPeriodDelayMet(update.get(0).getId());
        idle();
        // The view is fetched again because the manager recreates views on every update, so the
        // earlier reference no longer shows the widget.
        here = widgets.getViewFor(hereId);
        assertTrue(text(here, R.id.locationName), text(here, R.id.locationName).startsWith("Bern "));
    }

    /** A refresh of several widgets draws each of them, also those after a widget whose place has no forecast. */
    @Test
    public void aRefreshDrawsTheWidgetsAfterOneWithoutForecast() throws Exception {
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        // a widget whose place the backend does not serve (any more)
        int gone = widgets.createWidget(DayWidgetProvider.class, R.layout.widget_forecast_day_layout);
        // A widget for entity 999999 is saved straight into the widget config, with no config
        // screen involved.
        WidgetConfig.loadWidgetConfig().addWidgetAndSave(gone, new WidgetMetaData("Gone", 0, WidgetMetaData.WidgetType.SINGLE_DAY,
                new EntityInfo(EntityTypes.PointOfInterest, 999999, new LabelsHolder())));
        int bern = configure(DayWidgetProvider.class, DayWidgetConfigActivity.class, 110, "Bern");
        // a later start: the launcher shows the widget's initial layout until the app draws it again
        AppWidgetManager.getInstance(app).updateAppWidget(bern, new RemoteViews(app.getPackageName(), R.layout.widget_forecast_day_layout));
        // The forecastless widget is listed first, so Bern's widget is drawn only if the refresh
        // carries on past it.
        app.sendBroadcast(new Intent("action_widget_update_forced").setClass(app, DayWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{gone, bern}).putExtra("bundle_widget_update_forced", true));
        idle();
        View day = widgets.getViewFor(bern);
        assertNotNull("Bern's widget is not drawn again", day.findViewById(R.id.locationName));
        assertTrue(text(day, R.id.locationName), text(day, R.id.locationName).startsWith("Bern "));
    }
}
