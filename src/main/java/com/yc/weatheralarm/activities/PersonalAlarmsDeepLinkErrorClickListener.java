package com.yc.weatheralarm.activities;

import android.content.DialogInterface;

/**
 * Dialog button listener that forwards every click to
 * PersonalAlarmsActivity.dismissDeepLinkErrorDialog$lambda$23.
 */
public final class PersonalAlarmsDeepLinkErrorClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PersonalAlarmsActivity.dismissDeepLinkErrorDialog$lambda$23(dialogInterface, i);
    }
}
