/*
 * Dialog click handler that forwards the dialog and pressed button to
 * DashboardFragment.dismissCLTileDialog unchanged.
 */
package com.yc.weatheralarm.fragments.dashboard;

import android.content.DialogInterface;

public final class DashboardCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DashboardFragment.dismissCLTileDialog(dialogInterface, i);
    }
}
