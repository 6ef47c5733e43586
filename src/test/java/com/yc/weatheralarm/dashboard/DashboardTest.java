/*
 * Tests the dashboard as it opens after a device login, and provides helpers that
 * EditFavouritesTest reuses. State is set up through the app's own paths: the application's login,
 * AddFavorableUseCase for favourites, and preferences for a simulated location. Tests then open
 * DashboardActivity and read either the adapter's Tile list or the visible text of the whole
 * window. A tile's view is only bound once it is on screen, so tests scroll to it and idle()
 * before reading its text. backendGet reads what the backend stored, sending the session's device
 * id and api key. The last two tests use WaReactiveLocationProvider directly, without a screen.
 */
package com.yc.weatheralarm.dashboard;

import android.Manifest;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.data.BackendDataTest;
import com.yc.weatheralarm.fragments.dashboard.DashboardFragment;
import com.yc.weatheralarm.helpers.DashboardAdapter;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.WarnLevel;
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest;
import com.yc.weatheralarm.model.serviceobjects.FavoriteData;
import com.yc.weatheralarm.repository.WaReactiveLocationProvider;
import com.yc.weatheralarm.usecases.favorites.AddFavorableUseCase;
import com.yc.weatheralarm.util.InjectorUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.PreferenceHelper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard as the program opens it, with the device logged in at the backend stand-in. */
public class DashboardTest extends AppTest {

    /** The device login the app start does. */
    static void login() {
        // blockingSubscribe waits for the login to finish, so later calls already carry the
        // session's device id and key.
        WeatherAlarmApplication.Companion.getInstance().login(false).blockingSubscribe();
    }

    /** A favourite added as the search screens add one (earlier, in another session). */
    static void addFavourite(EntityTypes type, int id) {
        // The ids used in tests map to named places at the backend, for example PointOfInterest 2
        // and 7 show as Bern and Pilatus.
        AddFavoriteRequest request = new AddFavoriteRequest(new FavoriteData(type, id, WarnLevel.ANY, new ArrayList<>()));
        try {
            // runBlocking runs the suspend invoke from Java; the lambda's second parameter is the
            // continuation. Interruption becomes an AssertionError so callers need not declare it.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new AddFavorableUseCase().invoke(request, c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static DashboardActivity open() throws InterruptedException {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waits for the dashboard's loads so the adapter holds its tiles before anything reads
        // them.
        idle();
        return activity;
    }

    static DashboardFragment fragment(DashboardActivity activity) {
        return (DashboardFragment) activity.getSupportFragmentManager().findFragmentByTag("DashboardFragment_tag");
    }

    static List<Tile> tiles(DashboardActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Reads the adapter's items, which include tiles whose views are not bound yet.
        return ((DashboardAdapter) list.getAdapter()).getItems();
    }

    /** Titles of the favourite tiles, in order. */
    static List<String> favourites(DashboardActivity activity) {
        List<String> out = new ArrayList<>();
        for (Tile t : tiles(activity)) {
            // Keeps favourite tile types only; location and other tiles are skipped.
            if (t.getTileType().isFavorite()) out.add(t.getTitle());
        }
        return out;
    }

    static List<String> texts(View view, List<String> out) {
        // A subtree that is not VISIBLE is skipped whole, so INVISIBLE or GONE text never matches.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are dropped: a tree holding "Bern", "" and "12°" gives [Bern, 12°].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    static String shown(DashboardActivity activity) {
        // The list's toString joins the texts, so contains() can test for any one of them.
        return texts(activity.getWindow().getDecorView(), new ArrayList<>()).toString();
    }

    /** GET from the backend stand-in as this device. */
    static String backendGet(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/" + path).openConnection();
        // Same identity headers as the app's requests, so the backend answers with this device's
        // data.
        c.setRequestProperty("Weal-Device-ID", String.valueOf(InjectorUtils.getSession().deviceId));
        c.setRequestProperty("Weal-Api-Key", InjectorUtils.getSession().apiKey);
        // try-with-resources closes the stream; the body is decoded as UTF-8.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void favouriteTilesFromBackend() throws Exception {
        login();
        addFavourite(EntityTypes.PointOfInterest, 2);
        addFavourite(EntityTypes.PointOfInterest, 7);
        DashboardActivity activity = open();
        // in the stand-in's order (tests of one run share the device: other favourites may stand before them)
        List<String> favourites = favourites(activity);
        // Example: [X, Bern, Pilatus] gives 1 >= 0 and 1 < 2; if Pilatus is absent its -1 fails
        // the second check.
        assertTrue(favourites.toString(), favourites.indexOf("Bern") >= 0 && favourites.indexOf("Bern") < favourites.indexOf("Pilatus"));
        // scrolled to, the tile shows its forecast from the stand-in
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).scrollToPosition(tiles(activity).size() - 1);
        // Lets the scrolled-in tile bind and load its forecast before the text is read.
        idle();
        String shown = shown(activity);
        assertTrue(shown, shown.contains("Bern") && shown.contains("°"));
    }

    /** An event and a water-station favourite show as their tiles with their data. */
    @Test
    public void eventAndWaterFavouriteTiles() throws Exception {
        login();
        addFavourite(EntityTypes.Event, 202);
        addFavourite(EntityTypes.WaterMeasurementStation, 104);
        DashboardActivity activity = open();
        for (Tile.Type type : new Tile.Type[]{Tile.Type.EVENT, Tile.Type.WATER}) {
            List<Tile> tiles = tiles(activity);
            // Counts up to the first tile of the type; if there is none it stops at tiles.size().
            int i = 0;
            while (i < tiles.size() && tiles.get(i).getTileType() != type) i++;
            ((RecyclerView) activity.findViewById(R.id.recyclerView)).scrollToPosition(i);
            idle();
            // Read again after each scroll, since other tiles have come into view.
            String shown = shown(activity);
            // the event with its place, the station with its water temperature
            assertTrue(shown, type == Tile.Type.EVENT ? shown.contains("Zermatt Mountain Marathon, Zermatt,")
                    : shown.contains("Lake Lugano") && shown.matches("(?s).*\\d°.*"));
        }
    }

    @Test
    public void alarmBannersFromBackend() throws Exception {
        login();
        DashboardActivity activity = open();
        String shown = shown(activity);
        // the stand-in's info alarms for the device's group
        assertTrue(shown, shown.contains("Maintenance") && shown.contains("New feature"));
    }

    /** The device stands in Zurich (the app's own location simulation; Play services location is absent here). */
    static void inZurich() {
        // Both location permissions are granted so the dashboard takes its location path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The simulation flag and the coordinates are stored as preferences, the coordinates as
        // strings.
        PreferenceHelper.putBoolean(RuntimeEnvironment.getApplication(), "cl_simulation_enabled", true);
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "cl_simulation_lat", "47.3769");
        PreferenceHelper.putString(RuntimeEnvironment.getApplication(), "cl_simulation_long", "8.5417");
    }

    @Test
    public void currentLocationTile() throws Exception {
        inZurich();
        login();
        DashboardActivity activity = open();
        Tile first = null;
        // Keeps the last current-location tile found; only its presence is checked.
        for (Tile t : tiles(activity)) if (t.getTileType() == Tile.Type.CURRENT_LOCATION) first = t;
        // The message lists all tiles when none is of the current-location type.
        assertTrue(String.valueOf(tiles(activity)), first != null);
        String shown = shown(activity);
        assertTrue(shown, shown.contains("Zurich"));
    }

    /** Without location permission the location flows end: no update, one null location. */
    @Test
    public void locationFlowsWithoutPermission() throws Exception {
        WaReactiveLocationProvider provider = new WaReactiveLocationProvider(RuntimeEnvironment.getApplication());
        // toList collects every emitted item, so an empty list means the flow completed without an
        // update; the raw Flow cast fits the generic signature.
        assertEquals(List.of(), BackendDataTest.await((s, c) -> FlowKt.toList((Flow) provider.locationFlow(c), new ArrayList<>(), c)));
        // getLocation must emit exactly one value, and that value is null.
        assertEquals(Collections.singletonList(null), BackendDataTest.await((s, c) -> FlowKt.toList(provider.getLocation(), new ArrayList<>(), c)));
    }

    /** A fix west of Greenwich (Lisbon) reaches the location stream's subscribers. */
    @Test
    public void westernFixReachesSubscribers() throws Exception {
        WaReactiveLocationProvider provider = new WaReactiveLocationProvider(RuntimeEnvironment.getApplication());
        // Reflection reaches the private factory that builds a LocationCallback bound to an
        // emitter.
        java.lang.reflect.Method listener = WaReactiveLocationProvider.class.getDeclaredMethod("getLocationListener", ObservableEmitter.class);
        listener.setAccessible(true);
        Location lisbon = new Location("gps");
        lisbon.setLatitude(38.72);
        // A negative longitude is used to show a western fix is passed on unchanged.
        lisbon.setLongitude(-9.14);
        // test() subscribes at once, so create's lambda delivers the result immediately;
        // assertValue needs exactly one value, the same location.
        Observable.<Location>create(e -> ((LocationCallback) listener.invoke(provider, e))
                .onLocationResult(LocationResult.create(List.of(lisbon)))).test().assertValue(lisbon);
    }
}
