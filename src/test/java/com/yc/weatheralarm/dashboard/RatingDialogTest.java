/*
 * Checks the rating dialog from its start flag to its positive button: the flag set before open
 * makes the dashboard show it, the like button starts the store intent, and a later check opens no
 * new dialog.
 */
package com.yc.weatheralarm.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.activities.DashboardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rating dialog on the dashboard: shown once the app's rating counter allows it; "like" opens the store page, and it is not asked again. */
public class RatingDialogTest extends AppTest {

    @Test
    public void likeOpensStoreOnce() throws Exception {
        // The preference is written before login and open, so the dashboard finds it when it
        // decides whether to show the dialog.
        PreferenceHelper.putBoolean(RuntimeEnvironment.getApplication(), "bundle_google_play_rate_app_dialog_should_show", true);
        DashboardTest.login();
        DashboardActivity activity = DashboardTest.open();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = DashboardTest.texts(dialog.getWindow().getDecorView(), new java.util.ArrayList<>()).toString();
        assertTrue(shown, shown.contains("Rate app alert title"));
        // Empties the queue of started intents, so the next read returns only what the like button
        // starts.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        Button like = ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        like.performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The market URI carries the app's package id as the store page to open.
        assertEquals("market://details?id=com.yc.weatheralarm", store.getDataString());
        // back on the dashboard later: not asked again
        activity.handleGooglePlayRateDialog(false);
        idle();
        // The same instance still being the latest dialog shows that the second call opened none.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }
}
