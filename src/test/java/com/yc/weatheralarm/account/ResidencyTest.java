/*
 * Tests the residency flow of a confirmed user whose Swiss residency answer is yes. Each test
 * seeds the backend through the Accounts helpers, logs in on screen, then drives ProfileActivity
 * and ResidencyActivity with Robolectric. Screens are chained by building each next activity from
 * the intent the previous one recorded as started, and the city search's result is handed back
 * with receiveResult. After every step that loads or saves, idle() drains the pending work.
 * Assertions then read the stored JSON from the backend as well as the views. The last test writes
 * a claim-page key into Firebase Remote Config's defaults by reflection and removes it in finally.
 */
package com.yc.weatheralarm.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.application.RemoteConfig;
import com.yc.weatheralarm.util.InjectorUtils;

import ch.jalterix.profile.profil.ChangeEmailActivity;
import ch.jalterix.profile.profil.CitySearchActivity;
import ch.jalterix.profile.profil.ProfileActivity;
import ch.jalterix.profile.residency.ResidencyActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.yc.weatheralarm.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The residency of a user who lives in Switzerland: address with city search, the attribute topics, year and insurance. */
public class ResidencyTest extends AppTest {

    @Before
    public void device() {
        // Runs before each test, so every screen below starts on an authorised device.
        deviceAuthorised();
    }

    /** Picks the first answer of the topic shown, then continues. */
    private static void answerTopic(ResidencyActivity res, boolean pick) throws Exception {
        RecyclerView list = res.findViewById(R.id.recyclerView);
        // Child 0 is the first answer of the current topic; with pick false the topic is left
        // unanswered.
        if (pick) list.getChildAt(0).performClick();
        // The same button advances to the next topic; idle() lets that topic's list load before
        // the next call reads child 0.
        res.findViewById(R.id.button).performClick();
        idle();
    }

    @Test
    public void residencySaved() throws Exception {
        // The last argument is the residency answer, read back later as has_swiss_residency "yes".
        confirmedUser(backend, "haus@example.ch", "Passwort1", "yes");
        logInOnScreen("haus@example.ch", "Passwort1");
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        p.findViewById(R.id.profile_residency_container).performClick();
        Intent next = shadowOf(p).getNextStartedActivity();
        ResidencyActivity res = Robolectric.buildActivity(ResidencyActivity.class, next).setup().get();
        idle();
        type(res, R.id.etResidencyName, "Zuhause");
        idle();
        type(res, R.id.etLocationStreetName, "Marktgasse 5");
        idle();

        // city and zip search
        res.findViewById(R.id.tvcityCode).performClick();
        // The search intent is kept so its result can be delivered back against the same request
        // below.
        Intent search = shadowOf(res).getNextStartedActivity();
        CitySearchActivity cities = Robolectric.buildActivity(CitySearchActivity.class, search).setup().get();
        ((SearchView) cities.findViewById(R.id.idLocationSearchBox)).setQuery("Winterthur", false);
        idle();
        ListView found = cities.findViewById(R.id.city_search_list);
        // The adapter builds the first result row directly; clicking it picks that city, and the
        // search screen finishes with its result intent.
        found.getAdapter().getView(0, null, found).performClick();
        assertTrue(cities.isFinishing());
        // Delivers the picked city as onActivityResult would; without this call the city field
        // stays empty.
        shadowOf(res).receiveResult(search, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        idle();
        // The field shows zip then city, and the same zip is saved as zip_value 8400.
        assertEquals("8400 Winterthur", ((TextView) res.findViewById(R.id.tvcityCode)).getText().toString());

        res.findViewById(R.id.btnNext).performClick();
        idle();
        // Seven topics in a fixed order: the first four are answered with their first choice, the
        // last three are continued past without a pick.
        answerTopic(res, true);   // ownership: owner of a house
        answerTopic(res, true);   // roof
        answerTopic(res, true);   // blinds
        answerTopic(res, true);   // car
        answerTopic(res, false);  // outside (optional)
        answerTopic(res, false);  // various (owners)
        answerTopic(res, false);  // fire protection (optional)
        type(res, R.id.etConstructionYear, "1987");
        type(res, R.id.etInsuranceNumber, "GVZ-4711");
        res.findViewById(R.id.btnNext).performClick();
        idle();

        assertTrue(res.isFinishing());
        // Index 0 is the new residency, since this user had none before the test.
        JsonObject saved = backendResidencies(backend, "haus@example.ch", "Passwort1").get(0).getAsJsonObject();
        assertEquals("Zuhause", saved.get("name").getAsString());
        assertEquals("Marktgasse 5", saved.get("street").getAsString());
        assertEquals(8400, saved.get("zip_value").getAsInt());
        assertEquals("1987", saved.get("construction_year").getAsString());
        assertEquals("GVZ-4711", saved.get("insurance_number").getAsString());
        // The message prints the attributes value, so a failure shows what was stored instead of
        // an object.
        assertTrue(saved.get("attributes").toString(), saved.get("attributes").isJsonObject());
    }

    /** The profile of a logged-in user who owns a house saved on the stand-in. */
    private static ProfileActivity profileWithHouse(String email) throws Exception {
        // Seeds a house with houseOwner true before logging in, so the first profile build already
        // loads it.
        confirmedUser(backend, email, "Passwort1", "yes");
        addResidency(backend, email, "Passwort1",
                "{\"name\":\"Haus\",\"zip_value\":8400,\"street\":\"Gasse 1\",\"attributes\":{\"houseOwner\":true}}");
        logInOnScreen(email, "Passwort1");
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        return p;
    }

    @Test
    public void emailChangeKeepsTheResidencyAnswer() throws Exception {
        // Only the seeding and login are needed here; the returned profile is dropped and a new
        // one is built after the change.
        profileWithHouse("wohnsitz@example.ch");
        ChangeEmailActivity change = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        type(change, R.id.etEmail, "wohnsitz.neu@example.ch");
        change.findViewById(R.id.submitButton).performClick();
        idle();
        assertTrue(change.isFinishing());
        // The user is still read with the old address, as the new one waits for confirmation.
        JsonObject user = backendUser(backend, "wohnsitz@example.ch", "Passwort1");
        assertEquals("yes", user.get("has_swiss_residency").getAsString());
        assertEquals("email_change_pending", user.get("registration_state").getAsString());
        assertTrue(InjectorUtils.getUserRepository().isUserLoggedIn());
        // A fresh profile shows what is loaded after the change, not what the first screen held.
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        // One house row means the residency outlived the email change.
        assertEquals(1, ((ViewGroup) p.findViewById(R.id.houseContainer)).getChildCount());
        assertEquals(View.VISIBLE, p.findViewById(R.id.reportLayout).getVisibility());
        // registered 30 + attributes 30 + address 20; the confirmation of the new address adds the last 20
        assertEquals("80%", ((ch.jalterix.profile.view.ProgressChart) p.findViewById(R.id.progressChart)).progressPercentText.getText().toString());
    }

    @Test
    public void deleteResidencyFromProfile() throws Exception {
        ProfileActivity p = profileWithHouse("umzug@example.ch");
        ViewGroup houses = p.findViewById(R.id.houseContainer);
        assertEquals(1, houses.getChildCount());
        // The row's button opens the residency screen for that house instead of deleting at once;
        // the deletion is confirmed there.
        houses.getChildAt(0).findViewById(R.id.deleteAccount).performClick();
        ResidencyActivity res = Robolectric.buildActivity(ResidencyActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Haus", ((TextView) res.findViewById(R.id.etResidencyName)).getText().toString());
        // Asks for confirmation in a dialog; only its positive button deletes the residency.
        res.findViewById(R.id.tvOpenResidencies).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(res.isFinishing());
        // Zero residencies left at the backend confirms the delete went through, not just the
        // screen closing.
        assertEquals(0, backendResidencies(backend, "umzug@example.ch", "Passwort1").size());
    }

    @Test
    public void reportDamageWithoutClaimPageOffersResidencyScreen() throws Exception {
        ProfileActivity p = profileWithHouse("schaden@example.ch");
        // The seeded house makes the report section visible, but no claim page is configured in
        // this test.
        assertEquals(View.VISIBLE, p.findViewById(R.id.reportLayout).getVisibility());
        p.findViewById(R.id.profileReportButtonHolder).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A floating window tells an alert dialog apart from a new activity page.
        assertTrue(dialog.getWindow().isFloating()); // a dialog over the profile, not a page
        assertEquals(p.getString(com.yc.weatheralarm.core.R.string.Report_Damage_Button_No_Residencies_Message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming starts the residency screen, asserted through the recorded intent.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ResidencyActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two owned houses with a claim page: the dialog listing them is back with their names after a re-creation. */
    @Test
    @SuppressWarnings("unchecked")
    public void reportDamageListSurvivesRecreation() throws Exception {
        RemoteConfig.INSTANCE.getTopaxUrl();
        idle(); // RemoteConfig's first use loads the defaults; the claim page goes in after them
        // The private defaults map is read by reflection and changed in place, which adds a claim
        // page without any fetch.
        Field field = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        field.setAccessible(true);
        Map<String, String> remote = (Map<String, String>) field.get(FirebaseRemoteConfig.getInstance());
        // Adds a claim page for canton ZH, which the test expects to make the report button list
        // both houses by name.
        remote.put("canton_ZH_insurance_url", "https://claims.example/zh");
        try {
            confirmedUser(backend, "zwei@example.ch", "Passwort1", "yes");
            addResidency(backend, "zwei@example.ch", "Passwort1",
                    "{\"name\":\"Haus\",\"zip_value\":8400,\"street\":\"Gasse 1\",\"attributes\":{\"houseOwner\":true}}");
            addResidency(backend, "zwei@example.ch", "Passwort1",
                    "{\"name\":\"Chalet\",\"zip_value\":8001,\"street\":\"Weg 2\",\"attributes\":{\"houseOwner\":true}}");
            logInOnScreen("zwei@example.ch", "Passwort1");
            // The controller is kept so the same activity can be recreated below.
            ActivityController<ProfileActivity> c = Robolectric.buildActivity(ProfileActivity.class).setup();
            idle();
            c.get().findViewById(R.id.profileReportButtonHolder).performClick();
            idle();
            // Recreation destroys and rebuilds the activity; the dialog has to be restored by the
            // fragment manager under its tag, so it is looked up on c.get() afterwards.
            c.recreate();
            idle();
            DialogFragment d = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("reportDamageDialog");
            // Collects every visible text in the dialog's window.
            List<String> shown = texts(d.requireDialog().getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Haus") && shown.contains("Chalet"));
        } finally {
            // Removed in finally so the key is gone even when an assertion fails and cannot reach
            // later tests.
            remote.remove("canton_ZH_insurance_url");
        }
    }
}
