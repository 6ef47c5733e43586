package com.yc.weatheralarm.repository

import com.yc.weatheralarm.repository.UserRepository.residencies

/**
 * Emits the residencies marked as the main residency out of the locally
 * stored residencies.
 */
internal fun getMainResidencyLocal() =
    residencies
        .flatMapIterable { it.residencies }
        .filter { it.main }
