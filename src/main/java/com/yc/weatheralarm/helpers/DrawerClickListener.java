/*
 * Passes each drawer view click straight to DrawerAdapter.openPromoBannerAction with the clicked
 * view.
 */
package com.yc.weatheralarm.helpers;

import android.view.View;

public final class DrawerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        DrawerAdapter.openPromoBannerAction(v);
    }
}
