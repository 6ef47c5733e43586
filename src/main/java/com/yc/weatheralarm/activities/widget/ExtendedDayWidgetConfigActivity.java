/*
 * Widget configuration screen that selects the extended single-day widget type before base setup
 * and logs the shared screen name on each resume.
 */
package com.yc.weatheralarm.activities.widget;

import android.os.Bundle;

import com.yc.weatheralarm.model.WidgetMetaData;

public class ExtendedDayWidgetConfigActivity extends WidgetConfigActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Ordered before super.onCreate so base setup already has this type.
        type = WidgetMetaData.WidgetType.SINGLE_DAY_EXTENDED;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackFirebaseScreenName(this, "widget_config_android");
    }
}
