/*
 * Feeds push payloads to the app's Firebase messaging service as RemoteMessage bundles, then reads
 * the posted notification back from the NotificationManager shadow, keyed by the alarm id. The
 * notification's pending intents are unwrapped through ShadowPendingIntent, and the last saved
 * Intent starts AppStartActivity; the screens that start next are then read from the application
 * shadow. Meteo pushes go through meteoPush, which also installs the Play services helper and
 * marks the onboarding as done. The info push test builds its bundle itself and grants only the
 * notification permission.
 */
package com.yc.weatheralarm.links;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.AppStartActivity;
import com.yc.weatheralarm.activities.InfoAlarmActivity;
import com.yc.weatheralarm.firebase.WaFirebaseMessagingService;
import com.yc.weatheralarm.model.PushMessage;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.gms.PlayServicesStub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A push message as Firebase Messaging hands it to the app's service, on to the notification and the screen it opens. */
@Config(shadows = ShadowPlayServicesCheck.class)
public class PushTest extends AppTest {

    /** Asserts the first screen started since the last call is the alarm's details; the later ones are passed over. */
    private static void assertAlarmDetailsOpened(Application app, int alarmId) {
        // The first Intent is kept before draining; the empty loop pops every later one, so the
        // next call starts from an empty queue.
        Intent first = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        assertNotNull("nothing started", first);
        assertEquals("com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose", first.getComponent().getClassName());
        // An absent extra reads as the default 0, so it fails the check unless the expected id is
        // 0.
        assertEquals(alarmId, first.getIntExtra("alarm_id", 0));
    }

    /** A meteo push of the subtype for the alarm, received after the onboarding; returns its notification. */
    private static Notification meteoPush(Application app, String subtype, int alarmId, String title) throws Exception {
        PlayServicesStub.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        DeepLinkTest.onboardingDone(app);
        Bundle data = new Bundle();
        data.putString("category", "meteo");
        data.putString("subtype", subtype);
        data.putString("alarm_id", String.valueOf(alarmId));
        // The alert is JSON built by concatenation, so a title containing a quote or a backslash
        // would break it.
        data.putString("alert", "{\"title\":\"" + title + "\",\"subtitle\":\"Level 3\",\"body\":\"Lucerne\"}");
        Robolectric.setupService(WaFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        idle();
        // The test expects the service to post the notification under the alarm id as its
        // notification id, here 1001 or 1002.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(alarmId);
        assertNotNull("no notification for alarm " + alarmId, n);
        return n;
    }

    @Test
    public void meteoPushGetsAShortLinkAndBecomesNotificationThatOpensTheAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Notification n = meteoPush(app, "thunderstorm", 1001, "Thunderstorms");
        // The alert's title becomes the notification title; the share action read below is the
        // second action, at index 1.
        assertEquals("Thunderstorms", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // the share action carries the short link Dynamic Links made for the alarm
        String shared = shadowOf(n.actions[1].actionIntent).getSavedIntent().getStringExtra(Intent.EXTRA_TEXT);
        // The pattern needs an https host ending in the given suffix and one path segment of word
        // characters; find scans the whole shared text, and group later yields only the matched
        // link.
        Matcher shortLink = Pattern.compile("https://[a-z.]*link\\.alerts\\.example/\\w+").matcher(shared);
        assertTrue(shared, shortLink.find());

        // tapping the notification opens the alarm
        ShadowPendingIntent tap = shadowOf(n.contentIntent);
        // The last saved Intent is used, because a pending intent over several activities opens
        // the last one on top.
        Robolectric.buildActivity(AppStartActivity.class, tap.getSavedIntents()[tap.getSavedIntents().length - 1]).setup();
        idle();
        assertAlarmDetailsOpened(app, 1001);

        // so does the shared short link, handed on by the recipient's browser and resolved through Dynamic Links
        Robolectric.buildActivity(AppStartActivity.class, DeepLinkTest.linkIntent(app, Uri.parse(shortLink.group()))).setup();
        idle();
        assertAlarmDetailsOpened(app, 1001);
    }

    @Test
    public void meteoFirePushShowsTheFireIcon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Notification n = meteoPush(app, "fire", 1002, "Forest fire");
        // The large icon must load as a BitmapDrawable or the cast throws; sameAs compares size,
        // configuration and every pixel.
        Bitmap icon = ((BitmapDrawable) n.getLargeIcon().loadDrawable(app)).getBitmap();
        assertTrue("the fire icon", icon.sameAs(((BitmapDrawable) app.getDrawable(R.drawable.ic_notif_oval_fire)).getBitmap()));
    }

    @Test
    public void infoAlarmPushBecomesNotificationThatOpensTheInfoAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Bundle data = new Bundle();
        data.putString("category", "info");
        data.putString("alarm_id", "4001");
        data.putString("alert", "{\"title\":\"New feature\",\"subtitle\":\"Info\",\"body\":\"Try the new maps\"}");
        WaFirebaseMessagingService service = Robolectric.setupService(WaFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        idle();

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(4001);
        assertNotNull("no notification for alarm 4001", n);
        assertEquals("New feature", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Subtitle and body are joined with a colon: "Info" and "Try the new maps" give "Info: Try
        // the new maps".
        assertEquals("Info: Try the new maps", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        ShadowPendingIntent tap = shadowOf(n.contentIntent);
        Intent start = tap.getSavedIntents()[tap.getSavedIntents().length - 1];
        assertEquals(AppStartActivity.class.getName(), start.getComponent().getClassName());
        // The push arrives at the start screen as a Parcelable extra, so the alarm id survives the
        // trip through the pending intent.
        PushMessage push = start.getParcelableExtra("bundle_push_message");
        assertEquals(4001, push.getAlarmID());

        Robolectric.buildActivity(AppStartActivity.class, start).setup();
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Screens other than the info alarm are skipped; once the queue is empty, opened becomes
        // null and the assertion below reports it.
        while (opened != null && !opened.getComponent().getClassName().equals(InfoAlarmActivity.class.getName())) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the info alarm screen was not started", opened);
        assertEquals(4001, opened.getIntExtra("alarm_id", 0));
    }
}
