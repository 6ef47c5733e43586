/*
 * Click listener that forwards each click, with its view, to FireMapAlarmLayout.onNoOpClick.
 */
package com.yc.weatheralarm.view.detailfloatingbutton;

import android.view.View;

public final class FireMapAlarmClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        FireMapAlarmLayout.onNoOpClick(view);
    }
}
