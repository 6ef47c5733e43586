/*
 * Refreshes all home-screen widgets through WidgetHelper on any broadcast it receives; the
 * intent's action and extras are not checked.
 */
package com.yc.weatheralarm.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yc.weatheralarm.widgets.WidgetHelper;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WidgetHelper.updateAllWidgets(context);
    }

}
