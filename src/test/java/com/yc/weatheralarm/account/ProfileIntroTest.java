/*
 * Checks two ways into sign-in. The intro's Google button must start an activity for a result with
 * request code 106. Opening ProfileActivity while logged out must start LoginActivity for a result
 * and close itself when that login is cancelled.
 */
package com.yc.weatheralarm.account;

import android.app.Activity;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;

import ch.jalterix.profile.intro.ProfileIntroActivity;
import ch.jalterix.profile.login.LoginActivity;
import ch.jalterix.profile.profil.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static com.yc.weatheralarm.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile intro's Google sign-in button and the sign-in prompt of the profile screen. */
public class ProfileIntroTest extends AppTest {

    @Before
    public void device() {
        deviceAuthorised();
    }

    @Test
    public void googleButtonStartsSignIn() {
        ProfileIntroActivity intro = Robolectric.buildActivity(ProfileIntroActivity.class).setup().get();
        intro.findViewById(R.id.btnGoogleSignIn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(106, started.requestCode);
    }

    @Test
    public void profileAsksLoggedOutUserToSignIn() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // No one is logged in here, so the profile starts the login screen during setup, before
        // any click.
        ShadowActivity.IntentForResult login = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // A cancelled login result is delivered by hand, and the profile then finishes.
        shadowOf(profile).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(profile.isFinishing());
    }
}
