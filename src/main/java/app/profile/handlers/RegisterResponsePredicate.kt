package app.profile.handlers

import com.yc.weatheralarm.logic.login.RegisterResponse
import com.yc.weatheralarm.model.Resource

/**
 * Returns true when the request failed or the payload is missing or invalid.
 */
internal object RegisterResponsePredicate : io.reactivex.rxjava3.functions.Predicate<Resource<*>> {
    override fun test(resource: Resource<*>): Boolean {
        return resource.status.isError.let { error ->
            // The payload is only inspected when the request itself did not fail
            error || !run {
                // A null payload counts as invalid.
                val payload = resource.data as RegisterResponse?
                payload != null && payload.isValid()
            }
        }
    }
}
