/*
 * Exercises the profile area of a logged-in user against the test backend. Most tests start from
 * profile(), which seeds a confirmed user, logs in on the login screen and opens ProfileActivity.
 * They reach the edit screen through editProfile. After each action a test checks both the backend
 * record (backendUser, canLogIn, lastMail) and the local state (session, repository login flag,
 * shown text). shownNameAfterReturn replays the lifecycle of coming back to the profile so that
 * its refreshed name can be compared.
 */
package com.yc.weatheralarm.account;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.util.InjectorUtils;

import ch.jalterix.profile.profil.ChangeEmailActivity;
import ch.jalterix.profile.profil.ChangePasswordActivity;
import ch.jalterix.profile.profil.EditProfileActivity;
import ch.jalterix.profile.profil.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.yc.weatheralarm.account.Accounts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile of a logged-in user: overview, edit name, change email and password, delete, log out, photo. */
public class ProfileTest extends AppTest {

    @Before
    public void device() {
        deviceAuthorised();
    }

    /**
     * Every account here uses Passwort1, and the assertions show the seeded user is named Eva
     * Berg.
     */
    private static ActivityController<ProfileActivity> profile(String email) throws Exception {
        confirmedUser(backend, email, "Passwort1");
        logInOnScreen(email, "Passwort1");
        // Returns the controller rather than the activity, so that callers can drive the lifecycle
        // later, as shownNameAfterReturn and recreate do.
        ActivityController<ProfileActivity> p = Robolectric.buildActivity(ProfileActivity.class).setup();
        idle();
        return p;
    }

    private static EditProfileActivity editProfile(ProfileActivity p) throws Exception {
        // Clicking the shown name opens the edit screen, which is built from the started intent so
        // it gets that intent's extras.
        p.findViewById(R.id.profile_username).performClick();
        Intent next = shadowOf(p).getNextStartedActivity();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        idle();
        return edit;
    }

    /** The profile screen again, as when the screen opened over it closes; the name it shows. */
    private static String shownNameAfterReturn(ActivityController<ProfileActivity> profile) throws Exception {
        // Pause, stop, restart and resume reproduce coming back from a screen that covered the
        // profile, the point at which the profile shows its user again.
        profile.pause().stop().restart().resume();
        idle();
        return ((TextView) profile.get().findViewById(R.id.nameText)).getText().toString();
    }

    private static String shownMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void overviewAndEditName() throws Exception {
        ActivityController<ProfileActivity> controller = profile("ida@example.ch");
        ProfileActivity p = controller.get();
        assertEquals("Eva Berg", ((TextView) p.findViewById(R.id.nameText)).getText().toString());
        assertEquals("ida@example.ch", ((TextView) p.findViewById(R.id.emailText)).getText().toString());

        EditProfileActivity edit = editProfile(p);
        // A height above zero checks that the button is laid out, not only present in the layout.
        assertTrue("save button shown", edit.findViewById(R.id.saveButton).getHeight() > 0);
        type(edit, R.id.etFirstName, "Ida");
        type(edit, R.id.etLastName, "Graf");
        edit.findViewById(R.id.saveButton).performClick();
        idle();
        assertTrue(edit.isFinishing());
        // The account is looked up with its unchanged email and password, since only the names
        // were edited.
        assertEquals("Ida", backendUser(backend, "ida@example.ch", "Passwort1").get("first_name").getAsString());
        assertEquals("Graf", backendUser(backend, "ida@example.ch", "Passwort1").get("last_name").getAsString());
        assertEquals("Ida Graf", shownNameAfterReturn(controller));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void residenceAnswerOfNewGoogleUserIsSaved() throws Exception {
        // a first sign-in with a Google account (the stand-in reads the token's payload and does not check its signature)
        String claims = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(
                "{\"email\":\"wohnt@example.ch\",\"given_name\":\"Eva\",\"family_name\":\"Berg\"}".getBytes());
        // runBlocking drives the suspend invoke from Java. The token is three dot-separated parts
        // with the JSON claims in the middle; "h" and "s" only fill the outer two.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                new com.yc.weatheralarm.usecases.user.GoogleLoginUseCase().invoke("h." + claims + ".s", (kotlin.coroutines.Continuation) cont));
        Robolectric.buildActivity(ProfileActivity.class).setup();
        idle();
        // the profile asks whether the user lives in Switzerland: yes
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The session's device id and api key authorise the direct GET of the user record.
        com.google.gson.JsonObject device = new com.google.gson.JsonObject();
        device.addProperty("id", InjectorUtils.getSession().deviceId);
        device.addProperty("api_key", InjectorUtils.getSession().apiKey);
        // The yes answer to the residency question must have reached the backend as
        // has_swiss_residency.
        assertEquals("yes", call(backend, "GET", "v7/user.json", device, null).get("has_swiss_residency").getAsString());
    }

    @Test
    public void changeEmail() throws Exception {
        // A new address is not applied at once: it is stored as unconfirmed_email on the account,
        // which is still found under the old address, and a confirmation mail goes to the new one.
        EditProfileActivity edit = editProfile(profile("old@example.ch").get());
        type(edit, R.id.etEmailAddress, "new@example.ch");
        edit.findViewById(R.id.saveButton).performClick();
        idle();
        assertEquals(edit.getString(com.yc.weatheralarm.core.R.string.UserProfileform_Success_SavedMailText, "new@example.ch"), shownMessage());
        assertEquals("new@example.ch", backendUser(backend, "old@example.ch", "Passwort1").get("unconfirmed_email").getAsString());
        assertEquals("confirmation", lastMail(backend, "new@example.ch").kind());
    }

    @Test
    public void changePassword() throws Exception {
        ActivityController<ProfileActivity> controller = profile("pw@example.ch");
        EditProfileActivity edit = editProfile(controller.get());
        // The secondary link on the edit screen opens the change-password screen.
        edit.findViewById(R.id.tvSecondaryLink).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        type(change, R.id.etPasswordInput, "Neues2Pass");
        type(change, R.id.etPasswordConfirmInput, "Neues2Pass");
        change.findViewById(R.id.button).performClick();
        idle();
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // Both directions are checked: the new password works and the old one is rejected.
        assertTrue(canLogIn(backend, "pw@example.ch", "Neues2Pass"));
        assertFalse(canLogIn(backend, "pw@example.ch", "Passwort1"));
        // The user stays logged in after the change, and the profile still shows the same name on
        // return.
        assertTrue(InjectorUtils.getUserRepository().isUserLoggedIn());
        assertEquals("Eva Berg", shownNameAfterReturn(controller));
    }

    @Test
    public void changeEmailScreenSends() throws Exception {
        ActivityController<ProfileActivity> controller = profile("von@example.ch");
        // The screen is built directly, not through the profile, and relies on the session that
        // profile() left logged in.
        ChangeEmailActivity change = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        type(change, R.id.etEmail, "nach@example.ch");
        change.findViewById(R.id.submitButton).performClick();
        idle();
        assertTrue(change.isFinishing());
        assertEquals("nach@example.ch", backendUser(backend, "von@example.ch", "Passwort1").get("unconfirmed_email").getAsString());
        assertTrue(InjectorUtils.getUserRepository().isUserLoggedIn());
        assertEquals("Eva Berg", shownNameAfterReturn(controller));
    }

    @Test
    public void deleteAccount() throws Exception {
        EditProfileActivity edit = editProfile(profile("weg@example.ch").get());
        // The primary link opens a confirmation dialog, and its positive button performs the
        // deletion.
        edit.findViewById(R.id.tvPrimaryLink).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(edit.isFinishing());
        // The edit screen finishes with result code 107, the same code the profile returns on
        // log-out below.
        assertEquals(107, shadowOf(edit).getResultCode());
        assertFalse(canLogIn(backend, "weg@example.ch", "Passwort1"));
        assertFalse(InjectorUtils.getUserRepository().isUserLoggedIn());
    }

    @Test
    public void logOut() throws Exception {
        ProfileActivity p = profile("aus@example.ch").get();
        assertTrue("sign-out shown", p.findViewById(R.id.logoff_button).getHeight() > 0);
        p.findViewById(R.id.logoff_button).performClick();
        idle();
        assertTrue(p.isFinishing());
        assertEquals(107, shadowOf(p).getResultCode());
        assertFalse(InjectorUtils.getUserRepository().isUserLoggedIn());
        // Logging out only ends the local session; the account still exists and accepts its
        // password.
        assertTrue(canLogIn(backend, "aus@example.ch", "Passwort1"));
    }

    @Test
    public void photoFromGalleryIsUploaded() throws Exception {
        // The camera feature is declared before the picker opens; with it set, the picker's item
        // at position 1 is the gallery entry, as the ACTION_OPEN_DOCUMENT check confirms.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ProfileActivity p = profile("foto@example.ch").get();
        p.findViewById(R.id.profile_residence_photo_container).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        // A short file is written and returned as the picked document's URI in the gallery result.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(p).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        // An image_url on the backend user shows the upload finished.
        assertTrue(backendUser(backend, "foto@example.ch", "Passwort1").has("image_url"));
    }

    @Test
    public void cameraPhotoIsUploadedAfterTurningTheDevice() throws Exception {
        ActivityController<ProfileActivity> controller = profile("kamera@example.ch");
        ProfileActivity p = controller.get();
        // what the photo picker's camera entry does: prepare the file, open the camera app
        File photo = ((ch.jalterix.profile.profil.ProfileOverviewFragment) p.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).createImageFile();
        Intent camera = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        p.startCameraIntent(camera);
        // the device turns while the camera app is open; the camera app writes its photo to the prepared file
        controller.recreate();
        idle();
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // The camera result carries no data, so the photo can only be found through the file
        // prepared before recreate.
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        idle();
        assertTrue(backendUser(backend, "kamera@example.ch", "Passwort1").has("image_url"));
    }

    @Test
    public void resendConfirmation() throws Exception {
        confirmedUser(backend, "alt@example.ch", "Passwort1");
        // pendingEmail gives the account an unconfirmed address, which the profile then shows
        // instead of the confirmed one.
        pendingEmail(backend, "alt@example.ch", "Passwort1", "neu@example.ch");
        logInOnScreen("alt@example.ch", "Passwort1");
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        assertEquals("neu@example.ch", ((TextView) p.findViewById(R.id.emailText)).getText().toString());
        // Counting before and after proves that exactly one more mail was sent, whatever the
        // seeding already sent.
        int sent = countMails("neu@example.ch");
        p.findViewById(R.id.profile_completeness_container).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(sent + 1, countMails("neu@example.ch"));
        assertEquals(p.getString(com.yc.weatheralarm.core.R.string.Profile_Overview_EditProfile_Alert_Message_SendEmail, "neu@example.ch"), shownMessage());
    }

    /**
     * Counts the mails in the backend log whose recipient equals the given address exactly; the
     * result is 0 if none match.
     */
    private static int countMails(String to) {
        int n = 0;
        for (stubs.server.Store.Mail m : backend.mails()) {
            if (m.to().equals(to)) n++;
        }
        return n;
    }
}
