/*
 * RxJava mapper that turns each emitted CharSequence into a String; any other type throws
 * ClassCastException.
 */
package app.profile.handlers

import io.reactivex.rxjava3.functions.Function

object ToStringMapper : Function<Any, Any> {
    override fun apply(o: Any): Any =
        (o as CharSequence).toString()
}
