package com.yc.weatheralarm.fragments.detail.location.helpers;

import android.content.DialogInterface;

/**
 * The action constant picks the handler, so one class serves several buttons of the float button
 * dialogs.
 */
public final class FloatButtonDialogListener implements DialogInterface.OnClickListener {

    /** 0 hands the click to the float button listeners; any other value just dismisses the dialog. */
    public final int action;

    public FloatButtonDialogListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 reaches dismissAlertDialog; any other value just closes the dialog.
        switch (this.action) {
            case 0:
                FloatButtonListeners.dismissAlertDialog(dialogInterface, i);
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
