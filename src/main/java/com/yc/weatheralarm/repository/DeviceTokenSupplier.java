/*
 * Supplier adapter; each get() returns UserRepository$updateDeviceTokenIfNeeded$1$1.supply().
 */
package com.yc.weatheralarm.repository;

public final class DeviceTokenSupplier implements pm.q_2 {
    @Override
    public final Object get() {
        return UserRepository$updateDeviceTokenIfNeeded$1$1.supply();
    }
}
