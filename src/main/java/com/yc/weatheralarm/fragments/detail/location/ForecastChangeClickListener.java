/*
 * Click handler that forwards the clicked view to onNoDataClick and holds no state.
 */
package com.yc.weatheralarm.fragments.detail.location;

import android.view.View;

public final class ForecastChangeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        LocationDetailFragment$observeForecastChanges$1.onNoDataClick(view);
    }
}
