package com.yc.weatheralarm.model;

import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrar {
    public static void registerReceiver(Context context, CoreExtensions__CoreExtensionsKt$observeBroadcasts$1$receiver$1 receiver, IntentFilter intentFilter) {
        // Flag 2 is passed as the receiver export flag required on newer Android versions.
        context.registerReceiver(receiver, intentFilter, 2);
    }
}
