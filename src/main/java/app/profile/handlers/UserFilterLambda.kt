/*
 * A function that does one of two jobs depending on mode. With mode 0, it posts the payload
 * resource to the owner ProfileViewModel's user live data. With any other mode, it calls owner as
 * a predicate on item and adds item to the payload list when the predicate passes.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User

import java.util.ArrayList

internal class UserFilterLambda(private val mode: Int, private val owner: Any, private val payload: Any) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        when (mode) {

            0 -> {
                run {
                    // item must be a User or this cast throws; the User value itself is never
                    // used.
                    item as User
                    val s1 = payload as Resource<User?>
                    return (owner as ProfileViewModel).userLiveData.postValue(s1)
                }
            }
            else -> {
                run {


                    val predicate = owner as (Any?) -> Boolean
                    val res = predicate(item)
                    if (res) (payload as ArrayList<Any?>).add(item)
                    // The predicate result is returned, while mode 0 returns the Unit from
                    // postValue.
                    return res

                }
            }
        }
    }

}
