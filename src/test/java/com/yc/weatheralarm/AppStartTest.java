/*
 * Runs the whole start flow through the inherited showScreens, then checks what it left behind:
 * the opened activities in order, the dashboard's texts, a device id and the stored app-start
 * state.
 */
package com.yc.weatheralarm;

import android.app.Activity;

import com.yc.weatheralarm.activities.AppStartActivity;
import com.yc.weatheralarm.activities.DashboardActivity;

import com.yc.weatheralarm.helpers.LoginHelper;
import com.yc.weatheralarm.navigation.AppFlow;

import org.junit.Test;

import app.ui.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start as the README's start command runs it (the launcher, with the backend stand-in), in the test suite: a
 * clean install opens the app start, the welcome page logs the device in, the service permission page asks for
 * location and notifications (allowed), and the dashboard opens.
 */
public class AppStartTest extends ShowScreens {

    @Test
    @Override
    public void showScreens() throws Exception {
        super.showScreens();
        assertEquals(2, opened.size());
        assertTrue(opened.get(0) instanceof AppStartActivity);
        // The app start has called finish, so only the dashboard remains active.
        assertTrue(opened.get(0).isFinishing());
        Activity dashboard = opened.get(1);
        assertTrue(dashboard instanceof DashboardActivity);
        // the dashboard shows the stand-in's info alarms and the current location's tile (Zurich, where the host puts the device)
        java.util.List<String> texts = new java.util.ArrayList<>();
        collectTexts(dashboard.getWindow().getDecorView(), texts);
        // The text list is the assertion message, so a failure shows everything the dashboard
        // displayed.
        assertTrue(texts.toString(), texts.contains("Maintenance") && texts.contains("Zurich"));
        // the device logged in at the backend stand-in, and the next launch skips the onboarding
        assertNotNull(LoginHelper.INSTANCE.getDeviceId());
        // Ordinals are never negative, so a -1 result from the preference read fails this check.
        assertEquals(AppFlow.APP_START_COMPLETED.ordinal(), PreferenceHelper.getInt(-1, dashboard, "bundle_app_start_screen"));
    }
}
