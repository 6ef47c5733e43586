package com.yc.weatheralarm.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that forwards every click to
 * PersonalAlarmsActivity.dismissNoConnectionDialog$lambda$6.
 */
public final class PersonalAlarmsNoConnectionClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PersonalAlarmsActivity.dismissNoConnectionDialog$lambda$6(dialogInterface, i);
    }
}
