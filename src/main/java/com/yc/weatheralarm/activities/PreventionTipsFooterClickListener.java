package com.yc.weatheralarm.activities;

import android.view.View;

/**
 * View click listener that forwards the clicked view to
 * PreventionTipsActivity.onFooterClick$lambda$6.
 */
public final class PreventionTipsFooterClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PreventionTipsActivity.onFooterClick$lambda$6(view);
    }
}
