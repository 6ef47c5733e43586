package com.yc.weatheralarm.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that forwards every click to
 * PersonalAlarmsActivity.dismissCloseDialog$lambda$3.
 */
public final class PersonalAlarmsCloseDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PersonalAlarmsActivity.dismissCloseDialog$lambda$3(dialogInterface, i);
    }
}
