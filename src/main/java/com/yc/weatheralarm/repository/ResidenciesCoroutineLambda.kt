/*
 * Stores fetched Residencies in the repository's session, writes the session back to
 * UserRepository.session, and returns the input unchanged so it passes straight through.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.logic.Session
import com.yc.weatheralarm.model.residency.Residencies

class ResidenciesCoroutineLambda(private val repository: UserRepository) : (Residencies) -> Residencies {
    override operator fun invoke(it: Residencies): Residencies {
        val sessionContainer: Session = repository.session
        sessionContainer.residencies = it
        val session: Session = sessionContainer
        UserRepository.session = session
        return it
    }
}
