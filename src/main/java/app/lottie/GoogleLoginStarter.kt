/*
 * Turns an incoming string into an RxJava Single that runs the Google login coroutine when
 * subscribed.
 */
package app.lottie

import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.rxSingle

object GoogleLoginStarter : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        val str = obj as String
        return rxSingle { GoogleLoginCoroutine(str) }
    }
}
