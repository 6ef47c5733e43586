/*
 * RxJava Action adapter; each run() calls UserRepository.initRepository() and nothing else.
 */
package com.yc.weatheralarm.repository;

import io.reactivex.rxjava3.functions.Action;

public final class DeviceTokenUpdateRunnable implements Action {
    @Override
    public final void run() {
        UserRepository.initRepository();
    }
}
