package com.yc.weatheralarm.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that forwards every click to
 * PersonalAlarmsActivity.dismissNoSelectionAlert$lambda$24.
 */
public final class PersonalAlarmsNoSelectionClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PersonalAlarmsActivity.dismissNoSelectionAlert$lambda$24(dialogInterface, i);
    }
}
