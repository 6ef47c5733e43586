/*
 * Passes only emitted Users that differ by equals from the given user; any item that is not a User
 * throws on the cast.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.User
import io.reactivex.rxjava3.functions.Predicate

class UserNotEqualPredicate<T : Any>(val user : User) : Predicate<T>{
    override fun test(t: T): Boolean {
        return (t as User).equals(user).not()
    }
}
