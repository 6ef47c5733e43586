/*
 * Supplier adapter; each get() returns UserRepository.getResidenciesSingle().
 */
package com.yc.weatheralarm.repository;

public final class UserSupplier implements pm.q_2 {
    @Override
    public final Object get() {
        return UserRepository.getResidenciesSingle();
    }
}
