/*
 * A base class for Robolectric tests. A class hook starts BackendStub once per JVM and publishes
 * its URL. Per-test hooks set the time zone, rebuild process-wide Compose and AppCompat state and
 * create the manifest's missing providers. The @After hook closes opened screens and resets Koin,
 * the session and the provider's context. The static helpers drive screens (open, idle, touch) and
 * read or click both View and Compose content.
 */
package com.yc.weatheralarm;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the program as its manifest joins it: the app's own Application, the manifest's content
 * providers, and the backend stand-in on a free local port that the app's API client is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server serves every test class in the JVM; nothing here stops it.
     */
    protected static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The null check makes later test classes reuse the running server; port 0 lets the system
        // pick a free port.
        if (backend == null) {
            backend = BackendStub.start(0);
            // Set before the first test runs, so every Application created afterwards sees the
            // same base URL.
            System.setProperty("weatheralarm.server", backend.baseUrl());
        }
    }

    /**
     * The device's time zone: Android prints a date's zone as its offset ("GMT+01:00"), the JVM by the zone's short name
     * ("UTC", "CET"), so the device here is in Switzerland's winter time under the name a device prints. Robolectric
     * resets the default zone for each test.
     */
    @Before
    public void deviceTimeZone() {
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+01:00"));
    }

    /**
     * Android creates the manifest's content providers before the first component runs; Robolectric does not, so
     * they are created here (the app-context provider, Firebase's and androidx.startup's initialisers).
     */
    @Before
    @SuppressWarnings("unchecked")
    public void installProviders() throws Exception {
        // Compose keeps the main thread's dispatcher and frame clock (bound to the Choreographer of the test that
        // first showed a Compose screen) for the whole process; each test has a new Choreographer, so the screens of a
        // later test would never recompose. As on a new process, they are made again for this test.
        // AppCompat's process-wide list of live screens (which a night-mode change recreates) starts empty, too
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The static sActivityDelegates collection is reached by reflection and emptied, so
        // earlier tests' activities are not recreated by a mode change here.
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        // Main$delegate is the static field behind the companion's lazy Main property; reading it
        // gives the kotlin.Lazy, not the dispatcher.
        Field main = AndroidUiDispatcher.class.getDeclaredField("Main$delegate");
        main.setAccessible(true);
        Object lazy = main.get(null);
        // A lazy that is not yet initialized builds its dispatcher for this test on first use, so
        // only one that is already built is replaced.
        if (((kotlin.Lazy<?>) lazy).isInitialized()) {
            // The lazy's initializer lambda is a singleton class; calling its invoke through
            // INSTANCE builds a new dispatcher without touching the lazy.
            Class<?> initializer = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher$Companion$Main$2");
            Method invoke = initializer.getDeclaredMethod("invoke");
            invoke.setAccessible(true);
            Field value = lazy.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            Field instance = initializer.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            // Writing the result into the lazy's _value field makes every later read of Main
            // return the new dispatcher.
            value.set(lazy, invoke.invoke(instance.get(null)));
        }
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority);
            // A null client means no provider answers that authority yet, so one is created;
            // otherwise the probing client is closed to release it.
            if (client == null) {
                Robolectric.setupContentProvider(
                        (Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
            } else {
                client.close();
            }
        }
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen with the intent its caller builds (null: no extras), as far as resumed, and runs its loading. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        // setup takes the activity through create, start and resume to visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        // Idling lets the loading started in the lifecycle callbacks finish before the caller
        // inspects the screen.
        idle();
        return controller.get();
    }

    /**
     * Each test gets a new Application, whose onCreate starts Koin again. The screens a test opened are closed, so
     * that process-wide changes of a later test (e.g. the night mode, which recreates every open AppCompat screen)
     * don't reach them.
     */
    @After
    public void stopKoin() throws Exception {
        for (ActivityController<?> controller : opened) {
            // Activities already destroyed are skipped; the rest go through pause, stop and
            // destroy in that order.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Koin refuses a second start while one is running, so it is stopped before the next
        // Application's onCreate starts it.
        GlobalContext.INSTANCE.stopKoin();
        // the next test starts as a fresh install: the session singleton outlives the Application
        com.yc.weatheralarm.util.InjectorUtils.getSessionHolder().clearSession();
        // the app-context provider of this test's Application goes with it (the next Application's onCreate runs first)
        Field appContext = WACoreInitProvider.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        // The null receiver addresses the static field, which is set to null.
        appContext.set(null, null);
    }

    /** Runs the main looper and its clock (animations, delays) while background work (the API client's io threads) comes back. */
    public static void idle() throws InterruptedException {
        // Each of the 20 rounds sleeps 100 ms of real time and then runs 100 ms of main-looper
        // time. One call therefore takes about 2 s of wall time and moves the looper clock 2 s.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            // as Compose's test rules do: state written by background work reaches the screens' compositions
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /**
     * A finger's tap at (x, y) px of the view: a DOWN and an UP MotionEvent at that point of its window, given to the
     * window's root, so the views above it there (as a touch overlay) get the touch first, as on a device.
     */
    public static void touch(View view, float x, float y) throws InterruptedException {
        // The view's window offset is added to x and y: a view at (40, 300) tapped at (10, 5) gets
        // its events at (50, 305).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            view.getRootView().dispatchTouchEvent(event);
            // Each event is recycled after dispatch, because obtain takes it from a shared pool.
            event.recycle();
        }
        idle();
    }

    /**
     * The labels of the screen's open floating menu that are not shown whole: each row's icon and its label's line are to
     * lie inside its list and its layout, below the toolbar and above the menu's button, with the list scrolled to its
     * start or to its end (a menu with more rows than room scrolls). Empty when every row can be read and tapped.
     */
    public static List<String> menuRowsCut(Activity activity) throws InterruptedException {
        List<View> lists = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), com.yc.weatheralarm.view.detailfloatingbutton.FloatingRecyclerView.class, lists);
        // The first shown list is used; if none is shown, get throws NoSuchElementException.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) lists.stream().filter(View::isShown).findFirst().get();
        View toolbar = activity.findViewById(com.yc.weatheralarm.R.id.toolbar);
        View fab = ((View) list.getParent()).findViewById(com.yc.weatheralarm.R.id.idPoiFabButton);
        int count = list.getAdapter().getItemCount();
        String[] labels = new String[count];
        boolean[] whole = new boolean[count];
        // Two passes, scrolled to the first and the last row, judge a long menu at both ends; with
        // a single row both passes look at the same row.
        for (int end : new int[] {0, count - 1}) {
            list.scrollToPosition(end);
            idle();
            // top is the lowest of the list top, the parent top and, when shown, the toolbar's
            // bottom. For example, a list at 220, a parent at 200 and a toolbar at 0 with height
            // 168 give 220.
            int top = Math.max(Math.max(windowY(list), windowY((View) list.getParent())), toolbar != null && toolbar.isShown() ? windowY(toolbar) + toolbar.getHeight() : 0);
            // bottom is the higher edge of the list bottom and the button top: a list at 220 with
            // height 900 and a button at 1000 give 1000.
            int bottom = Math.min(windowY(list) + list.getHeight(), windowY(fab));
            for (int i = 0; i < count; i++) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row == null) continue;
                TextView label = row.itemView.findViewById(com.yc.weatheralarm.R.id.menuItemTitle);
                View icon = row.itemView.findViewById(com.yc.weatheralarm.R.id.menuItemIcon);
                labels[i] = label.getText().toString();
                // The flag is OR-ed over both passes, so a row that is whole in either pass counts
                // as whole. An empty label counts as whole. Otherwise the icon must fit entirely
                // and the label's vertical middle must lie between top and bottom. With bottom
                // 1000, a label at 980 with height 60 has its middle at 1010, so it is cut.
                whole[i] |= label.length() == 0 || windowY(icon) >= top && windowY(icon) + icon.getHeight() <= bottom
                        && windowY(label) + label.getHeight() / 2 >= top && windowY(label) + label.getHeight() / 2 <= bottom;
            }
        }
        List<String> cut = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // A row never laid out in either pass has no label and is reported by its index.
            if (!whole[i]) cut.add(labels[i] == null ? "row " + i + " not laid out" : labels[i]);
        }
        return cut;
    }

    /** The view's top in its window, px. */
    public static int windowY(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static void collect(View view, Class<?> cls, List<View> found) {
        // A pre-order walk: the view is tested before its children, and isInstance also matches
        // subclasses.
        if (cls.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), cls, found);
        }
    }

    /** The texts a screen shows: its TextViews and its Compose texts (through Compose's semantics tree). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE ends the walk for its subtree, so texts under an invisible or
        // gone parent are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // A Compose host is both a View and a ViewRootForTest. Its unmerged semantics tree keeps
        // each text on its own node instead of merging it into a clickable parent.
        if (view instanceof ViewRootForTest) {
            collectComposeTexts(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void collectComposeTexts(SemanticsNode node, List<String> texts) {
        // Keys are compared by their name strings; each matching entry may hold one value or a
        // list.
        for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> entry : node.getConfig()) {
            String key = entry.getKey().getName();
            if (key.equals("Text") || key.equals("EditableText") || key.equals("ContentDescription")) {
                Object value = entry.getValue();
                // A list adds each element, and a single value is wrapped so that both take the
                // same loop; toString turns each into text.
                for (Object text : value instanceof List ? (List<?>) value : List.of(value)) {
                    texts.add(text.toString());
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectComposeTexts(child, texts);
        }
    }

    /** Clicks the Compose element that shows the given text (or the nearest clickable around it), as a tap would. */
    public static void clickText(View root, String text) {
        // Roots are tried in view-tree order, and the first successful click ends the search.
        for (SemanticsNode node : composeRoots(root)) {
            if (clickText(node, text, null)) {
                return;
            }
        }
        throw new AssertionError("no clickable \"" + text + "\" on screen: " + texts(root));
    }

    /**
     * click carries the nearest clickable ancestor's action down the tree, so a text inside a
     * clickable container clicks the container; a node's own OnClick replaces the carried one.
     */
    @SuppressWarnings("unchecked")
    private static boolean clickText(SemanticsNode node, String text, AccessibilityAction<?> click) {
        for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> entry : node.getConfig()) {
            if (entry.getKey().getName().equals("OnClick")) {
                click = (AccessibilityAction<?>) entry.getValue();
            }
        }
        List<String> own = new ArrayList<>();
        // Only this node's own Text and ContentDescription count, not its children's and not
        // EditableText, so a text field's content never matches.
        collectOwnTexts(node, own);
        // The text must equal one entry exactly; a matching node with no clickable ancestor falls
        // through to its children.
        if (click != null && own.contains(text)) {
            ((kotlin.jvm.functions.Function0<Boolean>) click.getAction()).invoke();
            return true;
        }
        // Depth-first in child order; the first match stops the search.
        for (SemanticsNode child : node.getChildren()) {
            if (clickText(child, text, click)) {
                return true;
            }
        }
        return false;
    }

    private static void collectOwnTexts(SemanticsNode node, List<String> texts) {
        for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> entry : node.getConfig()) {
            String key = entry.getKey().getName();
            if (key.equals("Text") || key.equals("ContentDescription")) {
                for (Object t : entry.getValue() instanceof List ? (List<?>) entry.getValue() : List.of(entry.getValue())) {
                    texts.add(t.toString());
                }
            }
        }
    }

    private static List<SemanticsNode> composeRoots(View view) {
        List<SemanticsNode> roots = new ArrayList<>();
        // The recursion continues below a Compose host, so nested hosts add their own roots as
        // well.
        if (view instanceof ViewRootForTest) {
            roots.add(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                roots.addAll(composeRoots(((ViewGroup) view).getChildAt(i)));
            }
        }
        return roots;
    }
}
