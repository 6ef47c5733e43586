package app.profile.handlers

import rx.Function6

object ToStringMapper : Function6<Any?, Any?> {
    /**
     * Throws ClassCastException if the item is null or not a CharSequence.
     */
    override fun apply(o: Any?): Any? =
        (o as CharSequence).toString()
}
