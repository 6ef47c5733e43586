/*
 * Robolectric checks on the app's compiled resources. Fixed literal ids must still resolve to the
 * expected strings, styles and navigation graph. Every file under src/main/res/layout must map
 * through an R.layout field, found by reflection, to a layout resource that inflates under
 * MainTheme. Every generated binding class must also inflate. The two inflation tests pass each
 * failure through `failure()` and compare the joined text with "" at the end, so one run reports
 * every broken layout instead of stopping at the first. Both directories are resolved against the
 * working directory.
 */
package com.yc.weatheralarm.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.databinding.ActivityDebugMenuBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The compiled resource table keeps the ids the first commit gives, and layouts inflate through their bindings. The
 * program's own Application runs (AppTest): its views reach the application context as the app gives it (the
 * app-context provider, WeatherAlarmApplication's context for the language of dates).
 */
public class ResourcesTest extends AppTest {

    @Test
    public void activityLayoutInflatesThroughItsBindingUnderTheAppTheme() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(0x7f15019b); // style/MainTheme, as R.java gives it
        ActivityDebugMenuBinding binding = ActivityDebugMenuBinding.inflate(LayoutInflater.from(activity));
        assertNotNull(binding.getRoot());
        // Asserting the concrete `SwitchCompat` type means this fails if the layout's switch ever
        // inflates as a different view class.
        assertTrue(binding.lightningTestSwitch instanceof SwitchCompat);
    }

    @Test
    public void stringsAndStylesKeepTheFirstCommitIds() {
        // Resources are taken from the application context, so these lookups read the app's
        // resource table itself and involve no activity theme.
        Resources res = Robolectric.buildActivity(AppCompatActivity.class).get().getApplicationContext().getResources();
        // The ids are literals rather than R fields, so a renumbering of the table fails here even
        // when R is regenerated to match.
        assertEquals("Account deleted", res.getString(2132017152)); // core R: string/Account_Deleted
        assertEquals("com.yc.weatheralarm:style/MainTheme", res.getResourceName(0x7f15019b));
        // A literal dialog theme id that the code passes to AlertDialog.Builder and neither R file names
        assertEquals("com.yc.weatheralarm:style/AlertDialogStyle", res.getResourceName(2132082698));
        assertEquals("com.yc.weatheralarm:navigation/personal_alarms_nav_graph", res.getResourceName(0x7f110000));
    }

    @Test
    public void everyLayoutOfTheAppIsALayoutResource() throws Exception {
        Resources res = Robolectric.buildActivity(AppCompatActivity.class).get().getApplicationContext().getResources();
        int count = 0;
        // Each file name is cut at its first dot, so a file such as `x.xml` looks up the field
        // `R.layout.x`. A file without an R field makes `getField` throw and fails the test.
        for (String file : new File("../../src/main/res/layout").list()) {
            String name = file.substring(0, file.indexOf('.'));
            int id = R.layout.class.getField(name).getInt(null);
            // The layout name is the assertion message, so a failure says which file broke.
            assertEquals(name, "layout", res.getResourceTypeName(id));
            assertEquals(name, res.getResourceEntryName(id));
            assertNotNull(res.getLayout(id));
            count++;
        }
        // A lower bound on the count keeps a short or wrong directory listing from passing with
        // few layouts checked.
        assertTrue(count >= 242);
    }

    /** An AppCompatActivity created under the app theme (style/MainTheme), as the app's screens are. */
    private static AppCompatActivity themedActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the controller's activity before `create()`, so it is already in
        // place when `onCreate` runs, as on the app's screens.
        controller.get().setTheme(0x7f15019b);
        return controller.create().get();
    }

    /** The failure's first message (for inflation: layout, line and view class) and its root cause. */
    private static String failure(String name, Throwable t) {
        // A reflective `invoke` wraps the real error; unwrapping once makes the message show the
        // inflation error itself.
        if (t instanceof InvocationTargetException) t = t.getCause();
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) root = root.getCause();
        return name + ": " + t + (root == t ? "" : " <- " + root) + "\n";
    }

    /** Every layout of res/layout (the 242 of R.java and those the code names besides) inflates; merge roots into a parent. */
    @Test
    public void everyLayoutOfTheAppInflatesUnderTheAppTheme() throws Exception {
        AppCompatActivity activity = themedActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        String[] files = new File("../../src/main/res/layout").list();
        // Sorting gives the collected failures a stable order from run to run.
        Arrays.sort(files);
        StringBuilder failures = new StringBuilder();
        for (String file : files) {
            String name = file.substring(0, file.indexOf('.'));
            try {
                int id = R.layout.class.getField(name).getInt(null);
                XmlResourceParser parser = activity.getResources().getLayout(id);
                // Skips the document-start and other events up to the root element so its tag name
                // can be read.
                while (parser.next() != XmlResourceParser.START_TAG) { }
                boolean merge = "merge".equals(parser.getName());
                ViewGroup parent = new FrameLayout(activity);
                // A merge root can only be inflated into a parent with attachToRoot true; other
                // layouts are inflated against the parent's layout params without being attached.
                inflater.inflate(id, parent, merge);
            } catch (Throwable t) {
                failures.append(failure(name, t));
            }
        }
        assertEquals("", failures.toString());
    }

    /** Every binding class binds to its layout: the ids and view types it declares are there. */
    @Test
    public void everyBindingBindsToItsLayout() throws Exception {
        AppCompatActivity activity = themedActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The generated binding classes are listed from the compiled output, so the build must
        // have run first.
        String[] files = new File("target/classes/com/yc/weatheralarm/databinding").list();
        Arrays.sort(files);
        StringBuilder failures = new StringBuilder();
        int count = 0;
        for (String file : files) {
            // Only top-level `*Binding.class` files are bindings; any other class file is skipped.
            if (!file.endsWith("Binding.class")) continue;
            String name = file.substring(0, file.length() - ".class".length());
            // The class is loaded outside the try, so a class that cannot load stops the test
            // instead of being collected.
            Class<?> binding = Class.forName("com.yc.weatheralarm.databinding." + name);
            try {
                Method inflate;
                try {
                    inflate = binding.getMethod("inflate", LayoutInflater.class);
                    // A generated binding's `inflate` looks up every view it declares and throws
                    // if one is missing, so a call that returns normally is the check.
                    inflate.invoke(null, inflater);
                } catch (NoSuchMethodException merge) { // a <merge> layout: its binding inflates into a parent
                    inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    inflate.invoke(null, inflater, new FrameLayout(activity));
                }
                count++;
            } catch (Throwable t) {
                failures.append(failure(name, t));
            }
        }
        assertEquals("", failures.toString());
        // As with the layouts, the lower bound guards against a listing that checks too few
        // bindings.
        assertTrue(count >= 276);
    }
}
