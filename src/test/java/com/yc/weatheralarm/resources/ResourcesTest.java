package com.yc.weatheralarm.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.databinding.ActivityDebugMenuBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The compiled resource table keeps the ids the first commit gives, and layouts inflate through their bindings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void activityLayoutInflatesThroughItsBindingUnderTheAppTheme() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(0x7f15019b); // style/MainTheme, as R.java gives it
        ActivityDebugMenuBinding binding = ActivityDebugMenuBinding.inflate(LayoutInflater.from(activity));
        assertNotNull(binding.getRoot());
        assertTrue(binding.lightningTestSwitch instanceof SwitchCompat);
    }

    @Test
    public void stringsAndStylesKeepTheFirstCommitIds() {
        Resources res = Robolectric.buildActivity(AppCompatActivity.class).get().getApplicationContext().getResources();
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
        for (String file : new File("../../src/main/res/layout").list()) {
            String name = file.substring(0, file.indexOf('.'));
            int id = R.layout.class.getField(name).getInt(null);
            assertEquals(name, "layout", res.getResourceTypeName(id));
            assertEquals(name, res.getResourceEntryName(id));
            assertNotNull(res.getLayout(id));
            count++;
        }
        assertTrue(count >= 242);
    }
}
