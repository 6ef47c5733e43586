/*
 * Extends ProgressDialog so that every dismiss first closes the dialog and then notifies the
 * public listener field, if one is set.
 */
package com.yc.weatheralarm.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog shown while a share is prepared. Its owner is told when the dialog goes away,
 * so pending share work can be dropped.
 */
public class ShareProgressDialog extends ProgressDialog {

    /**
     * Assigned by the owner after construction; while it is null, dismiss only closes the dialog.
     */
    public IShareProgressDialog iShareProgressDialog;

    public ShareProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (iShareProgressDialog != null) {
            iShareProgressDialog.onDialogDismiss();
        }
    }
}
