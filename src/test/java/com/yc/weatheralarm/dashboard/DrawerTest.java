/*
 * Drives the navigation drawer as a user would. tap() presses the toolbar's navigation button,
 * lets frames() play the slide, clicks a list entry and returns the short class name of the screen
 * that started. eachEntryOpensItsScreen expands the maps entry first, taps every remaining entry
 * in adapter order and compares the collected map with the expected screens. It then checks the
 * sub header's buttons and, last, the edit entry, which changes the dashboard instead of starting
 * a screen.
 */
package com.yc.weatheralarm.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.helpers.DrawerAdapter;
import com.yc.weatheralarm.model.helper.DrawerItem;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The navigation drawer: the user opens it with the toolbar's menu button and taps an entry, which opens its screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerTest extends AppTest {

    /**
     * Returns the first ImageButton among the toolbar's direct children as the navigation button;
     * a toolbar without one fails the test.
     */
    static View navButton(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    /** Display frames: the window is drawn while the clock runs, so that the drawer's slide settles. */
    static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms advance the main looper by 960 ms in total, and the window is drawn
        // after each step so the drawer's slide can settle.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** Opens the drawer, taps the entry at the adapter's position; the screen started, if any. */
    static String tap(DashboardActivity activity, int position) {
        ListView list = activity.findViewById(R.id.left_drawer);
        navButton(activity).performClick();
        frames(activity);
        // performItemClick counts header views in its position while the adapter does not, so the
        // header count is added; the id is taken from the adapter at the unshifted position.
        list.performItemClick(null, position + list.getHeaderViewsCount(), activity.getAdapter().getItemId(position));
        // A second run of frames lets the drawer close and any start request go out before the
        // started intents are read.
        frames(activity);
        // getNextStartedActivity removes and returns the oldest started intent not yet read, or
        // null when there is none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getShortClassName drops the package prefix when the class sits in the app's package,
        // which gives forms like ".activities.SearchActivity".
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        DashboardTest.login();
        DashboardActivity activity = DashboardTest.open();
        DrawerAdapter adapter = activity.getAdapter();
        // "all maps" opens the list of maps in the drawer
        tap(activity, indexOf(adapter, DrawerItem.ALL_MAPS));
        Map<DrawerItem, String> opened = new LinkedHashMap<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            DrawerItem item = adapter.getItem(i);
            // The maps entry has already been tapped, and the edit entry is checked last because
            // it changes the dashboard's mode; the banner and damage-report entries stay out of
            // the map.
            if (item != DrawerItem.ALL_MAPS && item != DrawerItem.PROMO_BANNER && item != DrawerItem.EDIT_FAVORITE
                    && item != DrawerItem.REPORT_DAMAGE) {
                opened.put(item, tap(activity, i));
            }
        }
        Map<DrawerItem, String> expected = new LinkedHashMap<>();
        expected.put(DrawerItem.SEARCH, ".activities.SearchActivity");
        expected.put(DrawerItem.PERSONAL_ALARM, ".activities.PersonalAlarmsActivity");
        expected.put(DrawerItem.PREVENTION_TIPS, ".activities.PreventionTipsActivity");
        expected.put(DrawerItem.BLOG, ".activities.WebViewActivity");
        expected.put(DrawerItem.PRECIPITATION_MAP, ".activities.map.MapPrecipitationActivityV2");
        expected.put(DrawerItem.LIGHTNING_RADAR_MAP, ".activities.map.MapLightningActivityV2");
        expected.put(DrawerItem.STORM_MAP, ".activities.map.MapStormActivity");
        expected.put(DrawerItem.PREDICTION_MAP, ".activities.map.MapForecastActivity");
        expected.put(DrawerItem.FLOOD_MAP, ".activities.map.FloodMapActivityV3");
        expected.put(DrawerItem.FIRE_MAP, ".activities.map.MapFireActivity");
        expected.put(DrawerItem.LIVE_CAM_MAP, ".activities.map.LiveCamMapActivity");
        expected.put(DrawerItem.WATER_STATIONS_MAP, ".activities.map.WaterStationsMapActivity");
        expected.put(DrawerItem.LIVECAM_MAP_INT, ".activities.map.LiveCamMapActivity");
        expected.put(DrawerItem.ALL_EVENTS, ".activities.EventSearchActivity");
        // Map equality ignores order, so this checks that exactly these entries were tapped and
        // that each started the named screen; two map entries lead to the same LiveCamMapActivity.
        assertEquals(expected, opened);

        // the sub header's buttons
        String[] screens = {".activities.ServiceSettingsActivity", ".activities.RecommendActivity", ".activities.InfoActivity"};
        int[] buttons = {R.id.drawerSubHeaderSettings, R.id.drawerSubHeaderShare, R.id.drawerSubHeaderInfo};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each click's intent is read straight away, and idle() after it lets the click's
            // remaining work run before the next button.
            assertEquals(screens[i], shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
            idle();
        }

        // "edit favourites" turns the dashboard's edit mode on (its done button shows)
        tap(activity, indexOf(adapter, DrawerItem.EDIT_FAVORITE));
        idle();
        // The edit entry starts no screen, so its effect is checked through the done label
        // becoming visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.idEditModeLabel).getVisibility());
    }

    /**
     * Finds an entry's adapter position by identity; an entry that is not in the drawer fails the
     * test with its name.
     */
    static int indexOf(DrawerAdapter adapter, DrawerItem item) {
        for (int i = 0; i < adapter.getCount(); i++) if (adapter.getItem(i) == item) return i;
        throw new AssertionError(item + " not in the drawer");
    }
}
