/*
 * Dialog button listener that dismisses its dialog whatever button is pressed; a type code picks a
 * switch branch, but both branches do the same.
 */
package com.yc.weatheralarm.activities;

import android.content.DialogInterface;

public final class DashboardDismissDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Switch selector: 0 takes the first branch and any other value takes the default branch.
     */
    public final int type;

    public DashboardDismissDialogClickListener(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each branch dismisses the dialog, so the type value does not change what a click does.
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
