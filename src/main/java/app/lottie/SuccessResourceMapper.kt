package app.lottie

import com.yc.weatheralarm.model.Resource
import functions.ValueMapper

/**
 * Wraps a string in a success Resource.
 */
object SuccessResourceMapper : ValueMapper<Any?, Any?> {
    override fun apply(obj: Any?): Any? {
        val str = obj as String
        return Resource.success(str)
    }
}
