/*
 * Runs the personal alarm screens end to end for a logged-in user against the backend. Before each
 * test the session is cleared, the device authorised and a fresh account registered, confirmed and
 * logged in, so every test starts with no stored alarms. Tests drive PersonalAlarmsActivity by
 * tapping view ids and idling the main looper, answer the location search with prepared results,
 * then read the stored alarm back over HTTP with the device's own headers to check what the forms
 * sent. addAlarm stores an alarm straight through the use case when a test concerns the list,
 * details, edit, check, delete or share rather than creation.
 */
package com.yc.weatheralarm.palarms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.PersonalAlarmsActivity;
import com.yc.weatheralarm.logic.Session;
import com.yc.weatheralarm.model.EntityInfo;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.LabelsHolder;
import com.yc.weatheralarm.model.LanguageItem;
import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.helper.SearchResult;
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm;
import com.yc.weatheralarm.model.WaterMeasurementsResponse;
import com.yc.weatheralarm.usecases.personalalarm.AddPersonalAlarmUseCase;
import com.yc.weatheralarm.usecases.pois.GetWaterStationDataUseCase;
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent;
import com.yc.weatheralarm.model.User;
import com.yc.weatheralarm.helpers.LoginHelper;
import com.yc.weatheralarm.usecases.user.AuthorizeUseCase;
import com.yc.weatheralarm.usecases.user.UpdateUserProfileUseCase;
import com.yc.weatheralarm.util.InjectorUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import login.LoginViewModel;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal alarm jobs as PersonalAlarmsActivity and its nav graph join them, for a logged-in user, against the stand-in. */
public class PersonalAlarmsFlowTest extends AppTest {

    /**
     * Order matters: the session is cleared, then the device is authorised, and only then is an
     * account created and logged in, since those later calls run as the authorised device.
     */
    @Before
    public void login() throws Exception {
        InjectorUtils.getSessionHolder().clearSession(); // a static the sandbox keeps from the test before: a fresh install has none
        authorize();
        logIn();
    }

    /** The device's authorisation, as the program's start does it. */
    static void authorize() throws InterruptedException {
        // runBlocking runs the suspend use case to completion from Java, with the lambda passing
        // the continuation along.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new AuthorizeUseCase().invoke(LoginHelper.buildAuthoriseRequest(), cont));
    }

    /** Registers a fresh account through the app's use case, opens the confirmation mail's link, and logs in as the login screen does. */
    static void logIn() throws Exception {
        // nanoTime makes every address new, so registrations from earlier tests never collide on
        // the backend.
        String email = "pa" + System.nanoTime() + "@example.com";
        User user = User.Companion.buildUser(email, "secret123");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new UpdateUserProfileUseCase().invoke(user, cont));
        // The newest mail is taken as the confirmation for this account.
        List<Store.Mail> mails = backend.mails();
        // Following the mail's link confirms the account before the login.
        http("GET", mails.get(mails.size() - 1).link());
        LoginViewModel login = new LoginViewModel();
        login.getEmail().setValue(email);
        login.getPassword().setValue("secret123");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> login.loginAndSync(cont));
        // Fails early when the login left no logged-in session, before any screen is opened.
        assertTrue(InjectorUtils.getSessionHolder().isUserLoggedIn());
    }

    /** A request to the stand-in as this device (the app's own headers), answered as JSON. */
    static JsonObject http(String method, String url) throws Exception {
        Session s = InjectorUtils.getSession();
        // Relative paths are joined to the backend's base URL with a slash; absolute URLs, such as
        // the mail link, are used as they are.
        HttpURLConnection c = (HttpURLConnection) new URL(url.startsWith("http") ? url : backend.baseUrl() + "/" + url).openConnection();
        c.setRequestMethod(method);
        // Device id and API key come from the current session, so the request sees this device's
        // alarms.
        c.setRequestProperty("Weal-Device-ID", String.valueOf(s.deviceId));
        c.setRequestProperty("Weal-Api-Key", s.apiKey);
        // From status 400 on the error stream is read, so error bodies parse as well; any body
        // that is not a JSON object makes getAsJsonObject throw.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Taps a view of the current screen; the screens' own work (navigation, alerts) runs on the main looper. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling for one second advances the looper clock, so work posted with delays of up to a
        // second runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The result the POI search hands back (LocationSearchActivity.setResultAndFinish) for the stand-in's POI 2, Bern. */
    static Intent bernResult() {
        LanguageItem bern = new LanguageItem();
        bern.setLabel("Bern");
        // A point of interest with id 2, labelled Bern in all four label slots.
        SearchResult poi = new SearchResult(new EntityInfo(EntityTypes.PointOfInterest, 2, new LabelsHolder(bern, bern, bern, bern)));
        poi.timeZone = "Europe/Zurich";
        // The extra key "search_result" is where the form reads the chosen location.
        return new Intent().putExtra("search_result", poi);
    }

    /** Answers the search screen the current form started. */
    static void chooseLocation(Activity a, Intent result) {
        // Takes the intent the form started for a result; the search must have been started by an
        // earlier tap.
        ShadowActivity.IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
        // Delivers RESULT_OK with the prepared result to the form as if the search had finished.
        shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // The view must be a TextView, otherwise the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void createThroughTheWholeFlow() throws Exception {
        PersonalAlarmsActivity a = open(PersonalAlarmsActivity.class, null);
        tap(a, R.id.introConfirmBtn);          // intro (no alarms yet) -> templates
        tap(a, R.id.templateOwnCriteria);
        tap(a, R.id.paNextBtn);                // -> type choice
        tap(a, R.id.poiTypeView);
        tap(a, R.id.paNextBtn);                // -> forecast criteria
        tap(a, R.id.tvcityCode);
        chooseLocation(a, bernResult());
        tap(a, R.id.tvNewMoon);
        tap(a, R.id.paNextBtn);                // -> time criteria (Mon-Fri preset)
        // a chosen weekday cell is drawn filled, an unchosen one outlined
        assertNotNull(((GradientDrawable) a.findViewById(R.id.tvMonday).getBackground().getCurrent()).getColor());
        assertNull(((GradientDrawable) a.findViewById(R.id.tvSaturday).getBackground().getCurrent()).getColor());
        // The time criteria form starts with Monday to Friday preset.
        assertEquals(": Mo-Fr", text(a, R.id.periodComponentText));
        tap(a, R.id.paNextBtn);                // -> schedule
        tap(a, R.id.tvChooserToday);
        tap(a, R.id.paNextBtn);                // -> name
        ((EditText) a.findViewById(R.id.etAlarmName)).setText("Neumond in Bern");
        tap(a, R.id.nameNextBtn);              // POST, back to the list, which opens the new alarm
        // Two idles let the POST and the reopened list and detail finish before the backend is
        // queried.
        idle();
        idle();

        // Exactly one id, since the account was created fresh for this test.
        JsonArray ids = http("GET", "v7/personal_alarms.json").getAsJsonArray("personal_alarm_ids");
        assertEquals(1, ids.size());
        JsonObject stored = http("GET", "v7/personal_alarms/" + ids.get(0).getAsInt() + ".json");
        assertEquals("Neumond in Bern", stored.get("title").getAsString());
        JsonObject fc = stored.getAsJsonObject("forecast_criterium");
        assertEquals("[2]", fc.get("point_of_interest_ids").toString());
        assertEquals("[\"new_moon\"]", fc.get("lunar_phases").toString());
        // The preset weekdays 0 to 4 and pre-inspection day 0 from the Today choice.
        assertEquals("[0,1,2,3,4]", stored.get("check_weekdays").toString());
        assertEquals("[0]", stored.get("pre_inspection_days").toString());
        assertEquals("Neumond in Bern", text(a, R.id.personalAlarmDetailsNameTextView));
    }

    /** Stores an alarm as the name form does (its request through AddPersonalAlarmUseCase); returns its id. */
    static int addAlarm(String json) throws InterruptedException {
        PersonalAlarm alarm = InjectorUtils.buildGson().fromJson(json, PersonalAlarm.class);
        // Runs the same request the name form builds; getData() is read without a check, so a
        // failed add ends the test.
        Resource<PersonalAlarm> added = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new AddPersonalAlarmUseCase().invoke(alarm.buildPersonalAlarmRequest(), cont));
        return added.getData().getId();
    }

    /**
     * A -50 to 50 temperature range, all weekdays, the whole day from 00:00 to 24:00 and
     * pre-inspection days 0 and 1 (same day and day before).
     */
    static final String MILD_IN_BERN = "{\"title\":\"Mild in Bern\",\"forecast_criterium\":{\"point_of_interest_ids\":[2],"
            + "\"temperature_begin\":-50,\"temperature_end\":50},\"check_weekdays\":[0,1,2,3,4,5,6],\"check_time_begin\":\"00:00\","
            + "\"check_time_end\":\"24:00\",\"pre_inspection_days\":[0,1],\"run_time\":\"07:00\"}";

    /** Opens the program's personal alarms (the list) and taps the first alarm. */
    PersonalAlarmsActivity openFirstAlarm() throws Exception {
        PersonalAlarmsActivity a = open(PersonalAlarmsActivity.class, null);
        RecyclerView list = a.findViewById(R.id.personalAlarmsRecyclerView);
        // Row 0 must be laid out, otherwise the view holder is null.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        return a;
    }

    static void confirmDialog() {
        // The window must float over the screen; then the positive button is clicked.
        assertTrue(ShadowDialog.getLatestDialog().getWindow().isFloating()); // a dialog over the screen, not a page
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listShowsTheAlarmsAndItsSwitchDisablesOne() throws Exception {
        int id = addAlarm(MILD_IN_BERN);
        PersonalAlarmsActivity a = open(PersonalAlarmsActivity.class, null);
        RecyclerView list = a.findViewById(R.id.personalAlarmsRecyclerView);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mild in Bern", text(row, R.id.personalAlarmNameTextView));
        ((SwitchCompat) row.findViewById(R.id.personalAlarmSwitch)).setChecked(false);
        idle();
        JsonObject stored = http("GET", "v7/personal_alarms/" + id + ".json");
        assertFalse(stored.get("enabled").getAsBoolean());
        // Switching the alarm off leaves its criteria as they were.
        assertEquals("[2]", stored.getAsJsonObject("forecast_criterium").get("point_of_interest_ids").toString());
    }

    @Test
    public void editChangesTheStoredAlarm() throws Exception {
        int id = addAlarm(MILD_IN_BERN);
        PersonalAlarmsActivity a = openFirstAlarm();
        tap(a, R.id.personalAlarmDetailEditImageView); // -> type choice, the alarm's own type chosen
        tap(a, R.id.paNextBtn);                         // -> forecast criteria, filled in
        tap(a, R.id.tvFullMoon);
        // Three Next taps pass the time criteria and schedule, each filled with the saved values,
        // on to the name form.
        tap(a, R.id.paNextBtn);
        tap(a, R.id.paNextBtn);
        tap(a, R.id.paNextBtn);
        assertEquals("Mild in Bern", text(a, R.id.etAlarmName));
        ((EditText) a.findViewById(R.id.etAlarmName)).setText("Mild at full moon");
        tap(a, R.id.nameNextBtn);                       // PATCH
        idle();
        JsonObject stored = http("GET", "v7/personal_alarms/" + id + ".json");
        assertEquals("Mild at full moon", stored.get("title").getAsString());
        JsonObject fc = stored.getAsJsonObject("forecast_criterium");
        assertEquals("[\"full_moon\"]", fc.get("lunar_phases").toString());
        // The saved lower bound stays as it was stored.
        assertEquals(-50, fc.get("temperature_begin").getAsInt());
        assertEquals("[0,1]", stored.get("pre_inspection_days").toString());
    }

    /** A saved condition switched off in the edit is stored without it (the form checks the switch as it opens). */
    @Test
    public void editSwitchesAConditionOff() throws Exception {
        // The replace adds fog as a saved weather condition after the temperature bounds.
        int id = addAlarm(MILD_IN_BERN.replace("\"temperature_end\":50", "\"temperature_end\":50,\"weather_conditions\":[\"fog\"]"));
        PersonalAlarmsActivity a = openFirstAlarm();
        tap(a, R.id.personalAlarmDetailEditImageView);
        tap(a, R.id.paNextBtn);                         // -> forecast criteria, fog on
        // The first touchable view inside the fog condition is its switch.
        a.findViewById(R.id.fogWeatherCondition).getTouchables().get(0).performClick(); // its switch, off
        tap(a, R.id.paNextBtn);
        tap(a, R.id.paNextBtn);
        tap(a, R.id.paNextBtn);
        tap(a, R.id.nameNextBtn);                       // PATCH
        idle();
        JsonObject fc = http("GET", "v7/personal_alarms/" + id + ".json").getAsJsonObject("forecast_criterium");
        // The switched-off condition is stored as an empty array, not left out.
        assertEquals("[]", fc.get("weather_conditions").toString());
    }

    @Test
    public void checkShowsTheMatchingDays() throws Exception {
        TimeZone hostZone = TimeZone.getDefault();
        // The host zone is kept so it can be restored in finally, whatever the outcome.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Zurich")); // the stand-in dates its matches by Swiss days
        try {
            int id = addAlarm(MILD_IN_BERN);
            PersonalAlarmsActivity a = openFirstAlarm();
            // The refresh menu item runs the check on the backend.
            shadowOf(a).clickMenuItem(R.id.refresh);
            idle();
            JsonObject stored = http("GET", "v7/personal_alarms/" + id + ".json");
            assertTrue(stored.get("triggered").getAsBoolean());
            int matches = stored.getAsJsonArray("match_details").size();
            // Pre-inspection days 0 and 1 with a range every forecast meets give matches today and
            // tomorrow.
            assertEquals(2, matches);                       // today and tomorrow
            // One row per stored match in the detail screen.
            assertEquals(matches, ((ViewGroup) a.findViewById(R.id.personalAlarmDetailPassedDaysContainer)).getChildCount());
        } finally {
            TimeZone.setDefault(hostZone);
        }
    }

    @Test
    public void deleteRemovesItFromTheStandIn() throws Exception {
        addAlarm(MILD_IN_BERN);
        PersonalAlarmsActivity a = openFirstAlarm();
        View erase = a.findViewById(R.id.personalAlarmDetailEraseTextView);
        // Shown and with a size, so it can really be tapped.
        assertTrue(erase.isShown() && erase.getWidth() > 0 && erase.getHeight() > 0); // a button a user can tap
        tap(a, R.id.personalAlarmDetailEraseTextView);
        confirmDialog();
        idle();
        assertEquals(0, http("GET", "v7/personal_alarms.json").getAsJsonArray("personal_alarm_ids").size());
        // With the last alarm gone the screen shows the intro again.
        assertTrue(a.findViewById(R.id.introConfirmBtn) != null);
    }

    @Test
    public void shareSendsTheAlarmLink() throws Exception {
        int id = addAlarm(MILD_IN_BERN);
        PersonalAlarmsActivity a = openFirstAlarm();
        shadowOf(a).clickMenuItem(R.id.toolbarShare);
        confirmDialog();                                 // "yes": with the location
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must hold the alarm's id and the location flag chosen in the dialog.
        assertTrue(text, text.contains("personal-alarm?alarm_id=" + id + "&share_location=true"));
    }

    @Test
    public void templateStoresItsPresetCriteria() throws Exception {
        PersonalAlarmsActivity a = open(PersonalAlarmsActivity.class, null);
        tap(a, R.id.introConfirmBtn);
        tap(a, R.id.templateHotDay);
        tap(a, R.id.paNextBtn);                // -> the template's criteria
        tap(a, R.id.tvcityCode);
        chooseLocation(a, bernResult());
        // A template is stored from its criteria form; the time, schedule and name forms are
        // skipped.
        tap(a, R.id.criteriaNextBtn);          // POST, and the flow ends
        idle();
        JsonArray ids = http("GET", "v7/personal_alarms.json").getAsJsonArray("personal_alarm_ids");
        JsonObject stored = http("GET", "v7/personal_alarms/" + ids.get(0).getAsInt() + ".json");
        assertEquals(a.getString(com.yc.weatheralarm.core.R.string.PersonalAlarm_Templates_HotDay), stored.get("title").getAsString());
        JsonObject fc = stored.getAsJsonObject("forecast_criterium");
        assertEquals("[2]", fc.get("point_of_interest_ids").toString());
        // The hot day template's preset lower bound is 30.
        assertEquals(30, fc.get("temperature_begin").getAsInt());
        // After storing a template the activity finishes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void waterCriteriaStoreTheStation() throws Exception {
        PersonalAlarmsActivity a = open(PersonalAlarmsActivity.class, null);
        tap(a, R.id.introConfirmBtn);
        tap(a, R.id.templateOwnCriteria);
        tap(a, R.id.paNextBtn);
        tap(a, R.id.lakeTypeView);
        tap(a, R.id.paNextBtn);                // -> water criteria
        tap(a, R.id.tvWaterCityCode);
        // Station 103 is fetched through the use case and its data is handed back as the search
        // result.
        Resource<WaterMeasurementsResponse> lake = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new GetWaterStationDataUseCase().invoke(103, cont));
        chooseLocation(a, new Intent().putExtra("search_result", lake.getData()));
        CriteriaSliderComponent temperature = a.findViewById(R.id.lakeTemperatureComponent);
        // Clicking the component's switch turns the lake temperature condition on.
        temperature.getBinding().componentSwitch.performClick();
        tap(a, R.id.paNextBtn);                // -> time criteria
        tap(a, R.id.paNextBtn);                // -> schedule
        tap(a, R.id.tvChooserToday);
        tap(a, R.id.paNextBtn);                // -> name
        ((EditText) a.findViewById(R.id.etAlarmName)).setText("Lake Zurich");
        tap(a, R.id.nameNextBtn);
        idle();
        JsonArray ids = http("GET", "v7/personal_alarms.json").getAsJsonArray("personal_alarm_ids");
        JsonObject stored = http("GET", "v7/personal_alarms/" + ids.get(0).getAsInt() + ".json");
        JsonObject wf = stored.getAsJsonObject("water_forecast_criterium");
        assertEquals(103, wf.getAsJsonObject("water_measurement_station").get("id").getAsInt());
        assertTrue(wf.has("temperature_begin"));
        // A water alarm carries no forecast criteria.
        assertFalse(stored.has("forecast_criterium"));
    }

    @Test
    public void formsStopWhileAChoiceIsMissing() throws Exception {
        PersonalAlarmsActivity a = open(PersonalAlarmsActivity.class, null);
        tap(a, R.id.introConfirmBtn);
        tap(a, R.id.paNextBtn);                // no template chosen
        assertNoSelectionAlert(a, R.id.templateHotDay);
        tap(a, R.id.templateOwnCriteria);
        tap(a, R.id.paNextBtn);
        tap(a, R.id.paNextBtn);                // no type chosen
        assertNoSelectionAlert(a, R.id.poiTypeView);
        tap(a, R.id.poiTypeView);
        tap(a, R.id.paNextBtn);
        tap(a, R.id.tvNewMoon);
        tap(a, R.id.paNextBtn);                // a condition but no location
        assertNoSelectionAlert(a, R.id.tvNewMoon);
        tap(a, R.id.tvcityCode);
        chooseLocation(a, bernResult());
        tap(a, R.id.paNextBtn);
        // Tapping the five preset weekdays unselects them all.
        for (int day : new int[]{R.id.tvMonday, R.id.tvTuesday, R.id.tvWednesaday, R.id.tvThursday, R.id.tvFriday}) {
            tap(a, day);
        }
        tap(a, R.id.paNextBtn);                // no weekday left
        assertNoSelectionAlert(a, R.id.tvMonday);
        // Sunday alone is enough to go on.
        tap(a, R.id.tvSunday);
        tap(a, R.id.paNextBtn);
        tap(a, R.id.paNextBtn);                // no day to check on
        assertNoSelectionAlert(a, R.id.tvChooserToday);
        tap(a, R.id.tvChooserToday);
        tap(a, R.id.paNextBtn);
        ((EditText) a.findViewById(R.id.etAlarmName)).setText("");
        tap(a, R.id.nameNextBtn);              // no name
        // A missing name gives the required-field text, not the no-selection one.
        assertEquals(a.getString(R.string.PersonalAlarmRequiredFieldMissingText), alertMessage());
        // No alarm was stored by any of the refused steps.
        assertEquals(0, http("GET", "v7/personal_alarms.json").getAsJsonArray("personal_alarm_ids").size());
    }

    static String alertMessage() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.getWindow().isFloating());
        // The message is read from the standard android.R.id.message view of the alert.
        String m = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        // Dismissed so the next taps reach the form.
        d.dismiss();
        return m;
    }

    /** The form shows the no-selection alert and stays (its view is still there). */
    static void assertNoSelectionAlert(Activity a, int viewOfTheForm) {
        assertEquals(a.getString(R.string.SelectionCriteriaNoItemSelectedError), alertMessage());
        // The form's own view is still present, so the form stayed put.
        assertNotNull(a.findViewById(viewOfTheForm));
    }
}
