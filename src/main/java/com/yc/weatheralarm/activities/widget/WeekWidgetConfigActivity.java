/*
 * Configuration screen for the normal week widget: it sets the type, then defers to
 * WidgetConfigActivity, and logs a screen view on each resume.
 */
package com.yc.weatheralarm.activities.widget;

import android.os.Bundle;

import com.yc.weatheralarm.model.WidgetMetaData;

public class WeekWidgetConfigActivity extends WidgetConfigActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        type = WidgetMetaData.WidgetType.WEEK_NORMAL;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackFirebaseScreenName(this, "widget_config_android");
    }
}
