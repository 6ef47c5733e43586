/*
 * An RxJava filter that lets through exactly the true values.
 */
package com.yc.weatheralarm.fragments.dashboard

import io.reactivex.rxjava3.functions.Predicate

internal object RemoveAlarmPredicate : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean = t
}
