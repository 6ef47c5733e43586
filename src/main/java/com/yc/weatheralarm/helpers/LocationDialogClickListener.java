/*
 * Dialog click listener that forwards the dialog and the clicked button index, unchanged, to
 * LocationUtilsKt.dismissLocationDialog.
 */
package com.yc.weatheralarm.helpers;

import android.content.DialogInterface;

public final class LocationDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LocationUtilsKt.dismissLocationDialog(dialog, which);
    }
}
