package com.yc.weatheralarm.activities;

import android.view.View;

/**
 * View click listener that forwards the clicked view to
 * PreventionTipsActivity.onHeaderClick$lambda$4.
 */
public final class PreventionTipsHeaderClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PreventionTipsActivity.onHeaderClick$lambda$4(view);
    }
}
