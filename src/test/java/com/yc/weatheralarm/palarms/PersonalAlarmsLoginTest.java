/*
 * Runs PersonalAlarmsActivity with an empty session and checks that the intro's confirm button
 * reads as the login prompt. Tapping the button must start the profile intro for a result. After
 * the shared `logIn` helper signs the user in and an OK result comes back, the template view must
 * be on screen. The `authorize`, `logIn`, `tap` and `text` helpers come from
 * PersonalAlarmsFlowTest, and `open` and `idle` come from AppTest.
 */
package com.yc.weatheralarm.palarms;

import android.app.Activity;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.PersonalAlarmsActivity;
import com.yc.weatheralarm.util.Actions;
import com.yc.weatheralarm.util.InjectorUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static com.yc.weatheralarm.palarms.PersonalAlarmsFlowTest.authorize;
import static com.yc.weatheralarm.palarms.PersonalAlarmsFlowTest.logIn;
import static com.yc.weatheralarm.palarms.PersonalAlarmsFlowTest.tap;
import static com.yc.weatheralarm.palarms.PersonalAlarmsFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Personal alarms need a logged-in user: the intro sends an anonymous one to log in, then on to the templates. */
public class PersonalAlarmsLoginTest extends AppTest {

    @Test
    public void introLogsInFirstThenOpensTheTemplates() throws Exception {
        // Clearing the shared session makes the user anonymous, which is the only case in which
        // the intro must show the login label instead of going straight on.
        InjectorUtils.getSessionHolder().clearSession();
        authorize();
        PersonalAlarmsActivity a = open(PersonalAlarmsActivity.class, null);
        assertEquals(a.getString(com.yc.weatheralarm.core.R.string.PersonalAlarms_Intro_Login), text(a, R.id.introConfirmBtn));
        tap(a, R.id.introConfirmBtn);
        // The tap has to start an activity for a result; this pops that request so its intent can
        // be checked and then answered below.
        ShadowActivity.IntentForResult profile = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Actions.INSTANCE.createProfileIntroIntent().getAction(), profile.intent.getAction());
        logIn();                                        // what the profile screens do
        // Answering with `RESULT_OK` on the same intent stands for the profile screens finishing
        // after the login above. Only then must the templates be reachable.
        shadowOf(a).receiveResult(profile.intent, Activity.RESULT_OK, null);
        idle();
        assertNotNull(a.findViewById(R.id.templateHotDay));
    }
}
