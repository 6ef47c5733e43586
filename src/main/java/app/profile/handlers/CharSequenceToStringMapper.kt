package app.profile.handlers

import pm.o_2

/**
 * Turns observed text input into a plain String.
 */
object CharSequenceToStringMapper : o_2<CharSequence, String> {
    override fun apply(sequence: CharSequence): String = sequence.toString()
}
