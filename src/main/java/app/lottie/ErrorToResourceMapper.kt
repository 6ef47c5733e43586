package app.lottie

import com.google.android.gms.common.api.ApiException
import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Function

/**
 * Turns a failure into an error Resource: ApiException gives its numeric status code, anything
 * else gives its message or a fixed name.
 */
class ErrorToResourceMapper : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        // The cast throws ClassCastException if the input is not a Throwable.
        val e = obj as Throwable
        return if (e is ApiException) {
            Resource.error(e.status.statusCode.toString(), null)
        } else {
            Resource.error(e.message ?: RuntimeException::class.java.simpleName, null)
        }
    }
}
