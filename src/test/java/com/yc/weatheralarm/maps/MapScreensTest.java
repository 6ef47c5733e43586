/*
 * Drives each map screen through Robolectric from the intent the program itself builds (an entry
 * point's start method called on a bare caller, or a deep link), then inspects the map, dialogs
 * and lists the screen produces. Intents come from started or deepLink, openScreen creates the
 * activity named in the intent's component, find walks the decor view tree for the MapView or
 * another view type, and tap and dialogOn turn a LatLng into a touch through the map's projection.
 * Radar tests pause the ShadowChoreographer before any screen opens, so playback moves only when
 * idle() advances the looper clock. Assertions compare polygon, marker and overlay counts and
 * positions with the backend's fixed data.
 */
package com.yc.weatheralarm.maps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.debugmenu.DebugMenuActivity;
import com.yc.weatheralarm.activities.map.FloodMapActivityV3;
import com.yc.weatheralarm.activities.map.LiveCamMapActivity;
import com.yc.weatheralarm.activities.map.MapLightningActivityV2;
import com.yc.weatheralarm.activities.map.MapFireActivity;
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2;
import com.yc.weatheralarm.activities.map.WaterStationsMapActivity;
import com.yc.weatheralarm.fragments.map.MapRadarPlayer;
import com.yc.weatheralarm.navigation.deeplink.DeepLinkHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each map screen, opened as the program opens it, puts the backend stand-in's data on the map (stand-in). */
public class MapScreensTest extends AppTest {

    /**
     * Opens the screen and returns the map of the first MapView found in its window.
     */
    private static GoogleMap open(Intent intent) throws Exception {
        return mapView(intent).getMap();
    }

    /**
     * Searches depth-first from the decor view and returns null when the screen has no MapView, so
     * a caller then fails on its first use of the result.
     */
    private static MapView mapView(Intent intent) throws Exception {
        return find(openScreen(intent).getWindow().getDecorView());
    }

    /** The screen the intent starts, created as the program creates it, with its first data loaded. */
    @SuppressWarnings("unchecked")
    private static Activity openScreen(Intent intent) throws Exception {
        // The activity class is read from the intent's component, so the intent must name its
        // target class explicitly or this line throws.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its layout
        // exists before the looper is idled.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // A second idle() lets work queued during the first one run too, so the returned screen
        // already shows its first data.
        idle();
        idle();
        return activity;
    }

    /** A finger on the map view at the place. */
    private static void tap(MapView view, LatLng place) throws Exception {
        // The projection converts the place into pixels for the current camera, so the same place
        // maps to a different pixel after a zoom or pan.
        android.graphics.Point at = view.getMap().getProjection().toScreenLocation(place);
        touch(view, at.x, at.y);
    }

    /** A finger on the map view at the place: the texts of the dialog this opens. */
    private static List<String> dialogOn(MapView view, LatLng place) throws Exception {
        // The latest dialog is noted before the tap so that a dialog left from an earlier tap is
        // not taken for the new one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        tap(view, place);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog opens", dialog != before && dialog.isShowing());
        List<String> texts = texts(dialog.getWindow().getDecorView());
        // Dismissed so it no longer shows during later taps and becomes the next call's "before"
        // dialog.
        dialog.dismiss();
        return texts;
    }

    /** The intent a map entry starts from a screen of the program (here a bare activity stands for the dashboard). */
    private static Intent started(java.util.function.Consumer<Activity> start) {
        // A bare Activity is the caller; its shadow records the intent the entry point starts
        // instead of launching it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        // Null when the entry point started nothing; openScreen would then fail on it.
        return shadowOf(caller).getNextStartedActivity();
    }

    private static Intent deepLink(String type) {
        // The map type travels as a query parameter; DeepLinkHelper resolves the URI into the
        // intent of the screen it routes to.
        return DeepLinkHelper.createDeepLink(Uri.parse("https://alerts.example/map?type=" + type)).buildFinalDestinationIntent();
    }

    /** Opens the list deep link's screen and counts the rows its list adapter holds (LivecamListAdapter, WaterStationsListAdapter). */
    private static int listRows(String path, Class<?> adapterClass) throws Exception {
        // Same route as deepLink, but the list is named by the URI's path rather than by a type
        // parameter.
        Activity activity = openScreen(DeepLinkHelper.createDeepLink(Uri.parse("https://alerts.example/" + path)).buildFinalDestinationIntent());
        androidx.recyclerview.widget.RecyclerView list = findList(activity.getWindow().getDecorView(), adapterClass);
        assertEquals(list.getWidth(), find((View) list.getParent(), com.yc.weatheralarm.view.detailfloatingbutton.BaseFloatingLayout.class).getWidth()); // the sort menu's labels get the list's width
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static androidx.recyclerview.widget.RecyclerView findList(View view, Class<?> adapterClass) {
        // A RecyclerView counts only when its adapter is of the given class, so other lists on the
        // screen are passed over.
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && adapterClass.isInstance(((androidx.recyclerview.widget.RecyclerView) view).getAdapter())) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        // Children are searched in order and depth-first; the first match is returned, null when
        // there is none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findList(((ViewGroup) view).getChildAt(i), adapterClass);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static MapView find(View view) {
        return find(view, MapView.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View view, Class<T> cls) {
        // The root itself matches first, then its children depth-first in order, so with two views
        // of the type the one earlier in the tree is returned.
        if (cls.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Opens a radar screen and checks what its player shows while it plays: the frame on the map (one ground overlay
     * over the frames' area), every frame of the stand-in in the player, and the frame time moving on. The player
     * replays its frames without end; Robolectric's default Choreographer runs each next frame at once (it moves the
     * clock itself), so a looper idle would never end. Paused, frames follow the looper clock that idle() moves.
     */
    @SuppressWarnings("unchecked")
    private void radar(Intent intent, LatLngBounds area, int frames, int imageWidth) throws Exception {
        // Paused before the activity is created, so playback that starts during creation already
        // follows the looper clock.
        ShadowChoreographer.setPaused(true);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        View screen = open(cls, intent).getWindow().getDecorView();
        MapRadarPlayer player = find(screen, MapRadarPlayer.class);
        Set<String> times = new HashSet<>();
        // Three idles, each recording the frame time label; the set keeps only distinct labels, so
        // two or more entries mean the label changed at least once.
        for (int i = 0; i < 3; i++) {
            idle();
            times.add(player.getBinding().mapFrameTime.getText().toString());
        }
        List<GroundOverlay> overlays = find(screen).getMap().getGroundOverlays();
        // At the sampled moment exactly one ground overlay may be on the map, and it must cover
        // exactly the given bounds.
        assertEquals(1, overlays.size());
        assertEquals(area, overlays.get(0).getBounds());
        // The bitmap width tells the frame resolution: 192 px for precipitation, 96 px for
        // lightning.
        assertEquals(imageWidth, overlays.get(0).getImage().getBitmap().getWidth());
        assertEquals("frames in the player", frames, player.getMapFrameDrawables().size());
        // Passes only if the player is still playing after the three idles and the label took at
        // least two values.
        assertTrue("playing: " + times, player.isPlaying() && times.size() >= 2);
    }

    /** Region polygons (the stand-in's regions are closed 5-point boxes) and how many fill colours they show. */
    private static List<Polygon> regions(GoogleMap map) {
        // Only polygons with exactly five points, a closed box whose last point repeats its first,
        // count as regions; other shapes on the map are left out.
        return map.getPolygons().stream().filter(p -> p.getPoints().size() == 5).collect(Collectors.toList());
    }

    private static long fills(List<Polygon> regions) {
        // Counts distinct fill colours: one for regions without alarm plus one per distinct level,
        // so levels 4, 3, 2 and 2 give 1 + 3 = 4.
        return regions.stream().map(Polygon::getFillColor).distinct().count();
    }

    private static boolean hasMarkerAt(GoogleMap map, double lat, double lng) {
        for (Marker m : map.getMarkers()) {
            // A marker matches within 0.001 degrees on both axes, about a hundred metres in
            // latitude, so rounded coordinates still match.
            if (Math.abs(m.getPosition().latitude - lat) < 1e-3 && Math.abs(m.getPosition().longitude - lng) < 1e-3) return true;
        }
        return false;
    }

    /** Precipitation: 13 past, 18 short-term and 21 hourly frames, in high resolution (192 px), over its wider area. */
    @Test
    public void precipitationMapPlaysTheRadarFrames() throws Exception {
        // 52 frames are 13 past + 18 short-term + 21 hourly.
        radar(started(MapPrecipitationActivityV2::start),
                new LatLngBounds(new LatLng(43.42, 1.64), new LatLng(49.79, 14.79)), 52, 192);
    }

    /** Lightning: the last hour's 12 frames (96 px) over Switzerland. */
    @Test
    public void lightningMapFromDeepLinkPlaysTheLightningFrames() throws Exception {
        radar(deepLink("lightning"),
                new LatLngBounds(new LatLng(45.18, 4.93), new LatLng(48.36, 11.5)), 12, 96);
    }

    /** The debug menu's lightning test switch, tapped: the lightning map plays the stand-in's test frames. */
    @Test
    public void debugSwitchMakesTheLightningMapLoadTheTestFrames() throws Exception {
        // The switch is clicked on its own screen first; the lightning screen opened afterwards
        // must pick up the setting.
        open(DebugMenuActivity.class, null).findViewById(R.id.lightningTestSwitch).performClick();
        // Paused only now, before the lightning screen starts its playback; the debug menu has no
        // player.
        ShadowChoreographer.setPaused(true);
        MapRadarPlayer player = find(open(MapLightningActivityV2.class, deepLink("lightning")).getWindow().getDecorView(), MapRadarPlayer.class);
        idle();
        assertEquals(12, player.getMapFrameDrawables().size());
        // Every frame's URL must carry the test parameter, so no frame of the regular list is
        // among them.
        assertTrue(player.getMapFrameDrawables().keySet().stream().allMatch(f -> f.getUrl().contains("test=1")));
    }

    /** The stand-in's meteo alarms (levels 4, 3, 2 and 2) colour four of the nine regions by level. */
    @Test
    public void stormMapFromDeepLinkShowsTheMeteoRegionsWithTheirAlarms() throws Exception {
        // Nine five-point polygons, four of them in alarm colours.
        List<Polygon> regions = regions(open(deepLink("storm")));
        assertEquals(9, regions.size());
        assertEquals("plain fill and three alarm levels", 4, fills(regions));
    }

    /** The fire alarms (levels 4 and 3) colour two of the four fire regions. */
    @Test
    public void fireMapShowsTheFireRegionsWithTheirAlarms() throws Exception {
        List<Polygon> regions = regions(open(started(MapFireActivity::start)));
        assertEquals(4, regions.size());
        assertEquals("plain fill and two alarm levels", 3, fills(regions));
    }

    /** Zoomed in to Ticino (zoom 9), the fire map shows the alarm marker of Sottoceneri's fire alarm. */
    @Test
    public void fireMapZoomedInShowsTheAlarmMarkers() throws Exception {
        GoogleMap map = open(started(MapFireActivity::start));
        // The camera is moved directly and idle() lets the screen react to the new zoom before its
        // markers are read.
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(46.2, 8.9), 9));
        idle();
        // Alarm markers are told apart by their tag "alarm"; at least one must lie in the box
        // around Sottoceneri.
        assertTrue(map.getMarkers().stream().anyMatch(m -> "alarm".equals(m.getTag())
                && new LatLngBounds(new LatLng(45.80, 8.80), new LatLng(46.15, 9.20)).contains(m.getPosition())));
    }

    /**
     * A finger on a region with an alarm (its middle) shows the region's alarm dialog: storm (Central Switzerland,
     * thunderstorms; from zoom 9 also on its alarm marker), fire (Sottoceneri, its measures and since when) and flood
     * (Lake Zurich, its name in the header).
     */
    @Test
    public void aTapOnAnAlarmRegionShowsItsAlarms() throws Exception {
        MapView storm = mapView(deepLink("storm"));
        // The middle of Central Switzerland's box, where a touch lands inside the region.
        LatLng central = new LatLng(46.975, 8.45);
        assertTrue(dialogOn(storm, central).containsAll(List.of("Central Switzerland", "Thunderstorms")));
        // At zoom 9 alarm markers are shown, so the next tap can hit one instead of the region.
        storm.getMap().moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(46.9, 8.3), 9));
        idle();
        // findFirst().get() throws when no alarm marker lies in the box, which fails the test.
        Marker alarm = storm.getMap().getMarkers().stream().filter(m -> "alarm".equals(m.getTag())
                && new LatLngBounds(new LatLng(46.75, 8.0), new LatLng(47.2, 8.9)).contains(m.getPosition())).findFirst().get();
        assertTrue(dialogOn(storm, alarm.getPosition()).contains("Thunderstorms"));
        // Each mapView call opens a fresh screen; the dialog read next comes from this fire
        // screen.
        List<String> fire = dialogOn(mapView(started(MapFireActivity::start)), new LatLng(45.975, 9.0));
        assertTrue(fire.toString(), fire.containsAll(List.of("Sottoceneri", "Ban on open fires."))
                && fire.stream().anyMatch(t -> t.matches("\\d\\d\\.\\d\\d\\.\\d{4}")));
        // Only tapped here: the flood dialog is read by its header's id rather than through
        // dialogOn's text list.
        tap(mapView(started(FloodMapActivityV3::start)), new LatLng(47.265, 8.7));
        // the flood dialog's header is the region's name
        assertEquals("Lake Zurich", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.idAlarmTitle)).getText().toString());
    }

    /**
     * After the app start (it loads the meteo regions from the bundled regions.svg and regions.json), the regions map
     * shows the nine regions; a finger on Central Switzerland's middle shows its thunderstorm alarm.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void regionsMapShowsTheMeteoRegionsAndATapShowsTheRegionsAlarm() throws Exception {
        // The app start screen is opened first; the regions it loads are what the regions screen
        // then reads.
        open(com.yc.weatheralarm.activities.AppStartActivity.class, null);
        RegionsMapView view = open(com.yc.weatheralarm.activities.map.MapRegionActivity.class, null).findViewById(R.id.img);
        assertEquals(9, view.getRegions().size());
        // drawn once, as on a device before a finger reaches it: drawing places the regions on the view
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // Entity 3 is the region whose dialog must show Zentralschweiz below.
        DrawingPathWithAlarm central = view.getRegions().stream().filter(r -> r.getEntityID() == 3).findFirst().get();
        // The centre is in drawable coordinates; the draw matrix set while drawing maps it into
        // view pixels for the touch.
        float[] at = {central.drawableCenter.getX(), central.drawableCenter.getY()};
        view.mDrawMatrix.mapPoints(at);
        touch(view, at[0], at[1]);
        List<String> texts = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The region's own name comes in German while the alarm text is English.
        assertTrue(texts.toString(), texts.containsAll(List.of("Zentralschweiz", "Thunderstorms")));
    }

    /**
     * On the livecam and water-station maps a finger on the cluster holding a place (Luzern's livecam, Bern's station)
     * zooms in, until the place's own marker shows; a finger on that marker shows its card.
     */
    @Test
    public void aTapOnAClusterZoomsInAndOnAMarkerShowsItsCard() throws Exception {
        // LiveCamMapActivity.start takes a second argument, passed as 0.
        Intent livecams = started(a -> LiveCamMapActivity.start(a, 0)), stations = started(WaterStationsMapActivity::start);
        // Each row pairs a screen's intent with the place to zoom in on: Luzern's livecam, Bern's
        // station.
        for (Object[] map : new Object[][] {{livecams, new LatLng(47.0502, 8.3093)}, {stations, new LatLng(46.931, 7.445)}}) {
            MapView view = mapView((Intent) map[0]);
            LatLng place = (LatLng) map[1];
            int clusterTaps = 0;
            // Loops while some marker sits exactly at the place with a bitmap icon; every pass
            // taps there and must raise the zoom, otherwise the test fails rather than looping on.
            while (view.getMap().getMarkers().stream().anyMatch(m -> m.getPosition().equals(place) && m.getIcon().getBitmap() != null)) {
                float zoom = view.getMap().getCameraPosition().zoom;
                tap(view, place);
                assertTrue("a cluster tap zooms in", view.getMap().getCameraPosition().zoom > zoom);
                clusterTaps++;
            }
            // At least one tap must have zoomed in, so the place began inside a cluster.
            assertTrue(clusterTaps > 0);
            // Once the loop ends, one more tap at the place must open its card.
            tap(view, place);
            View card = view.getRootView().findViewById(com.yc.weatheralarm.R.id.flcm_bottom_sheet);
            // Translation 0 means the bottom sheet has slid fully into view.
            assertTrue("card shown", card.isShown() && card.getTranslationY() == 0);
            // Both maps are read through the same card ids, so the water station card must use
            // this layout too.
            assertTrue(((android.widget.TextView) card.findViewById(com.yc.weatheralarm.R.id.flcm_cam_name)).getText().length() > 0);
        }
    }

    @Test
    public void floodMapShowsTheFloodRegionsWithTheirAlarms() throws Exception {
        List<Polygon> regions = regions(open(started(FloodMapActivityV3::start)));
        assertEquals(4, regions.size());
        // At least two fills: the plain one and at least one flood alarm colour.
        assertTrue("regions with a flood alarm take its colour", fills(regions) >= 2);
    }

    @Test
    public void forecastMapFromDeepLinkPinsTheForecastTowns() throws Exception {
        GoogleMap map = open(deepLink("forecast"));
        // Geneva's coordinates; hasMarkerAt's tolerance absorbs rounding.
        assertTrue("Geneva", hasMarkerAt(map, 46.2044, 6.1432));
        assertTrue("Lausanne", hasMarkerAt(map, 46.5197, 6.6323));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text as a device measures it
    public void precipitationMapMenuShowsEveryRowWhole() throws Exception {
        // seven rows, more than the room above the player: the list scrolls, its first and last row whole at its ends
        ShadowChoreographer.setPaused(true); // frames follow the clock: the player animates without end
        Activity activity = openScreen(started(MapPrecipitationActivityV2::start));
        // A touch at 10,10 inside the button opens the menu.
        touch(activity.findViewById(com.yc.weatheralarm.R.id.idPoiFabButton), 10, 10);
        // The expected result is an empty list: not one entry may come back.
        assertEquals(List.of(), menuRowsCut(activity));
    }

    @Test
    public void livecamMapPinsTheLivecams() throws Exception {
        GoogleMap map = open(started(a -> LiveCamMapActivity.start(a, 0)));
        assertTrue("Luzern livecam", hasMarkerAt(map, 47.0502, 8.3093));
    }

    @Test
    public void waterMapPinsTheWaterStations() throws Exception {
        GoogleMap map = open(started(WaterStationsMapActivity::start));
        assertTrue(hasMarkerAt(map, 46.931, 7.445));
    }

    /** The network lost while the water map is open: the map shows its no-connection notice. */
    @Test
    public void waterMapShowsTheNoConnectionNoticeWhenTheNetworkIsLost() throws Exception {
        Activity activity = openScreen(started(WaterStationsMapActivity::start));
        // The application's connectivity manager, whose shadow holds the callbacks the water
        // screen registered.
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A network with id 1 to report to each callback.
        android.net.Network network = org.robolectric.shadows.ShadowNetwork.newInstance(1);
        // Iterates a copy, so callbacks that register or unregister while running do not change
        // the collection being walked.
        for (android.net.ConnectivityManager.NetworkCallback callback : new HashSet<>(shadowOf(manager).getNetworkCallbacks())) {
            // Available first, then lost, as a real disconnect is reported.
            callback.onAvailable(network);
            callback.onLost(network);
        }
        idle();
        // The no-connection widget must be visible after the loss.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.waterInfoWidget).getVisibility());
    }

    @Test
    public void livecamListFromDeepLinkListsTheLivecams() throws Exception {
        // Three livecams in the list adapter.
        assertEquals(3, listRows("livecam-list", com.yc.weatheralarm.fragments.map.LivecamListAdapter.class));
    }

    @Test
    public void waterStationsListFromDeepLinkListsTheStations() throws Exception {
        // Four stations in the list adapter.
        assertEquals(4, listRows("water-stations-list", com.yc.weatheralarm.fragments.map.WaterStationsListAdapter.class));
    }
}
