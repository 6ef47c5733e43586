/*
 * Function object that returns the user repository, fetching it from InjectorUtils each time it is
 * invoked rather than keeping a reference.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.repository.UserRepository
import com.yc.weatheralarm.util.InjectorUtils

private object UserRepositoryProvider : () -> UserRepository {
        override fun invoke(): UserRepository {
            return InjectorUtils.getUserRepository()
        }
    }
