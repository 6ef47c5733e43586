/*
 * Robolectric tests drive the search screens and check their visible text and view-model state.
 * Each screen test starts search from a caller activity and opens the intent that call produced.
 * It then changes the query or filter and calls idle() before reading the screen with shown() or
 * reading the view model's UiState. The filter and nearby cases go through SearchViewModel
 * directly, and the empty-message case goes through the SearchView widget of SearchActivity. The
 * last test only round-trips a SearchResult through an Intent parcel.
 */
package com.yc.weatheralarm.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import androidx.lifecycle.ViewModelProvider;

import com.yc.weatheralarm.detail.ScreenTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.SearchActivity;
import com.yc.weatheralarm.activities.search.compose.SearchActivityCompose;
import com.yc.weatheralarm.activities.search.compose.SearchViewModel;
import com.yc.weatheralarm.activities.search.compose.UiState;
import com.yc.weatheralarm.model.EntityInfo;
import com.yc.weatheralarm.model.helper.SearchEntityType;
import com.yc.weatheralarm.model.helper.SearchResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Query and filter rules of the search. */
public class SearchRulesTest extends ScreenTest {

    /**
     * The query Bern yields "Aare - Bern", and filtering to Location hides it, so that result is
     * expected not to be of Location type.
     */
    @Test
    public void filterShowsOneTypeIgnoresAbsentTypesAndClearsOnSecondTap() throws Exception {
        Activity caller = caller();
        SearchActivityCompose.startForResultAsSearch(caller);
        SearchActivityCompose search = open(shadowOf(caller).getNextStartedActivity());
        // The provider is keyed on the opened activity, so the calls below reach the same
        // view-model instance that the screen observes.
        SearchViewModel viewModel = new ViewModelProvider(search).get(SearchViewModel.class);
        viewModel.updateSearchQuery("Bern");
        idle();
        assertTrue(ScreenTest.shown(search).contains("Aare - Bern"));

        viewModel.filterClicked(SearchEntityType.Location);
        idle();
        assertFalse(ScreenTest.shown(search).contains("Aare - Bern"));

        // a type no result has shows every result
        viewModel.filterClicked(SearchEntityType.Event);
        idle();
        assertTrue(ScreenTest.shown(search).contains("Aare - Bern"));

        // tapping the selected filter again clears it
        viewModel.filterClicked(SearchEntityType.Location);
        // After Event replaced it, the first tap selects Location again and the second tap on the
        // same type clears it, leaving a null filter.
        viewModel.filterClicked(SearchEntityType.Location);
        idle();
        // The cast relies on the state still being a SearchResult while the query Bern is set.
        assertEquals(null, ((UiState.SearchResult) viewModel.getUiState().getValue()).getSelectedFilter());
        assertTrue(ScreenTest.shown(search).contains("Aare - Bern"));
    }

    /** Without a location the empty query's nearby list stops loading (it is empty). */
    @Test
    public void emptyQueryWithoutLocationStopsLoading() throws Exception {
        Activity caller = caller();
        SearchActivityCompose.startForResultAsSearch(caller);
        SearchActivityCompose search = open(shadowOf(caller).getNextStartedActivity());
        SearchViewModel viewModel = new ViewModelProvider(search).get(SearchViewModel.class);
        idle();
        // The state is passed as the failure message, so a wrong state type is printed when the
        // check fails.
        assertTrue(String.valueOf(viewModel.getUiState().getValue()), viewModel.getUiState().getValue() instanceof UiState.NearbySearch);
    }

    @Test
    public void typedQueryWithoutResultsShowsTheEmptyMessage() throws Exception {
        Activity dashboard = caller();
        SearchActivity.startForResultAsSearch(dashboard);
        Activity search = open(shadowOf(dashboard).getNextStartedActivity());
        ((SearchView) search.findViewById(R.id.idLocationSearchBox)).setQuery("Qwxz", false);
        idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyResultLayout).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.idLocationList).getVisibility());
        assertTrue(ScreenTest.shown(search).contains("Qwxz"));
    }

    /** A result handed back through an intent keeps its canton and coordinates. */
    @Test
    public void resultKeepsCantonAndCoordinatesThroughParcel() {
        SearchResult bern = new SearchResult(new EntityInfo());
        bern.canton = "BE";
        bern.latitude = 46.95;
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("search_result", bern).writeToParcel(parcel, 0);
        // Rewinding to position 0 makes createFromParcel read from the start of what writeToParcel
        // just wrote.
        parcel.setDataPosition(0);
        SearchResult read = Intent.CREATOR.createFromParcel(parcel).getParcelableExtra("search_result");
        assertEquals("BE", read.canton);
        // A delta of 0 demands that the latitude survives the parcel exactly.
        assertEquals(46.95, read.latitude, 0);
    }
}
