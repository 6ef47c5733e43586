/*
 * A map-region marker that shows either the number of alarms on a region path or, for a single
 * alarm on a weather region, that alarm's icon.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.maps.DrawingPath;
import com.yc.weatheralarm.maps.DrawingPathWithAlarm;
import com.yc.weatheralarm.model.AlarmCodeMapping;
import com.yc.weatheralarm.model.IAlarm;

import com.yc.weatheralarm.util.CollectionUtils;

import java.util.Locale;

public class RegionAlarmWidget extends FrameLayout {

    private ImageView icon;
    private TextView label;

    public RegionAlarmWidget(Context context) {
        super(context);
        initUI(context);
    }

    public RegionAlarmWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    private void initUI(Context context) {
        inflate(context, R.layout.widget_region, this);
        setBackgroundColor(getContext().getColor(2131100668));
        icon = findViewById(R.id.idIcon);
        label = findViewById(R.id.idLabel);
    }

    public void setPath(DrawingPathWithAlarm path) {
        if (path == null) return;

        // Both views are hidden first so a reused widget drops whatever the previous path showed;
        // a null path returns before this and leaves the old state visible.
        icon.setVisibility(GONE);
        label.setVisibility(GONE);

        if (CollectionUtils.isEmpty(path.alarms)) return;

        // Two or more alarms show only the count, so three alarms give the label "3"; Locale.US
        // keeps the digits ASCII whatever the device language.
        if (path.alarms.size() > 1) {
            label.setVisibility(VISIBLE);
            label.setText(String.format(Locale.US, "%d", path.alarms.size()));
        } else {
            IAlarm alarm = path.getHighestAlarm();

            // A single alarm gets an icon only on METEO_REGION paths and only when the mapping has
            // a bitmap for its warn type; otherwise the widget stays empty.
            if (alarm != null && path.getType() == DrawingPath.Type.METEO_REGION) {
                Bitmap bitmap = AlarmCodeMapping.getInstance().getImageMapping(alarm.getWarnType());
                if (bitmap != null) {
                    icon.setVisibility(VISIBLE);
                    icon.setImageBitmap(bitmap);
                }
            }
        }
    }
}
