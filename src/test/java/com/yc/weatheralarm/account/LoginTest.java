/*
 * Drives the login screens against the test backend, which confirmedUser seeds before each test.
 * logInFromProfileIntro follows the intro's options sheet to LoginActivity and logs in through
 * logInOnScreen. It then passes the login's result back to the intro by hand with receiveResult.
 * The other tests cover a rejected password and the forgot-password screen. That screen is built
 * from the intent the login screen started, so it gets whatever that intent carries.
 */
package com.yc.weatheralarm.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.util.InjectorUtils;

import ch.jalterix.profile.intro.ProfileIntroActivity;
import ch.jalterix.profile.login.ForgotPasswordActivity;
import ch.jalterix.profile.login.LoginActivity;
import ch.jalterix.profile.profil.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.yc.weatheralarm.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Login by email from the profile intro's sheet (then on to the profile), a wrong password, and the forgotten-password mail. */
public class LoginTest extends AppTest {

    @Before
    public void device() {
        deviceAuthorised();
    }

    @Test
    public void logInFromProfileIntro() throws Exception {
        confirmedUser(backend, "lena@example.ch", "Passwort1");
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProfileIntroActivity.class)
                .putExtra("go_to_profile_screen", true);
        ProfileIntroActivity intro = Robolectric.buildActivity(ProfileIntroActivity.class, open).setup().get();
        intro.findViewById(R.id.btnOtherOptions).performClick();
        // The options sheet is the latest dialog, and its login entry starts LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_login).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = logInOnScreen("lena@example.ch", "Passwort1");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("lena@example.ch", InjectorUtils.getSession().getUser().getEmail());
        // The first name was never typed, so it shows the session user was filled from the backend
        // record.
        assertEquals("Eva", InjectorUtils.getSession().getUser().getFirstName());
        // the intro closes and goes on to the profile
        shadowOf(intro).receiveResult(next, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertTrue(intro.isFinishing());
        assertEquals(ProfileActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsDialog() throws Exception {
        confirmedUser(backend, "tom@example.ch", "Passwort1");
        // Passwort2 differs from the seeded Passwort1, so the login screen stays open and shows
        // the shared wrong-email-or-password message.
        LoginActivity login = logInOnScreen("tom@example.ch", "Passwort2");
        assertFalse(login.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(login.getString(com.yc.weatheralarm.core.R.string.Loginform_Error_WrongEmailOrPasswordText),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void forgotPasswordSendsResetMail() throws Exception {
        confirmedUser(backend, "mia@example.ch", "Passwort1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The email is typed before the link is clicked, and the forgot screen's button is pressed
        // without typing again, so the address has to travel with the started intent.
        type(login, R.id.etEmailLogin, "mia@example.ch");
        login.findViewById(R.id.tvForgotPassword).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        forgot.findViewById(R.id.button).performClick();
        idle();
        assertTrue(forgot.isFinishing());
        // lastMail reads the backend's mail log for the address, and the kind of the latest mail
        // tells a reset mail from a confirmation.
        assertEquals("password_reset", lastMail(backend, "mia@example.ch").kind());
    }
}
