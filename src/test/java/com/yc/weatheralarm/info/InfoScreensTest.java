/*
 * Drives the info-related screens through Robolectric. Each test opens an activity with the
 * inherited open helper, clicks views or texts, and reads the Intent the screen asked to start
 * from the activity's shadow. Where a flow continues, that Intent is handed back to open, so the
 * next screen gets the extras the previous one put in. The last two tests also leave the screens:
 * one reads the repository's location observable, and the other reads the app language stored in
 * preferences.
 */
package com.yc.weatheralarm.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.EmergencyNumbersActivity;
import com.yc.weatheralarm.activities.InfoActivity;
import com.yc.weatheralarm.activities.LegalActivity;
import com.yc.weatheralarm.activities.PreventionDetailListActivity;
import com.yc.weatheralarm.activities.PreventionTipsActivity;
import com.yc.weatheralarm.activities.RecommendActivity;
import com.yc.weatheralarm.activities.ThresholdsActivity;
import com.yc.weatheralarm.activities.compose.textforecast.TextForecastActivityCompose;
import com.yc.weatheralarm.activities.debugmenu.DebugMenuActivity;
import com.yc.weatheralarm.repository.LocationRepository;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ui.PreferenceHelper;

/** The info screens as the drawer's info entry opens them. */
public class InfoScreensTest extends AppTest {

    @Test
    public void infoListsItsEntriesAndOpensEach() throws Exception {
        InfoActivity info = open(InfoActivity.class, null);
        // The FAQ title must already be on screen before any entry is clicked.
        assertTrue(texts(info.getWindow().getDecorView()).contains(info.getString(R.string.Info_FAQ_Title)));
        // Each row pairs an entry's string resource with the activity it must start; the Object
        // array is why the casts below are needed.
        Object[][] entries = {
                {R.string.Info_Thresholds, ThresholdsActivity.class},
                {R.string.Info_EmergencyNumbers_Title, EmergencyNumbersActivity.class},
                {R.string.Info_Impressum_Title, LegalActivity.class}};
        for (Object[] entry : entries) {
            clickText(info.getWindow().getDecorView(), info.getString((Integer) entry[0]));
            idle();
            // getNextStartedActivity removes the Intent it returns, so each pass sees only what
            // its own click started.
            Intent next = shadowOf(info).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void preventionTipsOpenTheirDetailsAndTheEmergencyNumbers() throws Exception {
        PreventionTipsActivity tips = open(PreventionTipsActivity.class, null);
        ListView list = tips.findViewById(R.id.idList);
        // Header views count as children of the ListView, so the child at the header count is the
        // first tip row, as long as the list is not scrolled.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        Intent detail = shadowOf(tips).getNextStartedActivity();
        assertEquals(PreventionDetailListActivity.class.getName(), detail.getComponent().getClassName());
        // Handing the detail Intent to open gives the details screen the tip's extras; more than
        // one text shows that it filled its content.
        PreventionDetailListActivity measures = open(PreventionDetailListActivity.class, detail);
        assertTrue(texts(measures.getWindow().getDecorView()).size() > 1);

        // The emergency numbers button is reached from the same tips screen, and its Intent is
        // opened the same way.
        tips.findViewById(R.id.emergencyNumbersButton).performClick();
        Intent next = shadowOf(tips).getNextStartedActivity();
        EmergencyNumbersActivity numbers = open(EmergencyNumbersActivity.class, next);
        // The European number is expected as the literal 112, a space-dash-space separator and the
        // localized title.
        assertTrue(texts(numbers.getWindow().getDecorView())
                .contains("112 - " + numbers.getString(R.string.Emergency_EuropeanEmergency_Title)));
    }

    @Test
    public void aRecycledPreventionTipRowOpensTheTipItNowShows() throws Exception {
        PreventionTipsActivity tips = open(PreventionTipsActivity.class, null);
        ListView list = tips.findViewById(R.id.idList);
        View row = list.getChildAt(list.getHeaderViewsCount());
        // The cast holds only while the list has header or footer views; the wrapped adapter
        // counts positions without them, so position 1 is the second tip.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        adapter.getView(1, row, list).performClick(); // the first tip's row reused for the second tip
        Intent detail = shadowOf(tips).getNextStartedActivity();
        // The second tip's category is expected, so the click must follow the position the row was
        // last bound to, not the one it was first made for.
        assertEquals("precipitation", detail.getStringExtra("prevention_tip_category"));
    }

    @Test
    public void fiveTapsOnTheRecommendTitleOpenTheDebugMenuWhoseLocationSwitchSimulatesTheLocation() throws Exception {
        RecommendActivity recommend = open(RecommendActivity.class, null);
        View title = recommend.findViewById(R.id.idRecommendTitle);
        // Exactly five taps are made; the test shows that five are enough, not that fewer fail.
        for (int i = 0; i < 5; i++) {
            title.performClick();
        }
        idle();
        Intent next = shadowOf(recommend).getNextStartedActivity();
        assertEquals(DebugMenuActivity.class.getName(), next.getComponent().getClassName());

        // The switch is turned on before the coordinates are typed, and the values are read only
        // after the subscription below.
        DebugMenuActivity debug = open(DebugMenuActivity.class, next);
        ((CompoundButton) debug.findViewById(R.id.locationTestSwitch)).setChecked(true);
        ((EditText) debug.findViewById(R.id.latitude)).setText("46.5");
        ((EditText) debug.findViewById(R.id.longitude)).setText("7.25");
        List<Location> locations = new ArrayList<>();
        // Every emission of the repository's observable is added to the list; the subscription is
        // not disposed here.
        LocationRepository.INSTANCE.getLocationObservable().subscribe(locations::add);
        idle();
        // The first emission must carry the typed coordinates; if nothing was emitted, get(0)
        // throws and the test fails.
        Location location = locations.get(0);
        assertEquals(46.5, location.getLatitude(), 1e-9);
        assertEquals(7.25, location.getLongitude(), 1e-9);
    }

    @Test
    @Config(qualifiers = "h2000dp") // a tall screen composes every region of the list
    public void textForecastShowsEachRegionsForecastFromTheBackendInTheAppLanguage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setString(app, "WALANGUAGE", app.getString(R.string.deutsch)); // as the language screen stores it
        TextForecastActivityCompose forecast = open(TextForecastActivityCompose.class, null);
        String north = forecast.getString(R.string.Text_Forecast_North);
        // Runs at most ten idle passes and stops early once the north region's title is shown.
        for (int i = 0; i < 10 && !texts(forecast.getWindow().getDecorView()).contains(north); i++) {
            idle(); // the outlook, the favourites and the map frames load one after the other
        }
        clickText(forecast.getWindow().getDecorView(), north);
        idle();
        List<String> texts = texts(forecast.getWindow().getDecorView());
        // The prefix with its en dash is the German heading that follows from the language stored
        // above; on failure, the message lists every text on screen.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Prognose – ")));
    }
}
