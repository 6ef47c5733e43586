/*
 * Opens each search screen the way its caller does, sets a query where one is needed, and checks
 * the rows shown or the favourites the backend records. Screens with a companion starter are
 * started from a caller activity, and the queued intent is taken from the caller's shadow; the
 * others get the intent searchIntent builds. type sets the search box text and idles. row finds a
 * result by title text among the RecyclerView's attached children and fails with everything shown.
 * Favourites are checked through backend.favourites(), whose entries the assertions match as
 * type:id strings.
 */
package com.yc.weatheralarm.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.weatheralarm.detail.ScreenTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.EventFavouriteSearchActivity;
import com.yc.weatheralarm.activities.EventSearchActivity;
import com.yc.weatheralarm.activities.PoiFavouriteSearchActivity;
import com.yc.weatheralarm.activities.PoiSearchActivity;
import com.yc.weatheralarm.activities.SearchActivity;
import com.yc.weatheralarm.activities.WaterStationsFavouriteSearchActivity;
import com.yc.weatheralarm.activities.WaterStationsSearchActivity;
import com.yc.weatheralarm.activities.map.MapRegionActivity;
import com.yc.weatheralarm.activities.search.compose.SearchActivityCompose;
import com.yc.weatheralarm.activities.search.compose.SearchModel;
import com.yc.weatheralarm.activities.search.compose.SearchViewModel;
import com.yc.weatheralarm.activities.search.compose.UiState;
import com.yc.weatheralarm.model.helper.SearchEntityType;
import com.yc.weatheralarm.navigation.deeplink.DeepLinkHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The searches opened as their callers open them, answered by the backend stand-in. */
public class SearchScreensTest extends ScreenTest {

    /** The intent the personal-alarm and dashboard fragments build (their companions take a Fragment or Context). */
    private static Intent searchIntent(Class<?> cls) {
        // search_text is put as an explicit null so the key exists without a value; the cast is
        // needed because a bare null matches several putExtra overloads.
        return new Intent(RuntimeEnvironment.getApplication(), cls).setAction(Intent.ACTION_SEARCH)
                .putExtra("search_text", (String) null);
    }

    /**
     * Returns the activity so the call can nest inside open and assertShows; with submit false the
     * search starts from the box's text listener.
     */
    private static Activity type(Activity activity, String query) throws Exception {
        ((SearchView) activity.findViewById(R.id.idLocationSearchBox)).setQuery(query, false);
        idle();
        return activity;
    }

    /** The row of the result list whose title contains the text. */
    private static View row(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.idLocationList);
        // Only attached children are searched and the first match wins, so a row scrolled out of
        // view is reported as not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.idLocationSearchTextItemTitle);
            if (title != null && title.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not listed: " + ScreenTest.shown(activity));
    }

    @Test
    public void dashboardSearchFindsPoiAndAddsItToFavourites() throws Exception {
        Activity dashboard = caller();
        SearchActivity.startForResultAsSearch(dashboard);
        Activity search = type(open(shadowOf(dashboard).getNextStartedActivity()), "Luz");
        row(search, "Lucerne").findViewById(R.id.idFavoriteStar).performClick();
        idle();
        // The star in the Lucerne row saves that place, expected as PointOfInterest:3 in the
        // backend's list, which is printed as the failure message.
        assertTrue(backend.favourites().toString(), backend.favourites().stream().anyMatch(f -> f.equals("PointOfInterest:3")));
    }

    /** Without a location the dashboard's search lists the maps; the regions row opens the regions map. */
    @Test
    public void dashboardSearchWithoutLocationOpensRegionsMap() throws Exception {
        Activity dashboard = caller();
        SearchActivity.startForResultAsSearch(dashboard);
        Activity search = open(shadowOf(dashboard).getNextStartedActivity());
        // With no location typed or known, the list holds map entries; the row is found by the
        // localised Map_Storms_Title string.
        row(search, search.getString(R.string.Map_Storms_Title)).performClick();
        // Reading the next started intent checks where the click navigates without starting
        // MapRegionActivity.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(MapRegionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void composeSearchListsResultsAndAddsFavourite() throws Exception {
        Activity caller = caller();
        SearchActivityCompose.startForResultAsSearch(caller);
        SearchActivityCompose search = open(shadowOf(caller).getNextStartedActivity());
        SearchViewModel viewModel = new ViewModelProvider(search).get(SearchViewModel.class);
        viewModel.updateSearchQuery("Bern");
        idle();
        assertShows(search, "Bern, Switzerland");
        // Picks the first Location result from the state's data; get() fails the test if there is
        // none.
        SearchModel bern = ((UiState.SearchResult) viewModel.getUiState().getValue()).getData().stream()
                .filter(m -> m.getEntityTypes() == SearchEntityType.Location).findFirst().get();
        viewModel.addToFavourite(bern);
        idle();
        // Saved through the view model directly, the Location result shows up in the backend as
        // PointOfInterest:2.
        assertTrue(backend.favourites().toString(), backend.favourites().stream().anyMatch(f -> f.equals("PointOfInterest:2")));
    }

    /** A search link's query is searched as the screen opens. */
    @Test
    public void searchLinkSearchesItsQuery() throws Exception {
        // The helper parses the link and builds the destination intent, so the search opens with
        // the query applied and the event it finds is expected on screen.
        Intent link = DeepLinkHelper.createDeepLink(Uri.parse("https://alerts.example/search?query=Zermatt")).buildFinalDestinationIntent();
        assertShows(open(link), "Zermatt Mountain Marathon");
    }

    @Test
    public void poiSearchesListPois() throws Exception {
        // The POI searches list nothing until a query is typed; the favourite search is started
        // with a null second argument.
        assertShows(type(open(searchIntent(PoiSearchActivity.class)), "Zerm"), "Zermatt");
        Activity dashboard = caller();
        PoiFavouriteSearchActivity.Companion.startForResult(dashboard, null);
        assertShows(type(open(shadowOf(dashboard).getNextStartedActivity()), "Zerm"), "Zermatt");
    }

    @Test
    public void eventSearchesListEvents() throws Exception {
        Activity dashboard = caller();
        EventSearchActivity.startEventForResult(dashboard);
        // The event searches show the event without any query being typed.
        assertShows(open(shadowOf(dashboard).getNextStartedActivity()), "Open-air by the lake");
        EventFavouriteSearchActivity.startEventForResult(dashboard);
        assertShows(open(shadowOf(dashboard).getNextStartedActivity()), "Open-air by the lake");
    }

    @Test
    public void waterStationSearchesListStations() throws Exception {
        // The water station searches also list stations without a typed query, unlike the POI
        // searches.
        assertShows(open(searchIntent(WaterStationsSearchActivity.class)), "Aare - Bern");
        Activity dashboard = caller();
        WaterStationsFavouriteSearchActivity.Companion.startForResult(dashboard, null);
        assertShows(open(shadowOf(dashboard).getNextStartedActivity()), "Aare - Bern");
    }
}
