/*
 * Drives ChooseEventDateViewModel directly, with no screen. It fills in the dates to choose from,
 * sets a favourite id and lets queued work run, then reads the built rows. It then toggles one
 * date on and off. The rows put a header before each month's dates, and datesChanged compares the
 * current selection with the starting one.
 */
package com.yc.weatheralarm.detail;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.ChooseEventDateViewModel;
import com.yc.weatheralarm.model.EventDateItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date choice of an event: rows under month headers, toggling dates and telling whether anything changed. */
public class EventDateChoiceRulesTest extends AppTest {

    /**
     * clear() drops the current time so only the set year, month, day and 18:00 remain. The month
     * argument is 1-based and is shifted for Calendar's 0-based months.
     */
    private static Date day(int month, int day) {
        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("Europe/Zurich"));
        c.clear();
        c.set(2031, month - 1, day, 18, 0);
        return c.getTime();
    }

    @Test
    public void datesComeUnderMonthHeadersAndToggleBackToUnchanged() throws Exception {
        ChooseEventDateViewModel viewModel = new ChooseEventDateViewModel();
        Date may3 = day(5, 3), may9 = day(5, 9), june2 = day(6, 2);
        viewModel.getEventDatesToChooseFrom().add(new Pair<>(may3, false));
        viewModel.getEventDatesToChooseFrom().add(new Pair<>(may9, false));
        viewModel.getEventDatesToChooseFrom().add(new Pair<>(june2, false));
        // The rows are read only after the favourite id is set and idle() has let queued work
        // finish.
        viewModel.setFavoriteId(0);
        idle();

        List<EventDateItem> rows = viewModel.getAvailableDates().getValue();
        List<Boolean> headers = new ArrayList<>();
        for (EventDateItem row : rows) {
            headers.add(row.isHeader());
        }
        // May 3 and May 9 share one header and June 2 gets its own, giving five rows with June's
        // date at index 4.
        assertEquals(List.of(true, false, false, true, false), headers);
        assertEquals(june2, rows.get(4).getDate());
        assertTrue(viewModel.getSelectedDates().isEmpty());

        // Row 2 is May 9, because row 0 is May's header.
        viewModel.selectDate(rows.get(2));
        assertEquals(List.of(may9), viewModel.getSelectedDates());
        assertTrue(viewModel.getDatesChanged().getValue());

        // Toggles the same row again, read fresh from the list. This empties the selection and
        // sets datesChanged back to false, since the selection now matches the start.
        viewModel.selectDate(viewModel.getAvailableDates().getValue().get(2));
        assertTrue(viewModel.getSelectedDates().isEmpty());
        assertFalse(viewModel.getDatesChanged().getValue());
    }
}
