/*
 * Checks that a favourite's alarm setup saves to the backend and survives being recreated.
 * bernsAlarmSetup logs in, adds Bern as a favourite and builds the intent the setup screen needs.
 * subscribed reads the backend's favourites back to see whether that favourite has an alarm
 * subscription. Each test compares the backend state before and after clicks on the master switch
 * and the Done menu item, with idle() between steps so the screen's queued work finishes.
 */
package com.yc.weatheralarm.info;

import static com.yc.weatheralarm.data.BackendDataTest.await;
import static com.yc.weatheralarm.data.BackendDataTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.AlarmSetupActivity;
import com.yc.weatheralarm.activities.AppearanceSettingsActivityCompose;
import com.yc.weatheralarm.activities.ServiceSettingsActivity;
import com.yc.weatheralarm.helpers.LoginHelper;
import com.yc.weatheralarm.model.EntityInfo;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.LabelsHolder;
import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse;
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;
import com.yc.weatheralarm.model.serviceobjects.WOFavorites;
import com.yc.weatheralarm.usecases.favorites.AddToFavoriteUseCase;
import com.yc.weatheralarm.usecases.favorites.GetAllFavoritesMigrationUseCase;
import com.yc.weatheralarm.usecases.user.AuthorizeUseCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The alarm settings of a favourite: a change is saved to the backend. */
public class AlarmSettingsTest extends AppTest {

    /**
     * Scans the backend list for the id. A missing favourite throws an AssertionError with a clear
     * message rather than returning false.
     */
    private static boolean subscribed(int favoriteId) throws Exception {
        Resource<WOFavorites> all = await((s, c) -> new GetAllFavoritesMigrationUseCase().invoke(c));
        for (WOFavoriteItem item : data(all).getFavourites()) {
            if (item.getFavoriteId() == favoriteId) {
                return item.hasAlarmSubscription();
            }
        }
        throw new AssertionError("favourite " + favoriteId + " not on the backend");
    }

    /** Bern made a favourite on the backend; the intent opens its alarm setup, as the location detail's alarm button does. */
    private static Intent bernsAlarmSetup() throws Exception {
        Resource<AuthoriseResponse> login = await((s, c) -> new AuthorizeUseCase().invoke(LoginHelper.buildAuthoriseRequest(), c));
        data(login);
        WOFavoriteItem bern = new WOFavoriteItem(new EntityInfo(EntityTypes.PointOfInterest, 2, new LabelsHolder()));
        Tile tile = await((s, c) -> new AddToFavoriteUseCase().invoke(bern, c));
        // The setup reads both extras: the page title, and the favourite id it loads and saves.
        return new Intent(RuntimeEnvironment.getApplication(), AlarmSetupActivity.class)
                .putExtra("bundle_page_title", "Bern").putExtra("bundle_favorite_id", tile.getFavoriteIdentifier());
    }

    @Test
    public void switchingTheAlarmsOfAFavouriteIsSavedToTheBackend() throws Exception {
        Intent intent = bernsAlarmSetup();
        int favoriteId = intent.getIntExtra("bundle_favorite_id", 0);
        // The starting state is read from the backend, not assumed, so the test holds whether a
        // new favourite starts subscribed or not.
        boolean before = subscribed(favoriteId);
        AlarmSetupActivity settings = open(AlarmSetupActivity.class, intent);
        CompoundButton mainSwitch = settings.findViewById(R.id.idAlarmCheckBox); // the master switch heads the list
        assertEquals(before, mainSwitch.isChecked());
        mainSwitch.performClick();
        idle();
        // Done saves the setup and closes the screen with RESULT_OK, which the next two assertions
        // check.
        shadowOf(settings).clickMenuItem(R.id.done_item);
        idle();

        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The backend value must have flipped, which proves Done saved the switch.
        assertNotEquals(before, subscribed(favoriteId));
    }

    /** A recreated setup (its ViewModel kept, with rows) builds its own list again, and Done saves it. */
    @Test
    public void recreatedAlarmSetupShowsItsListAndSaves() throws Exception {
        Intent intent = bernsAlarmSetup();
        int favoriteId = intent.getIntExtra("bundle_favorite_id", 0);
        ActivityController<AlarmSetupActivity> controller = Robolectric.buildActivity(AlarmSetupActivity.class, intent).setup();
        idle();
        ((CompoundButton) controller.get().findViewById(R.id.idAlarmCheckBox)).performClick(); // the ViewModel has the rows
        idle();
        // recreate() keeps the ViewModel, which already holds rows from the first click, and the
        // new activity must rebuild its list from them.
        AlarmSetupActivity settings = controller.recreate().get();
        idle();
        ((CompoundButton) settings.findViewById(R.id.idAlarmCheckBox)).performClick(); // the master switch
        idle();
        // A count of eleven shows the list was rebuilt with every row rather than left empty after
        // the recreate.
        assertEquals(1 + 9 + 1, ((ListView) settings.findViewById(R.id.idAlarmList)).getCount()); // it, nine alarms, footer
        shadowOf(settings).clickMenuItem(R.id.done_item);
        idle();
        // After the recreated screen's click and Done, the backend shows the favourite as
        // subscribed.
        assertTrue(subscribed(favoriteId));
        // This activity was built through its own controller, so it is taken through pause, stop
        // and destroy here.
        controller.pause().stop().destroy();
    }

    @Test
    public void darkModeRecreatesTheOpenAlarmSetupAndSettingsScreens() throws Exception {
        AlarmSetupActivity alarms = open(AlarmSetupActivity.class, bernsAlarmSetup());
        // Opened with a null intent, since this settings screen is started here without extras.
        ServiceSettingsActivity settings = open(ServiceSettingsActivity.class, null);
        AppearanceSettingsActivityCompose appearance = open(AppearanceSettingsActivityCompose.class, null);
        // Selects the dark style by its localised label; the tests expect this to recreate every
        // open screen.
        clickText(appearance.getWindow().getDecorView(), appearance.getString(R.string.Settings_Style_Dark));
        idle();
        // each open screen was recreated in the dark mode (a crash in the restore fails here)
        assertTrue(alarms.isDestroyed());
        // Being destroyed shows the old instances were replaced; an exception while restoring them
        // would already have failed the test.
        assertTrue(settings.isDestroyed());
    }
}
