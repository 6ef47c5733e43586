/*
 * Dialog click handler passing the dialog and pressed button straight to
 * DashboardFragment.dismissUnconfirmedEmailDialog; it holds no state.
 */
package com.yc.weatheralarm.fragments.dashboard;

import android.content.DialogInterface;

public final class DashboardConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DashboardFragment.dismissUnconfirmedEmailDialog(dialogInterface, i);
    }
}
