/*
 * Checks that the appearance, language and service settings screens write the user's choice to
 * preferences and then apply it. The dark style must set night mode, Deutsch must give a German
 * locale through LocaleHelper, and a service row must flip its stored boolean. Service rows are
 * tapped through tapRow, which finds the title with withText and climbs to the enclosing row
 * container, so the row's own click handler runs rather than the title's.
 */
package com.yc.weatheralarm.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.AppearanceSettingsActivityCompose;
import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.activities.LanguageSettingsActivityCompose;
import com.yc.weatheralarm.activities.ServiceSettingsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ui.PreferenceHelper;

/** The settings screens store the user's choice and apply it. */
public class SettingsScreensTest extends AppTest {

    @Test
    public void choosingDarkAppearanceIsStoredAndSetsNightMode() throws Exception {
        AppearanceSettingsActivityCompose screen = open(AppearanceSettingsActivityCompose.class, null);
        clickText(screen.getWindow().getDecorView(), screen.getString(R.string.Settings_Style_Dark));
        idle();
        // The stored value is the name DARK. It is read with an empty default, so a missing write
        // fails the check.
        assertEquals("DARK", PreferenceHelper.getString(screen, "appearance_style", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // the screens then show the night colours: the dashboard's background is dark
        View dashboard = open(DashboardActivity.class, null).findViewById(R.id.idLocationActivityContainer);
        // Luminance below 0.1, on a scale from 0 to 1, means a near-black colour. The cast
        // requires the container's background to be a plain ColorDrawable.
        assertTrue(Color.luminance(((ColorDrawable) dashboard.getBackground()).getColor()) < 0.1f);
    }

    @Test
    public void choosingALanguageIsStoredAndAppliedToTheLocale() throws Exception {
        LanguageSettingsActivityCompose screen = open(LanguageSettingsActivityCompose.class, null);
        clickText(screen.getWindow().getDecorView(), "Deutsch");
        idle();
        assertEquals("Deutsch", PreferenceHelper.getString(screen, "WALANGUAGE", ""));
        // setLocale returns a context with the stored language applied, and its first locale must
        // be German.
        Context localised = com.yc.weatheralarm.helpers.LocaleHelper.setLocale(screen);
        assertEquals("de", localised.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Taps the settings row that shows the title, as a user would. */
    private static void tapRow(Activity screen, int title) throws Exception {
        View row = withText(screen.getWindow().getDecorView(), screen.getString(title));
        // Climbs the parents until the row container id is reached. A title outside such a row
        // ends at a parent that is not a View and fails the cast. A title not found at all fails
        // with a NullPointerException.
        while (row.getId() != R.id.settings_item_container) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    private static View withText(View view, String text) {
        // Depth-first search that returns the first TextView whose text equals the string exactly.
        // contentEquals compares against the CharSequence, so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // null means no view in this subtree shows the text.
        return null;
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen shows every row of the list
    public void serviceSettingsStoreTheToggles() throws Exception {
        ServiceSettingsActivity settings = open(ServiceSettingsActivity.class, null);
        // The current value is read first, so the check holds whatever the default is: a single
        // tap must flip it.
        boolean before = PreferenceHelper.getBoolean(settings, "livecam_full_size_enabled", false);
        tapRow(settings, R.string.Settings_Livecams_Highres_Toggle_Title);
        assertEquals(!before, PreferenceHelper.getBoolean(settings, "livecam_full_size_enabled", false));

        // turning push on without the notification permission leaves it off and explains how to allow it
        tapRow(settings, R.string.SettingsScreen_Push_Title);
        // The push row must show a dialog while its checkbox stays unchecked. The checkbox is
        // found as a child of the title's parent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((CompoundButton) ((View) withText(settings.getWindow().getDecorView(),
                settings.getString(R.string.SettingsScreen_Push_Title)).getParent()).findViewById(R.id.cbSetting)).isChecked());
    }
}
