package com.yc.weatheralarm.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that forwards every click to
 * PersonalAlarmsActivity.dismissNoRunTimeSelectionAlert$lambda$2.
 */
public final class PersonalAlarmsNoRunTimeSelectionClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PersonalAlarmsActivity.dismissNoRunTimeSelectionAlert$lambda$2(dialogInterface, i);
    }
}
