/*
 * Positive-button listener for the try-again dialog. It forwards the dialog and button index to
 * AppStartFragment.dismissTryAgainDialog, which only dismisses the dialog.
 */
package com.yc.weatheralarm.fragments.appstart;

import android.content.DialogInterface;

public final class TryAgainDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        AppStartFragment.dismissTryAgainDialog(dialogInterface, n);
    }
}
