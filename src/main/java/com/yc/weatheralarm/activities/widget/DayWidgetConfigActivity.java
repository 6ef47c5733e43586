/*
 * Widget configuration screen for the single-day widget: it picks the widget type, defers the rest
 * to WidgetConfigActivity, and logs a screen view.
 */
package com.yc.weatheralarm.activities.widget;

import android.os.Bundle;

import com.yc.weatheralarm.model.WidgetMetaData;

public class DayWidgetConfigActivity extends WidgetConfigActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base setup already sees SINGLE_DAY.
        type = WidgetMetaData.WidgetType.SINGLE_DAY;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackFirebaseScreenName(this, "widget_config_android");
    }
}
