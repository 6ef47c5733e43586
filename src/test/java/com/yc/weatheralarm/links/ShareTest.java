/*
 * Opens RecommendActivity and clicks its list rows until one starts an ACTION_CHOOSER intent. It
 * then plays the system's part by sending the chooser's result IntentSender an intent that names
 * the picked component. Finally it checks the action and data that MobileCore last tracked.
 */
package com.yc.weatheralarm.links;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.ListView;

import com.adobe.marketing.mobile.MobileCore;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.RecommendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sharing: the app-share chooser's callback receiver logs which app the user shared with. */
public class ShareTest extends AppTest {

    @Test
    public void sharingTheAppFromRecommendLogsTheChosenApp() throws Exception {
        Activity recommend = Robolectric.setupActivity(RecommendActivity.class);
        ListView list = recommend.findViewById(R.id.idRecommendList);
        boolean shared = false;
        // Rows are tried in order and the loop stops at the first one that starts a chooser.
        // Intents started by other rows are taken off the queue and passed over.
        for (int i = 0; i < list.getAdapter().getCount() && !shared; i++) {
            list.getAdapter().getView(i, null, list).performClick();
            Intent chooser = shadowOf(recommend).getNextStartedActivity();
            shared = chooser != null && Intent.ACTION_CHOOSER.equals(chooser.getAction());
            if (shared) {
                // the system calls the chooser's callback with the app the user picked
                IntentSender callback = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
                // EXTRA_CHOSEN_COMPONENT in the fill-in intent is the extra the callback receiver
                // reads as the chosen app.
                callback.sendIntent(recommend, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                        new ComponentName("org.example.mail", "org.example.mail.Compose")), null, null);
                idle();
            }
        }
        assertTrue("no share chooser", shared);
        assertEquals("app_share", MobileCore.getLastTrackedAction());
        Map<String, String> data = MobileCore.getLastTrackedActionData();
        assertEquals("org.example.mail.Compose", data.get("app.shared_with"));
        // linkpagename records the screen the share came from.
        assertEquals("recommend", data.get("app.linkpagename"));
    }
}
