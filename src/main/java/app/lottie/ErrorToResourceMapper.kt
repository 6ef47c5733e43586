package app.lottie

import apierrors.StatusException
import com.yc.weatheralarm.model.Resource
import functions.ValueMapper

/**
 * Turns a failure into an error Resource: StatusException gives its numeric status code, anything
 * else gives its message or a fixed name.
 */
class ErrorToResourceMapper : ValueMapper<Any?, Any?> {
    override fun apply(obj: Any?): Any? {
        // The cast throws ClassCastException if the input is not a Throwable.
        val e = obj as Throwable
        return if (e is StatusException) {
            Resource.error(e.status.statusCode.toString(), null)
        } else {
            Resource.error(e.message ?: RuntimeException::class.java.simpleName, null)
        }
    }
}
