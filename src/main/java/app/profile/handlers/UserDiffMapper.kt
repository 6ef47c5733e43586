/*
 * Maps an emitted User to a new User that holds the original's values only for fields that differ,
 * and always copies has_swiss_residency. The casts to User and to R fail at runtime for other
 * types.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.User
import io.reactivex.rxjava3.functions.Function

class UserDiffMapper<T : Any, R : Any>(val mapper : UserProfileViewModel, val original: User) : Function<T,R>{
    override fun apply(t: T): R {
        val user = (t as User)
        val result = User()

        if (user.firstName != original.firstName) result.firstName = original.firstName
        if (user.lastName!=original.lastName) result.lastName = original.lastName
        if (user.email != original.email) result.email = original.email
        // A differing unconfirmedEmail is written into result.email and overwrites any value set
        // by the email check above.
        if (user.unconfirmedEmail != original.unconfirmedEmail) result.email = original.unconfirmedEmail

        result.has_swiss_residency = original.has_swiss_residency

        return result as R
    }
}
