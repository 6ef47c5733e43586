package com.yc.weatheralarm.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.AppearanceSettingsActivityCompose;
import com.yc.weatheralarm.activities.LanguageSettingsActivityCompose;

import org.junit.Test;

import app.ui.PreferenceHelper;

/** The settings screens store the user's choice and apply it. */
public class SettingsScreensTest extends AppTest {

    @Test
    public void choosingDarkAppearanceIsStoredAndSetsNightMode() throws Exception {
        AppearanceSettingsActivityCompose screen = InfoScreensTest.open(AppearanceSettingsActivityCompose.class, null);
        clickText(screen.getWindow().getDecorView(), screen.getString(R.string.Settings_Style_Dark));
        idle();
        assertEquals("DARK", PreferenceHelper.getString(screen, "appearance_style", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void choosingALanguageIsStoredAndAppliedToTheLocale() throws Exception {
        LanguageSettingsActivityCompose screen = InfoScreensTest.open(LanguageSettingsActivityCompose.class, null);
        clickText(screen.getWindow().getDecorView(), "Deutsch");
        idle();
        assertEquals("Deutsch", PreferenceHelper.getString(screen, "WALANGUAGE", ""));
        Context localised = com.yc.weatheralarm.helpers.LocaleHelper.setLocale(screen);
        assertEquals("de", localised.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
