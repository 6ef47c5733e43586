/*
 * Reads a string Resource's data and yields an empty string when it is null.
 */
package app.lottie

import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Function

object DataStringExtractor : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        val r = obj as Resource<String>
        return r.data ?: ""
    }
}
