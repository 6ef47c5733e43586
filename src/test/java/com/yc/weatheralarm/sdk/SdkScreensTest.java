/*
 * Checks screens that depend on remote-config values and on an ad slot. The values are written by
 * reflection into the defaults map of the FirebaseRemoteConfig instance. The first earlier value
 * of each key is kept in replaced, and an @After method writes those back, so later tests see the
 * original values. The drawer test opens the dashboard twice, before and after the values change,
 * so the second instance is built with the new values. The ad test opens an alarm detail through a
 * deep link and finds the ad view by walking the view tree.
 */
package com.yc.weatheralarm.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.detail.ScreenTest;
import com.yc.weatheralarm.helpers.DrawerAdapter;
import com.yc.weatheralarm.model.helper.DrawerItem;
import com.yc.weatheralarm.navigation.deeplink.MeteoAlarmDeepLink;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Screens reading the remote config's values, and a screen whose ad slot gets no ad. */
public class SdkScreensTest extends ScreenTest {
    /**
     * Maps each changed key to its value before the first change in this test; putIfAbsent keeps
     * that oldest value, so two changes to one key still restore the original.
     */
    private final Map<String, String> replaced = new HashMap<>();

    /** A value as the remote config would deliver it (the stand-in has no server, so it stands among the values it serves). */
    @SuppressWarnings("unchecked")
    private void remote(String key, String value) throws Exception {
        // Relies on a field named defaults in the FirebaseRemoteConfig class on the test
        // classpath; getDeclaredField throws NoSuchFieldException if it is absent.
        Field field = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        field.setAccessible(true);
        Map<String, String> values = (Map<String, String>) field.get(FirebaseRemoteConfig.getInstance());
        replaced.putIfAbsent(key, values.get(key));
        values.put(key, value);
    }

    @After
    @SuppressWarnings("unchecked")
    public void restoreRemoteValues() throws Exception {
        // Runs after every test, failed ones included, so changed values do not carry into later
        // tests that share the instance.
        Field field = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        field.setAccessible(true);
        ((Map<String, String>) field.get(FirebaseRemoteConfig.getInstance())).putAll(replaced);
    }

    /** The view the drawer list shows for the entry (the list scrolled to it). */
    private static View drawerRow(DashboardActivity activity, DrawerItem item) {
        ListView list = activity.findViewById(R.id.left_drawer);
        DrawerAdapter adapter = activity.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == item) {
                list.setSelection(i + list.getHeaderViewsCount());
                // Measuring and laying out at the list's current size right after setSelection
                // makes the list create child views around the selected row. The child index is
                // the adapter index plus the header count minus the first visible position: item 5
                // with one header and first visible position 3 is child 3.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError(item + " not in the drawer");
    }

    @Test
    public void drawerShowsThePromoBannerTheRemoteConfigTurnsOn() throws Exception {
        // the defaults: no banner
        DashboardActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        View row = drawerRow(activity, DrawerItem.PROMO_BANNER);
        assertEquals(View.GONE, row.findViewById(R.id.promo_banner_image_view).getVisibility());
        // With the defaults the banner image is gone and the footer divider shows; once the banner
        // is active the divider is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footerDivider).getVisibility());

        // All three values are set before the activity is created. The image type shows the image
        // view and hides the web view, and the action is the link a tap opens.
        remote("promo_banner_active", "true");
        remote("promo_banner_type", "image");
        remote("promo_banner_image_action", "https://alerts.example/promo");
        activity = open(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        row = drawerRow(activity, DrawerItem.PROMO_BANNER);
        ImageView banner = row.findViewById(R.id.promo_banner_image_view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.promo_banner_web_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.footerDivider).getVisibility());
        // a tap opens the banner's action
        banner.performClick();
        // The tap queues an ACTION_VIEW intent whose data is the configured action; it is read
        // from the activity's shadow, not launched.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://alerts.example/promo", opened.getDataString());
    }

    /**
     * Depth-first search down through every ViewGroup, returning the first AdManagerAdView found,
     * or null; a null result makes the caller's next assertion throw NullPointerException.
     */
    private static AdManagerAdView adSlot(View view) {
        if (view instanceof AdManagerAdView) return (AdManagerAdView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                AdManagerAdView slot = adSlot(((android.view.ViewGroup) view).getChildAt(i));
                if (slot != null) return slot;
            }
        }
        return null;
    }

    @Test
    public void alarmDetailWhoseAdSlotGetsNoAdShowsItsContent() throws Exception {
        // The ad flag is set before the deep link opens the screen, so the detail is built with
        // the slot present.
        remote("aymo_ad_enabled", "true");
        MeteoAlarmDeepLink link = new MeteoAlarmDeepLink(android.net.Uri.parse("https://alerts.example/meteo-alarm?alarm_id=1001"));
        // blockingFirst waits for the deep link's observable to deliver its first item, and the
        // intent built from it opens the alarm detail.
        Activity activity = open(link.buildFinalDestinationIntent(link.getObservable().blockingFirst()));
        AdManagerAdView slot = adSlot(activity.getWindow().getDecorView());
        assertEquals(activity.getString(R.string.Alarm_Ad_Unit_ID), slot.getAdUnitId());
        assertNotNull(slot.getLastAdRequest());
        assertNotNull(slot.getAdListener());
        // A request was made and a listener attached, yet with no ad delivered the slot is GONE
        // while the alarm's title and text still show.
        assertEquals(View.GONE, slot.getVisibility());
        assertShows(activity, "Thunderstorms", "Severe thunderstorms with hail and gusts possible.");
    }
}
