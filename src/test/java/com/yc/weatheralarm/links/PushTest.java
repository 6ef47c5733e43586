package com.yc.weatheralarm.links;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.activities.AppStartActivity;
import com.yc.weatheralarm.activities.InfoAlarmActivity;
import com.yc.weatheralarm.firebase.WaFirebaseMessagingService;
import com.yc.weatheralarm.model.PushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A push message as Firebase Messaging hands it to the app's service, on to the notification and the screen it opens. */
public class PushTest extends AppTest {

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
        assertEquals("Info: Try the new maps", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        ShadowPendingIntent tap = shadowOf(n.contentIntent);
        Intent start = tap.getSavedIntents()[tap.getSavedIntents().length - 1];
        assertEquals(AppStartActivity.class.getName(), start.getComponent().getClassName());
        PushMessage push = start.getParcelableExtra("bundle_push_message");
        assertEquals(4001, push.getAlarmID());

        Robolectric.buildActivity(AppStartActivity.class, start).setup();
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        while (opened != null && !opened.getComponent().getClassName().equals(InfoAlarmActivity.class.getName())) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the info alarm screen was not started", opened);
        assertEquals(4001, opened.getIntExtra("alarm_id", 0));
    }
}
