package app.profile.handlers

object ErrorLogger : pm.g_2<Any?> {
    override fun accept(t: Any?) {
        // Assumes every value delivered here is a Throwable; anything else fails the cast.
        val throwable = t as Throwable
        hq.a_2.a.d(throwable)
    }
}
