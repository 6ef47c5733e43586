package com.yc.weatheralarm.repository

import com.yc.weatheralarm.repository.UserRepository.getResidenciesLocal

/**
 * Emits the residencies marked as the main residency out of the locally
 * stored residencies.
 */
internal fun getMainResidencyLocal() =
    getResidenciesLocal().toObservable()
        .flatMapIterable { it.residencies }
        .filter { it.main }
