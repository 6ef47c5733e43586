/*
 * Registers a BroadcastReceiver with the given Context for an IntentFilter, and every call passes
 * the flags argument 2 to registerReceiver.
 */
package com.yc.weatheralarm.model;

import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrar {
    public static void registerReceiver(Context context, android.content.BroadcastReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 2);
    }
}
