/*
 * Dialog button listener that forwards every click to
 * ChooseEventDateActivityCompose.dismissErrorDialog$lambda$6.
 */
package com.yc.weatheralarm.activities.compose.chooseeventdate;

import android.content.DialogInterface;

public final class ChooseEventDateDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChooseEventDateActivityCompose.dismissErrorDialog$lambda$6(dialogInterface, i);
    }
}
