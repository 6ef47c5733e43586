/*
 * Drives two shared views through real screens under Robolectric: the event search's floating sort
 * menu and the edit-mode expand button on dashboard favourite tiles. The sort test opens the event
 * search from a caller activity. It reads the order and selected flag from the menu adapter's
 * items, and reads the sorted titles back from the RecyclerView's attached children. The tile test
 * logs in and adds a favourite before opening the dashboard, so the tile is there when the adapter
 * loads. It then toggles the tile's size and checks the saved value by fetching the favourites
 * JSON from the backend's base URL with the session's headers. Each tap is followed by idle() so
 * queued work runs before the next assertion.
 */
package com.yc.weatheralarm.rules;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.activities.EventSearchActivity;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.detail.ScreenTest;
import com.yc.weatheralarm.helpers.DashboardAdapter;
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.serviceobjects.FavoriteData;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.WarnLevel;
import com.yc.weatheralarm.model.helper.DrawerItem;
import com.yc.weatheralarm.usecases.favorites.AddFavorableUseCase;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.view.detailfloatingbutton.EventSortFloatingLayout;
import com.yc.weatheralarm.view.detailfloatingbutton.FloatActionMenuItem;
import com.yc.weatheralarm.view.detailfloatingbutton.FloatActionMenuItemType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared views' own rules as the screens use them: the event search's sort menu, the dashboard tiles' size. */
public class ViewRulesTest extends ScreenTest {

    /** Titles shown in the result list, top to bottom. */
    private static List<String> results(Activity search) {
        // Only children currently attached to the RecyclerView are read, so a title scrolled off
        // screen is absent from the result; rows lacking the title view or showing an empty title
        // are skipped rather than added as blanks.
        RecyclerView list = search.findViewById(R.id.idLocationList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.idLocationSearchTextItemTitle);
            if (title != null && title.getText().length() > 0) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Opens the sort menu with its button and taps the entry with this title. */
    private static void sortBy(EventSortFloatingLayout menu, String entry) throws Exception {
        // idle() after the button click lets the menu open before its row list is read; the rows
        // are searched only after that.
        menu.getFab().performClick();
        idle();
        ViewGroup rows = menu.getBinding().listView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.menuItemTitle);
            // Matching is on the displayed, localised title, which is why callers pass getString
            // of a resource rather than a FloatActionMenuItemType.
            if (title.getText().toString().equals(entry)) {
                title.performClick();
                idle();
                return;
            }
        }
        // Reached only when no row title equals the entry, so the failure names the missing entry
        // instead of passing silently.
        throw new AssertionError(entry + " not in the sort menu");
    }

    /**
     * Takes the first adapter item flagged selected; get() throws NoSuchElementException when none
     * is, which fails the test rather than yielding null.
     */
    private static FloatActionMenuItemType selected(EventSortFloatingLayout menu) {
        return menu.getCustomAdapter().getItems().stream().filter(FloatActionMenuItem::isSelected).findFirst().get().getType();
    }

    /** The menu lists its entries in the event list's order; each entry sorts the results and becomes the selected one. */
    @Test
    public void eventSortMenuSortsResultsAndMarksTheChoice() throws Exception {
        // The search is started for a result from the caller, and the intent it queued is taken
        // from the caller's shadow and opened, so the screen gets exactly the extras its own
        // starter builds.
        Activity dashboard = caller();
        EventSearchActivity.startEventForResult(dashboard);
        Activity search = open(shadowOf(dashboard).getNextStartedActivity());
        EventSortFloatingLayout menu = search.findViewById(R.id.idEventFloatingMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(List.of(FloatActionMenuItemType.EMPTY_ITEM, FloatActionMenuItemType.ALPH_DSC, FloatActionMenuItemType.ALPH_ASC,
                        FloatActionMenuItemType.NEARBY, FloatActionMenuItemType.DATE_DSC, FloatActionMenuItemType.DATE_ASC),
                menu.getCustomAdapter().getItems().stream().map(FloatActionMenuItem::getType).collect(Collectors.toList()));
        // DATE_ASC is selected as the screen opens, so date ascending is the default sort before
        // any tap.
        assertEquals(FloatActionMenuItemType.DATE_ASC, selected(menu));

        sortBy(menu, search.getString(R.string.Event_Menu_Alphabetically_Descending));
        // Alphabetically descending puts "Zermatt…" before "Open-air…" (Z after O); date ascending
        // below reverses the two, so the lake event has the earlier date.
        assertEquals(List.of("Zermatt Mountain Marathon", "Open-air by the lake"), results(search));
        assertEquals(FloatActionMenuItemType.ALPH_DSC, selected(menu));

        sortBy(menu, search.getString(R.string.Event_Menu_Date_Ascending));
        assertEquals(List.of("Open-air by the lake", "Zermatt Mountain Marathon"), results(search));
        assertEquals(FloatActionMenuItemType.DATE_ASC, selected(menu));
    }

    /** In edit mode a favourite tile's expand button toggles it between collapsed and expanded; done saves the size. */
    @Test
    public void tileExpandButtonTogglesSizeAndDoneSavesIt() throws Exception {
        // Logging in first gives the session the device id and api key that favourites() sends
        // later; blockingSubscribe waits for the login to finish.
        WeatherAlarmApplication.Companion.getInstance().login(false).blockingSubscribe();
        AddFavoriteRequest lucerne = new AddFavoriteRequest(new FavoriteData(EntityTypes.PointOfInterest, 3, WarnLevel.ANY, new ArrayList<>()));
        // The favourite is added before the dashboard opens, so the adapter's first load already
        // holds the tile the loop below finds by title; runBlocking calls the suspend invoke from
        // Java by passing the continuation c.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new AddFavorableUseCase().invoke(lucerne, c));
        DashboardActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        // Edit mode is what adds the overlay with the expand button to each tile; idle() lets the
        // list rebind before its views are read.
        activity.setActiveActivity(DrawerItem.EDIT_FAVORITE);
        idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<Tile> tiles = ((DashboardAdapter) list.getAdapter()).getItems();
        int index = -1;
        // index stays -1 if no tile is titled Lucerne, and tiles.get(-1) then throws; with several
        // matches the last one wins.
        for (int i = 0; i < tiles.size(); i++) if ("Lucerne".equals(tiles.get(i).getTitle())) index = i;
        Tile tile = tiles.get(index);
        View expand = expandButton(list, index);
        assertEquals(View.VISIBLE, expand.getVisibility());
        // Size 1 is collapsed and 2 expanded; the click changes the Tile object in place, so its
        // size is read without an idle().
        assertEquals(1, tile.getTileSize());

        expand.performClick();
        assertEquals(2, tile.getTileSize());
        // Tapping the edit-mode label saves; the assertion checks the server's stored JSON and
        // uses the whole body as the failure message.
        activity.findViewById(R.id.idEditModeLabel).performClick();
        idle();
        assertTrue(favourites(), favourites().contains("\"tile_size\":2"));

        // Edit mode is entered again so the overlay comes back. A second tap takes size 2 back to
        // 1, read from the adapter's current items in case the list was rebuilt.
        activity.setActiveActivity(DrawerItem.EDIT_FAVORITE);
        idle();
        expandButton(list, index).performClick();
        assertEquals(1, ((DashboardAdapter) list.getAdapter()).getItems().get(index).getTileSize());
    }

    /** The expand button of the edit overlay the adapter adds as the tile's last child. */
    private static View expandButton(RecyclerView list, int index) throws InterruptedException {
        // Scrolling first makes a view holder exist for the position;
        // findViewHolderForAdapterPosition returns null for a position without one, and the next
        // line would then throw.
        list.scrollToPosition(index);
        idle();
        ViewGroup tile = (ViewGroup) list.findViewHolderForAdapterPosition(index).itemView;
        // The overlay is taken to be the tile's last child, so a view added after it would make
        // this lookup miss the button.
        return tile.getChildAt(tile.getChildCount() - 1).findViewById(R.id.idExpandImage);
    }

    private static String favourites() throws Exception {
        // Reads the favourites from the server over HTTP, apart from the app's own state, with the
        // logged-in session's device id and api key as headers; an error response makes
        // getInputStream throw.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/v8/favourites.json").openConnection();
        c.setRequestProperty("Weal-Device-ID", String.valueOf(InjectorUtils.getSession().deviceId));
        c.setRequestProperty("Weal-Api-Key", InjectorUtils.getSession().apiKey);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
