/*
 * Base for the screen tests. Before each test it pauses frames and authorises the device, and it
 * offers helpers that start activities from intents and read the texts a screen shows.
 * open(Intent) resolves the activity class from the intent's component and hands over to AppTest's
 * open(Class, Intent).
 */
package com.yc.weatheralarm.detail;

import android.app.Activity;
import android.content.Intent;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.helpers.LoginHelper;
import com.yc.weatheralarm.usecases.user.AuthorizeUseCase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Opens screens of the program with the backend stand-in. Frames follow the looper clock (idle() moves it), so the
 * endless loading animations of the Compose screens do not spin the looper; the screens are closed after each test,
 * so no frame of one test is left pending into the next.
 */
public abstract class ScreenTest extends AppTest {
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** The device is authorised at the stand-in, as the program's start does before any favourite is sent. */
    @Before
    public void authoriseDevice() throws Exception {
        // runBlocking waits for the authorisation, so every test starts on an authorised session;
        // the result itself is not checked.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new AuthorizeUseCase().invoke(LoginHelper.INSTANCE.buildAuthoriseRequest(), cont));
    }

    /** A plain activity that starts the screens as their callers do. */
    protected static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name an explicit component; with no component, getComponent() is null
        // and this line throws.
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The texts the screen shows, joined. */
    public static String shown(Activity activity) {
        // The " | " separator lets tests match a whole text by putting it around a value.
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    protected static void assertShows(Activity activity, String... texts) {
        String shown = shown(activity);
        // A screen that has finished itself fails here, before any of its texts are checked.
        assertFalse(activity.isFinishing());
        for (String text : texts) {
            assertTrue(text + " not in: " + shown, shown.contains(text));
        }
    }
}
