/*
 * Drives the app under Robolectric from one start intent through a chain of screens, saving a PNG
 * of each and printing its visible texts and map points. showScreens builds the intent, then for
 * each screen calls open to create the activity, nextScreen to take what it started (granting
 * permission requests on the way) and show to render it. The -Dtap list is used across all screens
 * through the shared counter shown. The Choreographer is paused first, so idle() and the 16 ms
 * steps in frames move frames together with the clock. A tap that starts an app activity ends the
 * taps on that screen and hands its intent to the next round.
 */
package com.yc.weatheralarm;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.yc.weatheralarm.activities.AppStartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the program under Robolectric, its host here. The Application comes from the
 * manifest; then the launcher activity opens, or the activity class or deep link given by -Dstart=..., with the
 * backend stand-in and the Play services stand-in (Dynamic Links) up on this machine. Each screen it reaches is
 * written to target/screens/NN-Name.png (with the dialogs it shows) and its texts are printed. It follows the activities
 * each screen starts, -Dsteps=N of them (default 3), and taps the views named by -Dtap=id1,id2,... (id names), one after
 * the other, while no next screen has started; id@x:y touches the view at (x, y) px with a finger's DOWN and UP.
 * Without -Dstart and -Dtap it taps through the onboarding (welcome, then the location and push permission buttons) to
 * the dashboard.
 * Nobody answers the system permission dialog under Robolectric: the host answers each runtime permission request as
 * a user who allows it (the device's part, as the permission controller would).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = com.yc.weatheralarm.links.ShadowPlayServicesCheck.class)
public class ShowScreens extends AppTest {
    /** The activities opened, in order. */
    protected final List<Activity> opened = new ArrayList<>();

    @Test
    public void showScreens() throws Exception {
        // An empty value means AppStartActivity with the default onboarding taps; a value
        // containing :// is a deep link, and any other value is a class name.
        String start = System.getProperty("start", "");
        // the screens folder holds this run's pictures only
        File[] earlier = new File("target/screens").listFiles((dir, name) -> name.endsWith(".png"));
        // listFiles returns null when the folder does not exist yet, so an empty array is used
        // instead and nothing is deleted.
        for (File png : earlier == null ? new File[0] : earlier) {
            png.delete();
        }
        Intent intent;
        // The link goes as ACTION_VIEW data to AppStartActivity named explicitly, so no intent
        // resolution through manifest filters is involved.
        if (start.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(start));
            intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), AppStartActivity.class);
        } else {
            // Class.forName throws ClassNotFoundException for an unknown name, which ends the run
            // before any screen opens.
            Class<?> cls = start.isEmpty() ? AppStartActivity.class : Class.forName(start);
            intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        }
        // The Application is the manifest's own, set up as on a device before the first screen opens
        org.junit.Assert.assertTrue(org.robolectric.RuntimeEnvironment.getApplication()
                instanceof com.yc.weatheralarm.application.WeatherAlarmApplication);
        // The device's Play services answer Dynamic Links (a link given by -Dstart resolves as on a device): stubs/gms
        stubs.gms.PlayServicesStub.install(org.robolectric.RuntimeEnvironment.getApplication());
        // Play services location is absent on this host: the device's position (-Dlocation=lat,lon, default Zürich;
        // empty: none) is given through the app's own location simulation (its debug menu's preferences)
        String[] location = System.getProperty("location", "47.3769,8.5417").split(",");
        // Only an exact pair is used: -Dlocation= splits to one empty string (length 1), so the
        // simulation stays off, and three values are ignored as well.
        if (location.length == 2) {
            android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
            app.ui.PreferenceHelper.putBoolean(context, "cl_simulation_enabled", true);
            app.ui.PreferenceHelper.putString(context, "cl_simulation_lat", location[0]);
            app.ui.PreferenceHelper.putString(context, "cl_simulation_long", location[1]);
        }
        // frames follow the clock that idle() moves, as on a device: Robolectric's default Choreographer runs each next
        // frame at once, so a screen that animates without end (the radar maps' player) would never let idle() end
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Integer.getInteger gives 3 when -Dsteps is unset or not a number.
        int steps = Integer.getInteger("steps", 3);
        // With -Dstart given and -Dtap unset the default is empty, and "".split(",") gives one
        // empty entry, which the tap loop reads as no taps.
        String[] taps = System.getProperty("tap", start.isEmpty() ? "idButton,idButtonLoc,idButtonPush" : "").split(",");
        // shown numbers both the PNG files and the taps: the tap tried after picture n is
        // taps[n-1], on whichever screen that picture belongs to.
        int shown = 0;
        // i <= steps allows steps + 1 screens, the first plus the followed ones, e.g. 4 with the
        // default 3; a null intent ends the loop sooner.
        for (int i = 0; i <= steps && intent != null; i++) {
            ActivityController<? extends Activity> controller = open(intent);
            Activity activity = controller.get();
            opened.add(activity);
            // nextScreen runs before show, so a permission request made on opening is granted and
            // answered before the picture; it also takes the started intent off the queue, so a
            // later call does not see it again.
            intent = nextScreen(activity);
            show(shown++, activity);
            // -Dtap=id1,id2...: taps the views with these id names, in order, while they are on this screen (the top of
            // the stack a link starts, above the screens it started beneath), until a tap starts another screen
            boolean moved = false;
            // Trace with the onboarding default: picture 00 is followed by idButton, 01 by
            // idButtonLoc, 02 by idButtonPush; if idButton opens an activity, that activity
            // becomes picture 01 and idButtonLoc is tried there. When a view is missing the loop
            // breaks, and the next screen's picture moves shown on, so that entry is never tried
            // again.
            while (!moved && shown <= taps.length && !taps[shown - 1].isEmpty()) {
                String tap = taps[shown - 1];
                // id@x:y splits on both @ and :, e.g. radarMap@120:340 gives [radarMap, 120, 340];
                // a bare id gives one part and is clicked instead.
                String[] at = tap.split("[@:]");
                // The view is looked up in the current activity, which after a recreation is the
                // new instance taken from controller.get() below.
                View view = activity.findViewById(activity.getResources().getIdentifier(at[0], "id", activity.getPackageName()));
                if (view == null) {
                    break;
                }
                System.out.println("== tap " + tap);
                try {
                    if (at.length == 3) {
                        touch(view, Float.parseFloat(at[1]), Float.parseFloat(at[2]));
                    } else {
                        view.performClick();
                    }
                    // idle() lets the click's work, and any screen it starts, run before
                    // nextScreen looks at the queue.
                    idle();
                } catch (NullPointerException e) {
                    // a night-mode change recreates the open screens: Robolectric's recreate then asks for a window
                    // focus that needs a frame, which the paused Choreographer gives only as idle() moves the clock on
                    if (!"windowFocusChanged".equals(e.getStackTrace()[1].getMethodName())) {
                        throw e;
                    }
                    idle();
                }
                activity = controller.get(); // the recreated screen, if it was
                Intent started = nextScreen(activity);
                // A tap that starts nothing leaves moved false, so the next tap entry is tried on
                // the same screen after its new picture.
                if (started != null) {
                    intent = started;
                    moved = true;
                }
                // Every tap gets a picture, including the one that starts a new screen, so the
                // file before that screen shows the state the tap left.
                show(shown++, activity);
            }
        }
    }

    /** A device draws a frame each 16 ms: views that animate as they draw (a drawer settling) finish before the screen is taken. */
    private static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap is only a drawing target and is dropped; Bitmap.createBitmap rejects a zero
        // size, hence Math.max(1, ...) for a window not yet laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // 60 rounds of 16 ms move the main looper's clock by 960 ms, with a draw before each step
        // so animations advance frame by frame.
        for (int i = 0; i < 60; i++) {
            root.draw(canvas);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // The intent must name a component, since the class is loaded from its name; nextScreen
        // only returns intents whose component is set.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, with
        // this intent as its getIntent().
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // idle() runs what the resumed activity posted before the controller is handed back.
        idle();
        return controller;
    }

    /**
     * The next activity of the app that the screen started; other intents (system screens) are printed. A runtime
     * permission request is answered as a user who allows it: the permissions are granted and the activity gets
     * their result.
     */
    private static Intent nextScreen(Activity activity) throws Exception {
        Intent next;
        // getNextStartedActivity takes each intent off the shadow's queue, so each is seen once;
        // the loop stops at the first app activity and leaves later ones queued for the next call.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // A component in the app's own package is the next screen; intents without a
            // component, or for other packages, are only printed.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                return next;
            }
            System.out.println("== started outside the app: " + next);
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // The permissions come from the shadow's record of the last requestPermissions
                // call, not from the intent.
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                System.out.println("== allow " + String.join(", ", request.requestedPermissions));
                // Granting on the application makes later permission checks pass as well, e.g. on
                // a screen opened after this one.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                // One result per requested permission, all PERMISSION_GRANTED, e.g. two location
                // permissions give [0, 0].
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // the permission controller's answer; the activity passes it to onRequestPermissionsResult
                Intent result = new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted);
                // The result is delivered for the intent that was started, so the activity gets it
                // for its own request.
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK, result);
                // idle() lets the activity act on the grant; anything it starts then is taken by
                // the same loop.
                idle();
            }
        }
        // null once the queue is empty: the screen started no app activity.
        return null;
    }

    private static void show(int index, Activity activity) throws Exception {
        // frames runs first so the picture shows animations at rest.
        frames(activity);
        View root = activity.getWindow().getDecorView();
        // A window of size 0 still gets a 1×1 picture.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // the screen's dialogs, each in its own window: dimmed behind, centred, as a device shows them
        List<View> dialogs = new ArrayList<>();
        // The shown dialogs may include those of earlier screens and dismissed ones, hence the
        // owner and isShowing checks below.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // its screen: the owner a DialogFragment sets, else the activity the dialog was built with
            android.content.Context owner = dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() : dialog.getContext();
            // Unwraps theme and other wrappers until the activity is reached or a context that is
            // not a wrapper ends the chain; a dialog of another activity never matches.
            while (owner != activity && owner instanceof android.content.ContextWrapper) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == activity) {
                View window = dialog.getWindow().getDecorView();
                dialogs.add(window);
                // Each dialog darkens everything drawn so far with black at alpha 0x99, so a
                // second dialog also darkens the first.
                canvas.drawColor(0x99000000);
                canvas.save();
                // On a 1080 px wide screen a 900 px wide dialog is shifted by 90 px; save and
                // restore keep the shift from reaching the next dialog.
                canvas.translate((w - window.getWidth()) / 2f, (h - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // Index 3 of AppStartActivity gives 03-AppStartActivity.png; the index keeps two openings
        // of the same class in separate files.
        File png = new File(dir, String.format("%02d-%s.png", index, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        // Texts are printed in drawing order: the screen's first, then each dialog's.
        collectTexts(root, texts);
        for (View window : dialogs) {
            collectTexts(window, texts);
        }
        System.out.println("== screen " + index + ": " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
        for (String t : texts) {
            System.out.println("   " + t);
        }
        // Only the screen is searched for maps, not the dialogs.
        printMaps(root);
    }

    /**
     * The map stand-in draws nothing: where the markers and the clickable regions (the middle of their bounds) of a shown
     * map view lie, in px of the view, as -Dtap=id@x:y takes them.
     */
    private static void printMaps(View view) {
        // The search stops at a shown MapView and does not look inside it; a map that is not shown
        // prints nothing.
        if (view instanceof MapView && view.isShown()) {
            GoogleMap map = ((MapView) view).getMap();
            // The view's id name is printed, matching the id part of -Dtap=id@x:y.
            StringBuilder line = new StringBuilder("== map " + view.getResources().getResourceEntryName(view.getId()) + ": markers");
            for (Marker marker : map.getMarkers()) {
                // Marker positions are projected to px of this map view; points outside it are
                // dropped by appendPoint.
                appendPoint(line, view, map.getProjection().toScreenLocation(marker.getPosition()));
            }
            line.append("; regions");
            for (Polygon polygon : map.getPolygons()) {
                // Only clickable polygons are listed, as these are the ones a tap at the printed
                // point can select.
                if (polygon.isClickable()) {
                    LatLngBounds.Builder bounds = LatLngBounds.builder();
                    polygon.getPoints().forEach(bounds::include);
                    // The point is the centre of the polygon's bounding box, e.g. corners from
                    // 47.0 to 47.6 N give 47.3 N.
                    appendPoint(line, view, map.getProjection().toScreenLocation(bounds.build().getCenter()));
                }
            }
            System.out.println(line);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printMaps(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void appendPoint(StringBuilder line, View view, Point at) {
        // Only points inside the view are written: with a 1080×800 view, 500:900 is left out and
        // 1079:799 is kept; negative values are off to the left or top.
        if (at.x >= 0 && at.y >= 0 && at.x < view.getWidth() && at.y < view.getHeight()) {
            line.append(' ').append(at.x).append(':').append(at.y);
        }
    }

    /** Texts of the views shown within the window (not those of pages scrolled off it, as the pager's other pages). */
    protected static void collectTexts(View view, List<String> texts) {
        // An invisible view, or one with no part inside the window, is skipped together with its
        // whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out; a TextView that is also a ViewGroup gives its own text before
        // its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so texts come out in the order of the view tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
