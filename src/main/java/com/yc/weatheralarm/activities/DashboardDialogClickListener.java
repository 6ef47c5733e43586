/*
 * Dialog button listener that passes every click, with its dialog and button index, to
 * DashboardActivity.dismissPopUp$lambda$5.
 */
package com.yc.weatheralarm.activities;

import android.content.DialogInterface;

public final class DashboardDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DashboardActivity.dismissPopUp$lambda$5(dialogInterface, i);
    }
}
