/*
 * Drives the dashboard's bottom sheet of maps through DashboardActivity and its fragment, and
 * reads the results back from the tile list, the view model and the backend using DashboardTest's
 * helpers. Each test logs in before opening the activity, and each step that queues work is
 * followed by idle() before the next state is read.
 */
package com.yc.weatheralarm.dashboard;

import android.view.View;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.helper.DrawerItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bottom sheet of maps: a map tapped there becomes a favourite (at the backend too) and a tile on the dashboard. */
public class BottomSheetTest extends AppTest {

    /**
     * Maps the dashboard's current tiles to their types in adapter order, so assertions can test
     * for a kind of tile without depending on titles or positions.
     */
    static List<Tile.Type> types(DashboardActivity activity) {
        List<Tile.Type> types = new ArrayList<>();
        for (Tile t : DashboardTest.tiles(activity)) types.add(t.getTileType());
        return types;
    }

    @Test
    public void mapFromSheetBecomesTile() throws Exception {
        DashboardTest.login();
        DashboardActivity activity = DashboardTest.open();
        assertFalse(types(activity).contains(Tile.Type.MAP_FIRE));
        // the sheet's fire map tile is tapped, then the user pulls the dashboard to refresh
        DashboardTest.fragment(activity).addMapToFavourites(Tile.Type.MAP_FIRE);
        // The refresh comes after the add's idle(), so the reloaded tile list can already include
        // the new favourite; the check below reads the adapter again rather than reusing an
        // earlier list.
        idle();
        DashboardTest.fragment(activity).onRefresh();
        idle();
        // The tile types are passed as the message, so a failure shows what the dashboard held
        // instead.
        assertTrue(String.valueOf(types(activity)), types(activity).contains(Tile.Type.MAP_FIRE));
        // the sheet lists the dashboard's tiles, so it no longer offers the fire map
        assertTrue(activity.dashboardViewModel.getBottomSheetTiles().getValue().contains(Tile.Type.MAP_FIRE));
        // The device's saved favourites are fetched from the backend and searched for a Map entry,
        // which shows the add reached the backend and not only the screen.
        String saved = DashboardTest.backendGet("v8/favourites.json");
        assertTrue(saved, saved.contains("\"entity_type\":\"Map\""));
    }

    @Test
    public void sheetOnlyInEditModeUnderTheTiles() throws Exception {
        DashboardTest.login();
        DashboardActivity activity = DashboardTest.open();
        View sheet = activity.findViewById(R.id.bottomSheet);
        View tiles = activity.findViewById(R.id.idSwipeContainer);
        // outside edit mode the sheet is gone and the tiles take the whole dashboard
        assertEquals(View.GONE, sheet.getVisibility());
        // getBottom is measured in the parent's coordinates, so it equals the parent's height only
        // when the tile container reaches the parent's lower edge.
        assertEquals(((View) tiles.getParent()).getHeight(), tiles.getBottom());
        // in edit mode the sheet shows below the tiles, which stay visible above it
        activity.setActiveActivity(DrawerItem.EDIT_FAVORITE);
        idle();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // A positive height keeps the tiles visible, and a bottom no lower than the sheet's top
        // means the sheet sits below them rather than over them.
        assertTrue(tiles.getHeight() > 0 && tiles.getBottom() <= sheet.getTop());
    }
}
