/*
 * Callable adapter; call() returns whatever UserRepository.clearAllUserData() returns.
 */
package com.yc.weatheralarm.repository;

import java.util.concurrent.Callable;

public final class UserBootstrapCallable implements Callable {
    @Override
    public final Object call() {
        return UserRepository.clearAllUserData();
    }
}
