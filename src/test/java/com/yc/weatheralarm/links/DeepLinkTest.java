/*
 * Runs every supported deep link through the app start the way Android would deliver it. Each
 * target is wrapped in a short dynamic link by PlayServicesStub, turned into a VIEW intent
 * resolved against the manifest, and started on AppStartActivity with onboarding already recorded
 * as done. After each start, any notice dialog is confirmed and the intents started on the
 * application are drained; the first of them must name the expected activity. Mismatches are
 * collected rather than asserted one by one, so a single run reports every wrong link.
 */
package com.yc.weatheralarm.links;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.activities.AppStartActivity;
import com.yc.weatheralarm.common.AppVersionCodes;
import com.yc.weatheralarm.navigation.AppFlow;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.PreferenceHelper;
import stubs.gms.PlayServicesStub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Deep links: each link type, as a short dynamic link that Android hands to the app and Dynamic Links resolves, starts its screen. */
@Config(shadows = ShadowPlayServicesCheck.class)
public class DeepLinkTest extends AppTest {

    /**
     * Package prefix of the app's activities. Each expected target is this prefix followed by the
     * class's name below it.
     */
    private static final String A = "com.yc.weatheralarm.activities.";
    /** Profile and registration links open the profile intro for a device without an account. */
    private static final String PROFILE_INTRO = "ch.jalterix.profile.intro.ProfileIntroActivity";

    /** The intent Android starts for a tapped short link (a browser hands it on bare): the manifest's VIEW filter picks AppStartActivity. */
    static Intent linkIntent(Application app, Uri shortLink) {
        // The BROWSABLE category is what a browser-opened link carries, and the manifest filter
        // must match it.
        Intent view = new Intent(Intent.ACTION_VIEW, shortLink).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity picks the activity whose filter accepts the intent. A link the manifest
        // does not accept makes it return null, and this line then throws.
        view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        return view;
    }

    /** What the app start stores once onboarding is completed (AppStartActivity.appStartIsShown, DefaultAppFlowStrategy). */
    static void onboardingDone(Application app) {
        // Three values are stored: the app-start flag, the current version code, and the completed
        // app-start step. The step is stored by its ordinal, so reordering AppFlow changes the
        // value written here.
        PreferenceHelper.saveBoolean(app, "app_start", true);
        PreferenceHelper.saveInt(AppVersionCodes.getAppVersionCode(), app, "app_version_code");
        PreferenceHelper.putInt(AppFlow.APP_START_COMPLETED.ordinal(), app, "bundle_app_start_screen");
    }

    @Test
    public void eachLinkTypeOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayServicesStub gms = PlayServicesStub.install(app);
        onboardingDone(app);
        // Turns on the livecam flag, which the livecam links below rely on to reach their map and
        // detail screens.
        PreferenceHelper.putBoolean(app, "livecam_enabled", true);

        String base = "https://alerts.example/";
        // A LinkedHashMap keeps insertion order, so links run, and failures are listed, in the
        // order written.
        Map<String, String> links = new LinkedHashMap<>();
        links.put("dashboard", A + "DashboardActivity");
        links.put("search", A + "LocationSearchActivity");
        links.put("location?poi_id=2", A + "DetailActivity");
        links.put("event?event_id=201", A + "compose.event.EventDetailActivityCompose");
        links.put("event-search", A + "EventSearchActivity");
        links.put("water?station_id=102", A + "compose.waterdetails.WaterDetailsActivityCompose");
        links.put("water-stations-list", A + "map.WaterStationsMapActivity");
        links.put("meteo-alarm?alarm_id=1001", A + "compose.alarm.AlarmDetailsActivityCompose");
        links.put("flood-alarm?alarm_id=2001", A + "compose.alarm.AlarmDetailsActivityCompose");
        links.put("fire-alarm?alarm_id=3001", A + "compose.alarm.AlarmDetailsActivityCompose");
        links.put("info-alarm?alarm_id=4001", A + "InfoAlarmActivity");
        links.put("personal-alarm", A + "PersonalAlarmsActivity");
        links.put("personal-alarm-template", A + "PersonalAlarmsActivity");
        links.put("livecam?cam_id=301", A + "DetailActivity");
        links.put("livecam-list", A + "map.LiveCamMapActivity");
        links.put("livecam-list-all", A + "map.LiveCamMapActivity");
        links.put("emergency-numbers", A + "EmergencyNumbersActivity");
        links.put("recommend", A + "RecommendActivity");
        // in English the text forecast is not offered: a notice, then the dashboard
        links.put("text-forecast", A + "DashboardActivity");
        links.put("register", PROFILE_INTRO);
        links.put("profile", PROFILE_INTRO);
        links.put("web?url=https%3A%2F%2Fexample.org%2Fnews&title=News", A + "WebViewActivity");
        // a web link to another dynamic link: the app resolves that one itself (UrlUtil.loadUrl)
        links.put("web?url=" + Uri.encode(gms.shortLink("https://de.link.alerts.example", base + "event?event_id=201").toString()),
                A + "compose.event.EventDetailActivityCompose");
        links.put("map?type=flood", A + "map.FloodMapActivityV3");
        links.put("map?type=forecast", A + "map.MapForecastActivity");
        links.put("map?type=storm", A + "map.MapStormActivity");
        links.put("map?type=lightning", A + "map.MapLightningActivityV2");
        links.put("map?type=precipitation", A + "map.MapPrecipitationActivityV2");
        links.put("map?type=fire", A + "map.MapFireActivity");
        links.put("map?type=water", A + "map.WaterStationsMapActivity");
        links.put("map?type=livecam", A + "map.LiveCamMapActivity");
        links.put("map?type=livecam-all", A + "map.LiveCamMapActivity");
        links.put("map?type=emergency-numbers", A + "EmergencyNumbersActivity");
        links.put("map?type=text-forecast", A + "DashboardActivity");
        links.put("map?type=register", PROFILE_INTRO);
        links.put("map?type=profile", PROFILE_INTRO);

        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, String> link : links.entrySet()) {
            // Each link starts a fresh AppStartActivity, built through its whole lifecycle by
            // setup().
            Robolectric.buildActivity(AppStartActivity.class, linkIntent(app, gms.shortLink("https://link.alerts.example", base + link.getKey()))).setup();
            idle();
            // A shown notice, such as the text-forecast one, is confirmed with its positive button
            // before the started activities are read.
            AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
            if (notice != null && notice.isShowing()) {
                notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
            }
            List<String> started = new ArrayList<>();
            // Drains the application's queue of started intents, so nothing carries over to the
            // next link. An intent without a component is recorded by its toString.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(i.getComponent() != null ? i.getComponent().getClassName() : i.toString());
            }
            // Despite its name, last holds the first started intent. An empty queue is reported as
            // nothing.
            String last = started.isEmpty() ? "nothing" : started.get(0);
            if (!last.equals(link.getValue())) wrong.add(link.getKey() + " -> " + started);
        }
        // The joined list of wrong links is the failure message.
        assertTrue(String.join("\n", wrong), wrong.isEmpty());
    }
}
