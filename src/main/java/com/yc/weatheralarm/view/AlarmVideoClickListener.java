/*
 * Click listener that forwards each click, with its view, to AlarmVideoView.onVideoClick.
 */
package com.yc.weatheralarm.view;

import android.view.View;

public final class AlarmVideoClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AlarmVideoView.onVideoClick(view);
    }
}
