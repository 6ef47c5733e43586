/*
 * Converts any CharSequence into a String as an RxJava mapping function.
 */
package app.residency.ui

import io.reactivex.rxjava3.functions.Function

object CharSequenceToStringMapper : Function<CharSequence, String> {
    override fun apply(t: CharSequence): String {
        return t.toString()
    }
}
