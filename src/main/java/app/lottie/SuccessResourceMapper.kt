/*
 * Wraps a string in a success Resource.
 */
package app.lottie

import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Function

object SuccessResourceMapper : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        val str = obj as String
        return Resource.success(str)
    }
}
