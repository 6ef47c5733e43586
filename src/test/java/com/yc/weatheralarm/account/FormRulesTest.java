/*
 * Checks which validation message each account form shows for bad input, and that the form then
 * stays where it is. Each test builds the activity with Robolectric, fills fields through type()
 * and clicks the form's button. It then compares the visible error text or the latest dialog's
 * message with the app's string resource. The helpers text and dialogMessage return "" for a
 * hidden error view or a missing or closed dialog, so an assertion against "" means no message is
 * shown.
 */
package com.yc.weatheralarm.account;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;

import ch.jalterix.profile.login.LoginActivity;
import ch.jalterix.profile.profil.ChangePasswordActivity;
import ch.jalterix.profile.registration.RegistrationActivity;
import ch.jalterix.profile.residency.ResidencyActivity;
import ch.jalterix.profile.residency.ResidencyEditFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.yc.weatheralarm.account.Accounts.*;
import static org.junit.Assert.*;

/** The form rules the account screens rest on: email format and availability, password strength, retype match, construction year. */
public class FormRulesTest extends AppTest {

    @Before
    public void device() {
        deviceAuthorised();
    }

    /**
     * A hidden error view counts as empty even if it still holds older text, so a message left
     * from an earlier click cannot make an assertion pass.
     */
    private static String text(android.app.Activity a, int id) {
        TextView v = a.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    /**
     * ShadowDialog keeps only the most recent dialog, and the isShowing check keeps a dismissed
     * one from matching a later assertion.
     */
    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Called between steps so that the next dialogMessage reads the dialog opened by the next
     * click, not the earlier one.
     */
    private static void dismissDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) d.dismiss();
    }

    @Test
    public void registrationEmailRules() throws Exception {
        // Seeds an existing account, so this address counts as taken when it is typed later.
        confirmedUser(backend, "besetzt@example.ch", "Passwort1");
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        View next = reg.findViewById(R.id.button);

        // Clicking with every field empty gives the required-field message under the email.
        next.performClick();
        assertEquals(reg.getString(com.yc.weatheralarm.core.R.string.Form_ValidationError_RequiredFieldMissing), text(reg, R.id.tvEmailError));

        // The password fields are valid here, so the only failing rule is the email format:
        // "anna@" has nothing after the @.
        type(reg, R.id.etEmail, "anna@");
        type(reg, R.id.etPassword, "Secret123");
        type(reg, R.id.etPasswordRetype, "Secret123");
        next.performClick();
        assertEquals(reg.getString(com.yc.weatheralarm.core.R.string.Form_ValidationError_InvalidEmailFormat), text(reg, R.id.tvEmailError));

        type(reg, R.id.etEmail, "besetzt@example.ch");
        // There is no click before this assertion: the in-use message appears after typing and
        // idling alone, so it comes from the availability check, and the later click repeats it in
        // a dialog.
        idle();
        assertEquals(reg.getString(com.yc.weatheralarm.core.R.string.Form_ValidationError_EmailAlreadyInUse), text(reg, R.id.tvEmailError));
        next.performClick();
        assertEquals(reg.getString(com.yc.weatheralarm.core.R.string.Form_ValidationError_EmailAlreadyInUse), dialogMessage());
        // No first-name field means the form never reached its second step.
        assertNull(reg.findViewById(R.id.etFirstName));
    }

    @Test
    public void passwordStrengthAndRetype() throws Exception {
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        View next = reg.findViewById(R.id.button);
        type(reg, R.id.etEmail, "frei@example.ch");
        idle();
        type(reg, R.id.etPassword, "Secret123");
        // The retype differs by one character; on this screen the mismatch shows as a dialog,
        // while ChangePasswordActivity shows it inline.
        type(reg, R.id.etPasswordRetype, "Secret124");
        next.performClick();
        assertEquals(reg.getString(com.yc.weatheralarm.core.R.string.Form_ValidationError_PasswordsDontMatch), dialogMessage());
        dismissDialog();

        // The passwords match but are all lowercase, so the strength rule rejects them and shows
        // the instructions text under the password.
        type(reg, R.id.etPassword, "secret12");
        type(reg, R.id.etPasswordRetype, "secret12");
        next.performClick();
        idle();
        assertEquals(reg.getString(com.yc.weatheralarm.core.R.string.Registration_Password_Instructions), text(reg, R.id.tvPasswordError));
        assertNull(reg.findViewById(R.id.etFirstName));

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // A four-letter password is rejected on the change-password screen with its own password
        // text.
        type(change, R.id.etPasswordInput, "kurz");
        type(change, R.id.etPasswordConfirmInput, "kurz");
        change.findViewById(R.id.button).performClick();
        assertEquals(change.getString(com.yc.weatheralarm.core.R.string.UserChangePasswordform_PasswordText), text(change, R.id.tvPassError));
        // Both passwords now pass the strength rule but differ, so the strength error clears, only
        // the confirm error remains and the screen stays open.
        type(change, R.id.etPasswordInput, "Neues2Pass");
        type(change, R.id.etPasswordConfirmInput, "Neues3Pass");
        change.findViewById(R.id.button).performClick();
        assertEquals("", text(change, R.id.tvPassError));
        assertEquals(change.getString(com.yc.weatheralarm.core.R.string.Form_ValidationError_PasswordsDontMatch), text(change, R.id.tvPasswordConfirmError));
        assertFalse(change.isFinishing());
    }

    @Test
    public void loginRejectsMalformedEmailWithoutAsking() throws Exception {
        // The address has no @, yet the generic wrong-email-or-password message is shown rather
        // than a format message, and the screen stays open.
        LoginActivity login = logInOnScreen("nobody-at-example.ch", "Passwort1");
        assertFalse(login.isFinishing());
        assertEquals(login.getString(com.yc.weatheralarm.core.R.string.Loginform_Error_WrongEmailOrPasswordText), dialogMessage());
    }

    @Test
    public void constructionYearRules() throws Exception {
        ResidencyActivity res = Robolectric.buildActivity(ResidencyActivity.class).setup().get();
        res.showFragment(new ResidencyEditFragment(), false);
        idle();
        // Two digits fail the year format; 2999 has a valid format but lies in the future, which
        // gives the second message.
        type(res, R.id.etConstructionYear, "99");
        res.findViewById(R.id.btnNext).performClick();
        assertEquals(res.getString(com.yc.weatheralarm.core.R.string.Form_ValidationError_InvalidYearFormat), dialogMessage());
        dismissDialog();
        type(res, R.id.etConstructionYear, "2999");
        res.findViewById(R.id.btnNext).performClick();
        assertEquals(res.getString(com.yc.weatheralarm.core.R.string.Form_ValidationError_YearIsInFuture), dialogMessage());
        assertFalse(res.isFinishing());
    }
}
