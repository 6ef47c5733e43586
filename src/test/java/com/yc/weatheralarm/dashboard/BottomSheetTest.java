package com.yc.weatheralarm.dashboard;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.model.Tile;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bottom sheet of maps: a map tapped there becomes a favourite (at the backend too) and a tile on the dashboard. */
public class BottomSheetTest extends AppTest {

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
        idle();
        DashboardTest.fragment(activity).onRefresh();
        idle();
        assertTrue(String.valueOf(types(activity)), types(activity).contains(Tile.Type.MAP_FIRE));
        // the sheet lists the dashboard's tiles, so it no longer offers the fire map
        assertTrue(activity.dashboardViewModel.getBottomSheetTiles().getValue().contains(Tile.Type.MAP_FIRE));
        String saved = DashboardTest.backendGet("v8/favourites.json");
        assertTrue(saved, saved.contains("\"entity_type\":\"Map\""));
    }
}
