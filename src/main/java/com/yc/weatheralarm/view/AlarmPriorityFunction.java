/*
 * Kotlin Function1 that casts its argument to IAlarm and returns its priority.
 */
package com.yc.weatheralarm.view;

import com.yc.weatheralarm.model.IAlarm;

import kotlin.jvm.functions.Function1;

public final class AlarmPriorityFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((IAlarm) obj).getPriority();
    }
}
