/*
 * RxJava Action that calls RecommendActivity.Companion.logClickDisposed each time it runs.
 */
package com.yc.weatheralarm.activities;

import io.reactivex.rxjava3.functions.Action;

public final class RecommendActivityRunnable implements Action {
    @Override
    public final void run() {
        RecommendActivity.Companion.logClickDisposed();
    }
}
