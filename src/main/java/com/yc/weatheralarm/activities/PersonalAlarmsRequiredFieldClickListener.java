package com.yc.weatheralarm.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that forwards every click to
 * PersonalAlarmsActivity.dismissRequiredFieldMissingAlert$lambda$22.
 */
public final class PersonalAlarmsRequiredFieldClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PersonalAlarmsActivity.dismissRequiredFieldMissingAlert$lambda$22(dialogInterface, i);
    }
}
