/*
 * Checks that 11:45 becomes the slider value 11.75 (45 / 60 = 0.75) and comes back as the label
 * ":45". 07:20 comes back as ":00", so a minute value off the quarter hours is not kept through
 * the slider.
 */
package com.yc.weatheralarm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The personal-alarm time slider stores "HH:mm" times as slider values and shows them back as "HH:mm". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SliderValuesConvertorTest {

    @Test
    public void quarterHoursRoundTripThroughTheSlider() {
        float value = SliderValuesConvertorKt.convertTimeToSliderValues("11:45");
        assertEquals(11.75f, value, 0.0001f);
        assertEquals(":45", SliderValuesConvertorKt.getMinutesValue(value));
        assertEquals(":00", SliderValuesConvertorKt.getMinutesValue(SliderValuesConvertorKt.convertTimeToSliderValues("07:20")));
    }
}
