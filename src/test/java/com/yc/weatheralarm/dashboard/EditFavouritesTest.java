/*
 * Tests editing the dashboard's favourites and reuses DashboardTest's helpers for login, location,
 * favourites and reading tiles. A reorder is made by calling the adapter's onItemMove as the drag
 * helper would, then committed by touching the edit-mode label. It is checked by fetching
 * favourites.json from the backend and comparing where each favourite's JSON fragment stands. The
 * second test puts a TestScheduler in place of RxJava's io scheduler while done is tapped and the
 * screen stopped. The save then only runs on triggerActions after the activity has left the
 * foreground, and the handler is reset in finally.
 */
package com.yc.weatheralarm.dashboard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.helpers.DashboardAdapter;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.helper.DrawerItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Editing favourites: the drawer's edit entry, reordering (saved by the batch update) and deleting a tile. */
public class EditFavouritesTest extends AppTest {

    /**
     * Matched as raw substrings of the stored JSON; which appears first gives the saved order of
     * ids 3 and 8.
     */
    static final String LUCERNE = "\"entity_id\":3,\"entity_type\":\"PointOfInterest\"";
    static final String ZERMATT = "\"entity_id\":8,\"entity_type\":\"PointOfInterest\"";

    /**
     * Looks a tile up by title; a missing title fails the test with the full tile list.
     */
    static int indexOf(DashboardActivity activity, String title) {
        java.util.List<Tile> tiles = DashboardTest.tiles(activity);
        for (int i = 0; i < tiles.size(); i++) if (title.equals(tiles.get(i).getTitle())) return i;
        throw new AssertionError(title + " not in " + tiles);
    }

    /** Logged in, in Zurich, with Lucerne and Zermatt as favourites. */
    static void lucerneAndZermatt() throws Exception {
        // The simulated location comes before login so the dashboard also has its current-location
        // tile.
        DashboardTest.inZurich();
        DashboardTest.login();
        DashboardTest.addFavourite(EntityTypes.PointOfInterest, 3);
        DashboardTest.addFavourite(EntityTypes.PointOfInterest, 8);
    }

    @Test
    public void reorderAndDeleteAreSaved() throws Exception {
        // the current-location tile goes into the batch update too (as id 0)
        lucerneAndZermatt();
        DashboardActivity activity = DashboardTest.open();
        // Switching to the drawer's edit entry shows the done label checked below.
        activity.setActiveActivity(DrawerItem.EDIT_FAVORITE);
        idle();
        View done = activity.findViewById(R.id.idEditModeLabel);
        assertEquals(View.VISIBLE, done.getVisibility());
        // the user drags Lucerne below Zermatt (what the drag helper does) and taps done
        DashboardAdapter adapter = (DashboardAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // Moving Lucerne's index to Zermatt's puts Lucerne after it: [location, Lucerne, Zermatt]
        // with 1 to 2 becomes [location, Zermatt, Lucerne].
        adapter.onItemMove(indexOf(activity, "Lucerne"), indexOf(activity, "Zermatt"), activity);
        // Sent as a touch at (10, 10) inside the label, like a finger, then idle() lets the batch
        // update reach the backend.
        touch(done, 10, 10);
        idle();
        String saved = DashboardTest.backendGet("v8/favourites.json");
        assertTrue(saved, saved.indexOf(ZERMATT) < saved.indexOf(LUCERNE));

        // the tile's remove button asks first; confirmed, the favourite is deleted at the backend
        activity.onRemoveFavourite(DashboardTest.tiles(activity).get(indexOf(activity, "Zermatt")));
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        saved = DashboardTest.backendGet("v8/favourites.json");
        // Checked at the backend and in the adapter, so both the request and the local list are
        // covered.
        assertFalse(saved, saved.contains(ZERMATT));
        assertFalse(DashboardTest.favourites(activity).contains("Zermatt"));
    }

    /** Done tapped and the screen left before the save's io thread runs: the new order still reaches the backend. */
    @Test
    public void reorderIsSavedWhenTheScreenIsLeftAtOnce() throws Exception {
        lucerneAndZermatt();
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity activity = controller.get();
        idle();
        activity.setActiveActivity(DrawerItem.EDIT_FAVORITE);
        idle();
        DashboardAdapter adapter = (DashboardAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        adapter.onItemMove(indexOf(activity, "Lucerne"), indexOf(activity, "Zermatt"), activity);
        TestScheduler io = new TestScheduler();
        // From here Schedulers.io() hands back the test scheduler, so the save queues without
        // running.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            touch(activity.findViewById(R.id.idEditModeLabel), 10, 10);
            // The screen is paused and stopped while the save is still queued.
            controller.pause().stop();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Runs the queued save only now, after the screen has stopped.
        io.triggerActions();
        idle();
        String saved = DashboardTest.backendGet("v8/favourites.json");
        assertTrue(saved, saved.indexOf(ZERMATT) < saved.indexOf(LUCERNE));
        // Destroyed last, after the backend check.
        controller.destroy();
    }
}
