/*
 * An InfoWidget variant whose only difference is that getResourceId supplies the
 * no_connection_widget layout.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yc.weatheralarm.R;

public class NoConnectionWidget extends InfoWidget {

    public NoConnectionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getResourceId() {
        return R.layout.no_connection_widget;
    }
}
