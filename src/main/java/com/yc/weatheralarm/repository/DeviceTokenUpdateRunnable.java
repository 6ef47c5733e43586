package com.yc.weatheralarm.repository;

import pm.a_2;

/**
 * Running it only initialises the user repository.
 */
public final class DeviceTokenUpdateRunnable implements a_2 {
    @Override
    public final void run() {
        UserRepository.initRepository();
    }
}
