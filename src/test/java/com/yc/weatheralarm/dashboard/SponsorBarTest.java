/*
 * Tests two toolbar taps on the dashboard. With a simulated position in Bern, the sponsor icon
 * starts a page whose extras name the BE partner; the app logo starts RecommendActivity. Both
 * tests drain the intents started while the dashboard opens, so only the tap's intent is read.
 */
package com.yc.weatheralarm.dashboard;

import android.Manifest;
import android.content.Intent;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.activities.RecommendActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ui.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sponsor bar in the toolbar shows the insurer of the canton the device stands in; a tap opens its page. The app logo
 * in the toolbar opens the recommendation. */
public class SponsorBarTest extends AppTest {

    @Test
    public void cantonSponsorOpensItsPage() throws Exception {
        // Permissions and the simulated position are set before login and open, so the dashboard
        // already knows the canton when it builds the sponsor bar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the device stands in Bern (the app's own location simulation)
        PreferenceHelper.putBoolean(RuntimeEnvironment.getApplication(), "cl_simulation_enabled", true);
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "cl_simulation_lat", "46.9480");
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "cl_simulation_long", "7.4474");
        DashboardTest.login();
        DashboardActivity activity = DashboardTest.open();
        // Drains the intents started while the dashboard opened, so the next read belongs to the
        // sponsor tap.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        activity.findViewById(R.id.icn_sponsors).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The extras are compared through their string form, which includes every key and value,
        // so the check does not depend on which key holds the page.
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("Partner BE URL"));
    }

    @Test
    public void appLogoInTheToolbarOpensTheRecommendation() throws Exception {
        DashboardTest.login();
        DashboardActivity activity = DashboardTest.open();
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        android.view.View logo = activity.findViewById(R.id.icn_logowa);
        android.view.View toolbar = activity.findViewById(R.id.toolbar);
        // The logo must be shown and laid out with a width, so the touch below lands on a real
        // area.
        assertTrue(logo.isShown() && logo.getWidth() > 0);
        // Both the top and bottom edges, in window coordinates, must lie within the toolbar's
        // span; e.g. a toolbar at y 24 with height 56 accepts a logo between 24 and 80.
        assertTrue("logo within the toolbar", windowY(logo) >= windowY(toolbar)
                && windowY(logo) + logo.getHeight() <= windowY(toolbar) + toolbar.getHeight());
        // The touch lands on the logo's centre, half its width and height, in the view's own
        // coordinates.
        touch(logo, logo.getWidth() / 2f, logo.getHeight() / 2f);
        assertEquals(RecommendActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
