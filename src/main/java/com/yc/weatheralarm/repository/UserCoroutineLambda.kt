/*
 * Puts a User and its id into the repository's session, writes the session back, and returns the
 * same User.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.logic.Session
import com.yc.weatheralarm.model.User

class UserCoroutineLambda(private val repository: UserRepository) : (User) -> User {
    override operator fun invoke(result: User): User {
        val sessionContainer: Session = repository.session
        sessionContainer.user = result
        // A null id becomes 0, so it always overwrites userId.
        sessionContainer.userId = result.id ?: 0
        val session: Session = sessionContainer
        UserRepository.session = session
        return result
    }
}
