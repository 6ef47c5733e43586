/*
 * Dialog click handler forwarding the dialog and pressed button unchanged to
 * DashboardFragment.dismissErrorDialog; it keeps no state.
 */
package com.yc.weatheralarm.fragments.dashboard;

import android.content.DialogInterface;

public final class DashboardDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DashboardFragment.dismissErrorDialog(dialogInterface, i);
    }
}
