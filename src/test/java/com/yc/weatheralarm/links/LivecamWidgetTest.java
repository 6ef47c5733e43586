/*
 * Drives the livecam Glance widget end to end under Robolectric. First a widget is bound and its
 * config activity searches and picks a livecam, and the drawn RemoteViews are checked. Then the
 * Glance work, the shown views and the stored widget state are wiped, and the refresh alarm's
 * PendingIntent is fired. The unique WorkManager job that the alarm enqueues runs once its
 * constraints are marked met. drawn reads the last RemoteViews the shadow manager stored and
 * resolves the size-specific layout by reflection, because the shadow applies only the smallest
 * one.
 */
package com.yc.weatheralarm.links;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.SizeF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.appcompat.widget.SearchView;
import androidx.glance.appwidget.GlanceAppWidgetManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.widget.LivecamGlanceWidgetConfigActivity;
import com.yc.weatheralarm.util.SharePrefUtilKt;
import com.yc.weatheralarm.widgets.GlanceLivecamWidget;
import com.yc.weatheralarm.widgets.livecam.GlanceLivecamWidgetState;
import com.yc.weatheralarm.widgets.livecam.GlanceWidgetProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The livecam Glance widget: its config screen stores the chosen livecam, the widget's refresh alarm draws it again. */
public class LivecamWidgetTest extends AppTest {

    /**
     * Glance's own loading layout serves as both the widget's initial layout and the placeholder
     * applied later, so the widget then looks like a launcher entry with no Glance content in it.
     */
    private static final int LOADING_LAYOUT = androidx.glance.appwidget.R.layout.glance_default_loading_layout;

    @Test
    public void chosenLivecamIsDrawnAgainOnTheRefreshAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A SynchronousExecutor runs each worker on the calling thread, so work whose constraints
        // are met has finished before the next assertion. This setup has to come before any
        // WorkManager.getInstance call.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        ComponentName provider = new ComponentName(app, GlanceWidgetProvider.class);

        // the launcher binds the widget with its provider's info (the alarm's refresh is scheduled as it is enabled)
        int id = widgets.createWidget(GlanceWidgetProvider.class, LOADING_LAYOUT);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = provider;
        info.initialLayout = LOADING_LAYOUT;
        // Registering the info under the new id means lookups of this id find a provider and an
        // initial layout, as they would for a widget a real launcher bound.
        widgets.putWidgetInfo(id, info);
        // Glance lists receivers once, at app start, from getInstalledProviders() (empty in Robolectric): recorded as Glance does
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new GlanceAppWidgetManager(app)
                .updateReceiver$glance_appwidget_release(new GlanceWidgetProvider(), new GlanceLivecamWidget(), cont));

        // its config screen: the user searches the livecam of Pilatus (POI 7) and picks it
        LivecamGlanceWidgetConfigActivity screen = open(LivecamGlanceWidgetConfigActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        ((SearchView) screen.findViewById(R.id.idLocationSearchBox)).setQuery("Pilatus", true);
        // The query is submitted (the second argument is true). The results must load before the
        // list has a first child to click.
        idle();
        ((RecyclerView) screen.findViewById(R.id.idLocationList)).getChildAt(0).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The pick is stored per widget id. This stored value is all that survives when the Glance
        // state is deleted further down, so the later redraw depends on it.
        assertEquals(7, SharePrefUtilKt.INSTANCE.getEntityIdForLivecamWidgetId(id));
        assertShowsPilatus(drawn(widgets, id, app), app);

        // a later start: no Glance session runs, the launcher shows the widget's initial layout
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        // The future from cancelAllWork is awaited so that no earlier Glance work can redraw the
        // widget afterwards and make the final check pass by accident.
        idle();
        // The shown views are overwritten with the loading layout, so the later Pilatus assertion
        // can only pass if the refresh draws the widget anew.
        AppWidgetManager.getInstance(app).updateAppWidget(id, new RemoteViews(app.getPackageName(), LOADING_LAYOUT));
        // Deleting the stored state means the WORKING state asserted at the end must be rebuilt by
        // the refresh itself.
        SharePrefUtilKt.INSTANCE.deleteLivecamWidgetState(id);

        // the refresh alarm fires; its refresh waits for the network, which is there
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull("no refresh alarm", alarm);
        // Sending the alarm's PendingIntent delivers its broadcast as AlarmManager would at the
        // alarm time.
        alarm.operation.send();
        idle();
        // The refresh is unique work whose name ends in the widget id; for widget 3 the name would
        // be glance-widget-update-worker3. Exactly one entry must exist.
        List<WorkInfo> refresh = WorkManager.getInstance(app).getWorkInfosForUniqueWork("glance-widget-update-worker" + id).get();
        assertEquals(1, refresh.size());
        // The test driver marks the constraints as met, and with the synchronous executor the
        // worker then runs at once.
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(refresh.get(0).getId());
        idle();

        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(refresh.get(0).getId()).get().getState());
        assertEquals(GlanceLivecamWidgetState.WORKING, SharePrefUtilKt.INSTANCE.getLivecamWidgetState(id).get_widgetState());
        assertShowsPilatus(drawn(widgets, id, app), app);
    }

    /** The widget shows the livecam's place and the time of the stand-in's last shot (one every 10 minutes). */
    private static void assertShowsPilatus(View widget, Context context) {
        List<String> texts = texts(widget);
        // There must be exactly two texts. The message prints the whole list when the count is
        // off.
        assertEquals(texts.toString(), 2, texts.size());
        assertEquals("Pilatus", texts.get(0));
        // The second text must be the localized recorded-at prefix, quoted literally, then a
        // space, a time whose minutes end in 0, and a trailing space, for example "<prefix> 14:30
        // ".
        assertTrue(texts.get(1), texts.get(1).matches(java.util.regex.Pattern.quote(
                context.getString(com.yc.weatheralarm.core.R.string.Livecam_Shot_RecordedAt)) + " \\d\\d:\\d0 "));
    }

    /**
     * The widget as a 180 dp launcher cell shows it: Glance sends one layout per size, and Robolectric's
     * AppWidgetManager applies only the smallest, so the sized layout is picked here as the host view would.
     */
    private static View drawn(ShadowAppWidgetManager widgets, int id, Context context) {
        // ShadowAppWidgetManager keeps its per-id records in the private widgetInfos map.
        // lastRemoteViews is the last RemoteViews handed to the manager for that id.
        Object shown = ((Map<?, ?>) ReflectionHelpers.getField(widgets, "widgetInfos")).get(id);
        RemoteViews views = ReflectionHelpers.getField(shown, "lastRemoteViews");
        // getRemoteViewsToApply is a hidden RemoteViews method that picks the layout for a given
        // size from a size-mapped RemoteViews. A 180 by 180 dp cell is the size assumed here.
        RemoteViews sized = ReflectionHelpers.callInstanceMethod(views, "getRemoteViewsToApply",
                ClassParameter.from(Context.class, context), ClassParameter.from(SizeF.class, new SizeF(180, 180)));
        // Inflating into a FrameLayout parent gives the layout params a real parent, as a host
        // view would.
        return sized.apply(context, new FrameLayout(context));
    }
}
