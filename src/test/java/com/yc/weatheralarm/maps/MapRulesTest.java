/*
 * Checks four rules behind the maps: the hour label MapFrame computes from its date, the order in
 * which PrecipitationMapFragmentV2 loads frame groups, the lightning legend's hidden and shown
 * states, and how AlarmsUtil collapses alike meteo alarms. frame builds each MapFrame relative to
 * the current clock, so the expected results hold whenever the test runs. meteoAlarm builds the
 * JSON that Gson turns into Alarms.
 */
package com.yc.weatheralarm.maps;

import android.view.View;
import android.widget.LinearLayout;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.fragments.map.PrecipitationMapFragmentV2;
import com.yc.weatheralarm.maps.legend.FlashRadarLegendWidget;
import com.yc.weatheralarm.util.alarms.AlarmsUtil;
import com.yc.weatheralarm.model.Alarm;
import com.yc.weatheralarm.model.Alarms;
import com.yc.weatheralarm.model.MapFrame;
import com.yc.weatheralarm.model.MapFrameCategory;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class MapRulesTest extends AppTest {

    private static MapFrame frame(long offsetMillis, MapFrameCategory category) {
        MapFrame f = new MapFrame();
        // Only the date, the category and a text field built from the offset are set. The other
        // fields come from a default MapFrame.
        return f.copy(new Date(System.currentTimeMillis() + offsetMillis), "u" + offsetMillis, "", f.getFrameType(), category,
                f.getTerm(), f.getInterval(), null, -1, 0);
    }

    /** The player's "+N h" label: hours to the frame, half hours rounded away from now; -1 without a time. */
    @Test
    public void frameHoursDifferenceRoundsHalfHoursAwayFromNow() {
        // Each case sits half a minute past a boundary, so the few milliseconds between building a
        // frame and computing its label cannot push it across. For example, 30 min 30 s gives 1
        // while 29 min 30 s gives 0.
        long min = 60_000L, half = 30_000L;
        assertEquals(1, frame(30 * min + half, MapFrameCategory.UNKNOWN).calculateHoursDifference());
        assertEquals(0, frame(29 * min + half, MapFrameCategory.UNKNOWN).calculateHoursDifference());
        assertEquals(-1, frame(-30 * min - half, MapFrameCategory.UNKNOWN).calculateHoursDifference());
        assertEquals(-2, frame(-90 * min - half, MapFrameCategory.UNKNOWN).calculateHoursDifference());
        assertEquals(2, frame(90 * min + half, MapFrameCategory.UNKNOWN).calculateHoursDifference());
        // A frame with no date gives -1, the same value as a frame half an hour in the past.
        assertEquals(-1, new MapFrame().calculateHoursDifference());
    }

    /** Hour groups load from the shown one: back through history first when earlier groups hold history. */
    @Test
    public void frameGroupsLoadFromTheShownHour() {
        PrecipitationMapFragmentV2 fragment = new PrecipitationMapFragmentV2();
        List<MapFrame> a = Collections.singletonList(frame(-7_200_000, MapFrameCategory.HISTORIC));
        List<MapFrame> b = Collections.singletonList(frame(-3_600_000, MapFrameCategory.FORECAST));
        List<MapFrame> c = Collections.singletonList(frame(0, MapFrameCategory.FORECAST));
        List<MapFrame> d = Collections.singletonList(frame(3_600_000, MapFrameCategory.FORECAST));
        // With the shown group c third, loading goes to c, then back to b and a, then to c again
        // and forward to d, so c appears twice.
        assertEquals(Arrays.asList(c, b, a, c, d), fragment.customIterateFrom(Arrays.asList(a, b, c, d), c));
        // When no earlier group holds historic frames, loading goes forward first (c, d) and then
        // back (b, b).
        assertEquals(Arrays.asList(c, d, b, b), fragment.customIterateFrom(Arrays.asList(b, b, c, d), c));
        // A shown group that is absent from the list yields nothing at all.
        assertEquals(Collections.emptyList(), fragment.customIterateFrom(Arrays.asList(a, b), c));
    }

    /** The lightning legend lists the five levels, starts hidden, and a tap expands it; the next hides it again. */
    @Test
    public void lightningLegendTogglesBetweenHiddenAndShown() throws Exception {
        android.app.Activity screen = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The legend is built in code with no attribute set and made the screen's content, so its
        // layout and translation come from a real attached view.
        FlashRadarLegendWidget legend = new FlashRadarLegendWidget(screen, null);
        screen.setContentView(legend);
        LinearLayout rows = legend.findViewById(R.id.idContainer);
        assertEquals(5, rows.getChildCount());
        // Hidden means moved up by 5000 px, not merely set invisible.
        assertEquals(-5000f, legend.getTranslationY(), 0f);
        legend.toggleState();
        idle();
        assertEquals(View.VISIBLE, legend.getVisibility());
        assertEquals(0f, legend.getTranslationY(), 0f);
        legend.toggleState();
        idle();
        assertEquals(View.INVISIBLE, legend.getVisibility());
    }

    private static String meteoAlarm(int id, int region, int level, String kind) {
        return "{\"id\":" + id + ",\"priority\":" + level + ",\"warn_code\":\"" + kind + "\",\"region\":{\"region_id\":" + region + "}}";
    }

    /** The storm map takes each meteo warning once: alarms alike in region, level and kind (and validity) count as one. */
    @Test
    public void stormMapTakesEachMeteoWarningOnce() {
        // There are five warnings. Alarm 2 repeats alarm 1 exactly, while alarm 3 differs in
        // region, alarm 4 in level and alarm 5 in kind.
        Alarms alarms = new com.google.gson.Gson().fromJson("{\"meteo_alarms\":[" + String.join(",",
                meteoAlarm(1, 3, 3, "thunderstorm"), meteoAlarm(2, 3, 3, "thunderstorm"), meteoAlarm(3, 7, 3, "thunderstorm"),
                meteoAlarm(4, 3, 2, "thunderstorm"), meteoAlarm(5, 3, 3, "rain")) + "]}", Alarms.class);
        List<Integer> kept = AlarmsUtil.INSTANCE.uniqueAlarmsTransformer(alarms).getMeteoAlarms().stream()
                .map(Alarm::getId).collect(Collectors.toList());
        // Only the first alarm of each alike group stays, and input order is kept, which gives 1,
        // 3, 4, 5.
        assertEquals(Arrays.asList(1, 3, 4, 5), kept);
    }
}
