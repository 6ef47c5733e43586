package app.profile.handlers

import io.reactivex.rxjava3.functions.Function

/**
 * Turns observed text input into a plain String.
 */
object ProfileTextMapper : Function<CharSequence, String> {
    override fun apply(sequence: CharSequence): String = sequence.toString()
}
