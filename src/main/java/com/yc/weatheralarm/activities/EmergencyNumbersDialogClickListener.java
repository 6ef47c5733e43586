package com.yc.weatheralarm.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that forwards every click to the emergency numbers dismiss handler.
 */
public final class EmergencyNumbersDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EmergencyNumbersActivity.dismissDialog(dialogInterface, i);
    }
}
