package com.yc.weatheralarm.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that dismisses its dialog on any button press.
 */
public final class PoiSearchDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
