package com.yc.weatheralarm.detail;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import com.yc.weatheralarm.activities.compose.UiState;
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose;
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin;
import com.yc.weatheralarm.activities.compose.chooseeventdate.ChooseEventDateActivityCompose;
import com.yc.weatheralarm.activities.compose.event.EventDetailActivityComposeViewModel;
import com.yc.weatheralarm.activities.compose.event.EventSuccess;
import com.yc.weatheralarm.helpers.DateFormatHelper;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.navigation.deeplink.DeepLink;
import com.yc.weatheralarm.navigation.deeplink.EventDeepLink;
import com.yc.weatheralarm.navigation.deeplink.FireAlarmDeepLink;
import com.yc.weatheralarm.navigation.deeplink.FloodAlarmDeepLink;
import com.yc.weatheralarm.navigation.deeplink.InfoAlarmDeepLink;
import com.yc.weatheralarm.navigation.deeplink.LocationDeepLink;
import com.yc.weatheralarm.navigation.deeplink.MeteoAlarmDeepLink;
import com.yc.weatheralarm.navigation.deeplink.WaterDeepLink;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each detail screen opened with the intent its deep link builds, showing the backend stand-in's data. */
public class DetailScreensTest extends ScreenTest {

    static Uri link(String pathAndQuery) {
        return Uri.parse("https://alerts.example/" + pathAndQuery);
    }

    /** Opens the screen the link leads to, with the data the link loads first (as the deep-link handler does). */
    Activity openLink(DeepLink link, boolean loadsData) throws Exception {
        Object data = loadsData ? link.getObservable().blockingFirst() : null;
        return open(link.buildFinalDestinationIntent(data));
    }

    /** The date as the detail's forecast rows show it (at noon, so any of the day's zones gives the same day). */
    static String day(java.time.LocalDate date) {
        return DateFormatHelper.formatDayAndMonthShort(java.util.Date.from(date.atTime(12, 0).atZone(java.time.ZoneId.of("Europe/Zurich")).toInstant()));
    }

    @Test
    public void locationDetailShowsForecastAndAlarms() throws Exception {
        Activity activity = openLink(new LocationDeepLink(link("location?poi_id=3")), false);
        // the alarm of its region, the daily forecast and the livecam of the stand-in's POI 3
        assertShows(activity, "Thunderstorms", " mm / ", "Luzern");
        // the daily forecast starts with today's row, dated today, then tomorrow's
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneId.of("Europe/Zurich"));
        String shown = shown(activity), first = "Today | " + day(today) + " | ";
        assertTrue(shown, shown.contains(first) && shown.indexOf(first) < shown.indexOf(" | " + day(today.plusDays(1)) + " | "));
        // its floating menu opens when the button is tapped
        assertFalse(shown(activity).contains("Locations settings"));
        activity.findViewById(com.yc.weatheralarm.R.id.idPoiFabButton).performClick();
        idle();
        assertShows(activity, "Locations settings");
    }

    /** The panorama info of POI 3's livecam, which takes night images, answers yes for them. */
    @Test
    public void panoramaInfoSaysYesForALivecamWithNightImages() throws Exception {
        Activity activity = openLink(new LocationDeepLink(link("location?poi_id=3")), false);
        assertShows(activity, "Luzern");
        android.widget.TextView night = activity.findViewById(com.yc.weatheralarm.R.id.tvNightImages);
        assertEquals(activity.getString(com.yc.weatheralarm.core.R.string.General_Yes), night.getText().toString());
    }

    /** A location link that asks to add the place to the favourites adds it once the page has loaded. */
    @Test
    public void locationLinkAddsFavourite() throws Exception {
        Activity activity = openLink(new LocationDeepLink(link("location?poi_id=13&add_to_favorites=true")), false);
        assertShows(activity, "Sion");
        java.util.List<?> stored = (java.util.List<?>) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> com.yc.weatheralarm.util.InjectorUtils.getUserRepository().getFavoriteForEntityIdAsCoroutine(
                        13, com.yc.weatheralarm.model.EntityTypes.PointOfInterest, c));
        assertEquals(1, stored.size());
    }

    @Test
    public void alarmTutorialClosesThenFloatingMenuOpens() throws Exception {
        Activity activity = openLink(new LocationDeepLink(link("location?poi_id=11")), false);
        android.view.View overlay = activity.findViewById(com.yc.weatheralarm.R.id.detailsOverlay);
        assertEquals(android.view.View.VISIBLE, overlay.getVisibility());
        // a finger on the tutorial's close button, then on the floating button under it
        touch(activity.findViewById(com.yc.weatheralarm.R.id.closeBtn), 10, 10);
        assertEquals(android.view.View.GONE, overlay.getVisibility());
        touch(activity.findViewById(com.yc.weatheralarm.R.id.idPoiFabButton), 10, 10);
        assertShows(activity, "Locations settings");
        assertEquals(java.util.List.of(), menuRowsCut(activity)); // every row whole, the last above the button
    }

    @Test
    public void waterStationDetailShowsMeasurements() throws Exception {
        Activity activity = openLink(new WaterDeepLink(link("water?station_id=101")), false);
        // the level above sea, as the stand-in measures it (its base 245.2 m, moved by the day's rain)
        assertShows(activity, "Rhine - Basel", "Location water station title type seelevel");
        assertTrue(shown(activity), java.util.regex.Pattern.compile("\\| 24[45]\\.\\d\\d \\|").matcher(shown(activity)).find());
    }

    @Test
    public void eventDetailShowsEventAndOpensDateChoice() throws Exception {
        Activity activity = openLink(new EventDeepLink(link("event?event_id=201")), false);
        assertShows(activity, "Open-air by the lake", "The concert takes place in any weather.");

        EventSuccess event = ((UiState.Success<EventSuccess>) new ViewModelProvider((androidx.activity.ComponentActivity) activity)
                .get(EventDetailActivityComposeViewModel.class).getUiState().getValue()).getData();
        ChooseEventDateActivityCompose.Companion.startActivityForResult(activity, event.getFavoriteId(), event.getEvent());
        Activity dates = open(shadowOf(activity).getNextStartedActivity());
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("d. MMMM", java.util.Locale.ENGLISH);
        day.setTimeZone(java.util.TimeZone.getTimeZone("Europe/Zurich"));
        assertShows(dates, day.format(event.getDates().get(0)), day.format(event.getDates().get(1)));
    }

    @Test
    public void meteoAlarmDetailShowsTitleLevelAndTips() throws Exception {
        Activity activity = openLink(new MeteoAlarmDeepLink(link("meteo-alarm?alarm_id=1001")), true);
        assertShows(activity, "Thunderstorms", "Severe thunderstorms with hail and gusts possible.");
    }

    @Test
    public void fireAlarmDetailShowsDanger() throws Exception {
        Activity activity = openLink(new FireAlarmDeepLink(link("fire-alarm?alarm_id=3001")), true);
        assertShows(activity, "High forest fire danger");
    }

    /** A region's alarm with no place in its region (an empty POI list) opens its detail from the map, as the fire map does. */
    @Test
    public void alarmWithoutPlacesOpensItsDetailFromTheMap() throws Exception {
        IAlarm alarm = new FireAlarmDeepLink(link("fire-alarm?alarm_id=3002")).getObservable().blockingFirst();
        alarm.setPointOfInterestIds(java.util.List.of());
        Activity map = caller();
        AlarmDetailsActivityCompose.Companion.start(map, alarm, AlarmPointOfOrigin.MAP, "");
        assertShows(open(shadowOf(map).getNextStartedActivity()), "Considerable forest fire danger");
    }

    @Test
    public void floodAlarmDetailShowsTheAppLanguagesText() throws Exception {
        Activity activity = openLink(new FloodAlarmDeepLink(link("flood-alarm?alarm_id=2001")), true);
        assertShows(activity, "The lake level keeps rising.");
    }

    @Test
    public void infoAlarmDetailShowsMessage() throws Exception {
        Activity activity = openLink(new InfoAlarmDeepLink(link("info-alarm?alarm_id=4002")), true);
        assertShows(activity, "Maintenance", "Short interruptions possible tonight.");
    }
}
