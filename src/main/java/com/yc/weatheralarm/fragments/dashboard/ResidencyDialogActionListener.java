package com.yc.weatheralarm.fragments.dashboard;

import android.content.DialogInterface;

import lombok.RequiredArgsConstructor;

/**
 * The action constant picks the handler, so one class serves several buttons of the residency
 * dialog.
 */
@RequiredArgsConstructor
public final class ResidencyDialogActionListener implements DialogInterface.OnClickListener {

    /** 0 hands the click to the dashboard; any other value just dismisses the dialog. */
    public final int action;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 reaches dismissSuccessDialog; every other value just closes the dialog.
        switch (this.action) {
            case 0:
                DashboardFragment.dismissSuccessDialog(dialogInterface, i);
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
