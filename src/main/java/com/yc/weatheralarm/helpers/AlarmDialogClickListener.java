/*
 * Gives the Android dialog click callback a named class that forwards the dialog and pressed
 * button to AlarmHelperKt.dismissAlarmExpiredDialog.
 */
package com.yc.weatheralarm.helpers;

import android.content.DialogInterface;

public final class AlarmDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlarmHelperKt.dismissAlarmExpiredDialog(dialog, which);
    }
}
