/*
 * Dialog button handler whose behaviour is fixed at construction by an action code, so one class
 * can serve several dialog buttons.
 */
package com.yc.weatheralarm.fragments.dashboard;

import android.content.DialogInterface;

public final class DashboardDialogActionListener implements DialogInterface.OnClickListener {

    /** 0 hands the click to the dashboard; any other value just dismisses the dialog. */
    public final int action;

    public DashboardDialogActionListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Action 0 forwards the dialog and button to DashboardFragment.dismissDialog; for example,
        // action 1 only closes the dialog.
        switch (this.action) {
            case 0:
                DashboardFragment.dismissDialog(dialogInterface, i);
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
