package com.yc.weatheralarm.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that dismisses the emergency numbers dialog on every click.
 */
public final class EmergencyNumbersDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
