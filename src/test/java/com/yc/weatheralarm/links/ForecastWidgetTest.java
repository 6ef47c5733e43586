package com.yc.weatheralarm.links;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.widget.DayWidgetConfigActivity;
import com.yc.weatheralarm.activities.widget.ExtendedDayWidgetConfigActivity;
import com.yc.weatheralarm.activities.widget.WeekWidgetConfigActivity;
import com.yc.weatheralarm.widgets.provider.DayWidgetProvider;
import com.yc.weatheralarm.widgets.provider.ExtendedDayWidgetProvider;
import com.yc.weatheralarm.widgets.provider.WeekWidgetProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen forecast widgets: configured through their config screens, they show the stand-in's forecast. */
public class ForecastWidgetTest extends AppTest {

    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** The launcher binds a widget of the given width and starts its config screen, where the user picks Bern. */
    private View configure(Class<? extends android.appwidget.AppWidgetProvider> provider,
                           Class<? extends Activity> configScreen, int minWidthDp) throws Exception {
        int id = widgets.createWidget(provider, R.layout.widget_forecast_day_layout);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidthDp);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, options);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(configScreen,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup();
        ((SearchView) screen.get().findViewById(R.id.idLocationSearchBox)).setQuery("Bern", true);
        idle();
        ((RecyclerView) screen.get().findViewById(R.id.idLocationList)).getChildAt(0).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertEquals(id, shadowOf(screen.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        return widgets.getViewFor(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachWidgetShowsTheForecastOfThePlaceChosenOnItsConfigScreen() throws Exception {
        String noTemperature = app.getString(R.string.temperature, "-");

        View day = configure(DayWidgetProvider.class, DayWidgetConfigActivity.class, 110);
        assertTrue(text(day, R.id.locationName), text(day, R.id.locationName).startsWith("Bern "));
        assertTrue(text(day, R.id.currentTemperature).matches(".*\\d.*"));
        assertNotEquals(noTemperature, text(day, R.id.currentTemperature));

        View extended = configure(ExtendedDayWidgetProvider.class, ExtendedDayWidgetConfigActivity.class, 180);
        assertTrue(text(extended, R.id.locationName).startsWith("Bern "));
        assertTrue(text(extended, R.id.temperatureMin).matches(".*\\d.*"));
        assertTrue(text(extended, R.id.temperatureMax).matches(".*\\d.*"));
        assertTrue(text(extended, R.id.insolation).endsWith(" h"));

        // 320 dp are 4 cells: today in the header, the 3 following days in the strip
        View week = configure(WeekWidgetProvider.class, WeekWidgetConfigActivity.class, 320);
        assertTrue(text(week, R.id.locationName).startsWith("Bern "));
        ViewGroup days = week.findViewById(R.id.weekDayContainer);
        assertEquals(3, days.getChildCount());
        for (int i = 0; i < days.getChildCount(); i++) {
            assertTrue(text(days.getChildAt(i), R.id.temperatureMax).matches(".*\\d.*"));
        }
    }
}
