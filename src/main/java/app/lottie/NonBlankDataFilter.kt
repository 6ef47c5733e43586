/*
 * Lets a string Resource through only when its status is success and its data is neither null nor
 * blank.
 */
package app.lottie

import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Predicate

object NonBlankDataFilter : Predicate<Any> {
    override fun test(obj: Any): Boolean {
        val res = obj as Resource<String>
        return res.status.isSuccess &&
                !res.data.isNullOrBlank()
    }
}
