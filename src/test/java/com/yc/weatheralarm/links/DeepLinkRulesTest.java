/*
 * Passes parsed URIs to DeepLinkHelper.createDeepLink and checks which DeepLink subtype comes back
 * and whether isValid holds. Rejected links are compared with assertSame against
 * InvalidDeepLink.getInstance(), so the helper must return that one shared instance rather than a
 * new invalid object each time.
 */
package com.yc.weatheralarm.links;

import android.net.Uri;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.navigation.deeplink.DeepLink;
import com.yc.weatheralarm.navigation.deeplink.DeepLinkHelper;
import com.yc.weatheralarm.navigation.deeplink.EventDeepLink;
import com.yc.weatheralarm.navigation.deeplink.InvalidDeepLink;
import com.yc.weatheralarm.navigation.deeplink.LightningMapDeepLink;
import com.yc.weatheralarm.navigation.deeplink.LocationDeepLink;
import com.yc.weatheralarm.navigation.deeplink.PredictionMapDeepLink;
import com.yc.weatheralarm.navigation.deeplink.WaterDeepLink;
import com.yc.weatheralarm.navigation.deeplink.WebDeepLink;

import org.junit.Test;

import static org.junit.Assert.*;

/** The link-parsing rules of DeepLinkHelper and the links' own checks. */
public class DeepLinkRulesTest extends AppTest {

    private static DeepLink link(String s) {
        // Shorthand so each assertion reads as the link text alone.
        return DeepLinkHelper.createDeepLink(Uri.parse(s));
    }

    @Test
    public void pathAndTypeDecideTheLinkAndWebLinksNeedAUrl() {
        // the last path segment decides, whatever comes before it; hosts of all languages are alike
        assertTrue(link("https://alerts.example/de/app/location?poi_id=2") instanceof LocationDeepLink);
        assertTrue(link("https://fr.link.alerts.example/location?poi_id=2") instanceof LocationDeepLink);
        // A known segment followed by another segment is invalid. So are a bare host with no
        // segment and an unknown segment. A null uri also yields the invalid instance instead of
        // throwing.
        assertSame(InvalidDeepLink.getInstance(), link("https://alerts.example/location/extra"));
        assertSame(InvalidDeepLink.getInstance(), link("https://alerts.example/"));
        assertSame(InvalidDeepLink.getInstance(), link("https://alerts.example/unknown"));
        assertSame(InvalidDeepLink.getInstance(), DeepLinkHelper.createDeepLink(null));

        // map links pick their screen from "type"; a missing or unknown type is invalid
        assertTrue(link("https://alerts.example/map?type=lightning") instanceof LightningMapDeepLink);
        assertTrue(link("https://alerts.example/map?type=forecast") instanceof PredictionMapDeepLink);
        assertSame(InvalidDeepLink.getInstance(), link("https://alerts.example/map"));
        assertSame(InvalidDeepLink.getInstance(), link("https://alerts.example/map?type=radar"));
        assertFalse(InvalidDeepLink.getInstance().isValid());

        // detail links are valid for their entity type
        assertTrue(link("https://alerts.example/location?poi_id=2").isValid());
        assertTrue(link("https://alerts.example/event?event_id=201").isValid());
        assertTrue(link("https://alerts.example/event?event_id=201") instanceof EventDeepLink);
        assertTrue(link("https://alerts.example/water?station_id=102") instanceof WaterDeepLink);
        assertTrue(link("https://alerts.example/water?station_id=102").isValid());

        // web links need a valid url
        assertTrue(link("https://alerts.example/web?url=https%3A%2F%2Fexample.org") instanceof WebDeepLink);
        assertTrue(link("https://alerts.example/web?url=https%3A%2F%2Fexample.org").isValid());
        assertFalse(link("https://alerts.example/web?title=News").isValid());
        assertFalse(link("https://alerts.example/web?url=not%20a%20url").isValid());
    }
}
