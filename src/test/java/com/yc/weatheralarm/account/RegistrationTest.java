/*
 * Drives a whole sign-up with Robolectric: from the profile intro's options sheet to the
 * registration screen, through email and matching passwords, then names, the residency answer and
 * the legal switch. Each click or text entry that starts asynchronous work is followed by idle(),
 * so the result lands before the next step reads the screen. The first test checks the outcome on
 * both sides. The activity finishes with RESULT_OK and starts the residency screen, the backend
 * holds a confirmation mail, and the session keeps the user in registration. The second test
 * checks the email check's late answer against a field already emptied.
 */
package com.yc.weatheralarm.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.util.InjectorUtils;

import ch.jalterix.profile.intro.ProfileIntroActivity;
import ch.jalterix.profile.registration.RegistrationActivity;
import ch.jalterix.profile.residency.ResidencyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.yc.weatheralarm.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Registration from the profile intro's sheet: email and password, then names, Swiss residency and terms. */
public class RegistrationTest extends AppTest {

    @Test
    public void registerFromProfileIntro() throws Exception {
        deviceAuthorised();
        ProfileIntroActivity intro = Robolectric.buildActivity(ProfileIntroActivity.class).setup().get();
        intro.findViewById(R.id.btnOtherOptions).performClick();
        // The sheet is shown asynchronously, so idle() must run before getLatestDialog() can find
        // it.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_signup).performClick();
        idle();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());

        // The screen is built from the recorded intent so it receives whatever extras the intro
        // put there.
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        type(reg, R.id.etEmail, "anna@example.ch");
        idle();   // the email availability check
        type(reg, R.id.etPassword, "Secret123");
        type(reg, R.id.etPasswordRetype, "Secret123");
        // The same button leaves the credentials page for the personal-data page; the click
        // further down submits the whole form.
        reg.findViewById(R.id.button).performClick();
        idle();
        type(reg, R.id.etFirstName, "Anna");
        type(reg, R.id.etLastName, "Muster");
        // Answering yes here is what leads the finished screen to the residency screen asserted
        // below.
        reg.findViewById(R.id.tvYes).performClick();
        ((CompoundButton) reg.findViewById(R.id.swLegal)).setChecked(true);
        reg.findViewById(R.id.button).performClick();
        idle();

        assertTrue(reg.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals(ResidencyActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertEquals("confirmation", lastMail(backend, "anna@example.ch").kind());
        assertEquals("Anna", InjectorUtils.getSession().getUser().getFirstName());
        assertTrue(InjectorUtils.getSessionHolder().isInRegistration());
    }

    @Test
    public void clearedEmailKeepsErrorWhenEarlierCheckReturns() throws Exception {
        deviceAuthorised();
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(reg, R.id.etEmail, "anna@example.ch");
        // The check for the first address is still queued when the field is emptied; after idle()
        // the error for the empty field must remain visible.
        type(reg, R.id.etEmail, "");   // cleared before the availability check comes back
        idle();
        assertEquals(View.VISIBLE, reg.findViewById(R.id.tvEmailError).getVisibility());
    }
}
