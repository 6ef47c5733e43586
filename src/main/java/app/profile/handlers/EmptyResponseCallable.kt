/*
 * Reads the session each time call runs, so a deferred caller gets the user held at that moment.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.util.InjectorUtils
import java.util.concurrent.Callable

/** The user as the session holds it, before the edits of the profile screen. */
class EmptyResponseCallable : Callable<User> {
    override fun call(): User = InjectorUtils.getSession().userNonNull
}
