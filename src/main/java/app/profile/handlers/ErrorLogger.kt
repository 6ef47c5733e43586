/*
 * Logs an Rx error at debug level; a non-Throwable argument fails the cast.
 */
package app.profile.handlers

object ErrorLogger : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val throwable = t as Throwable
        timber.log.Timber.d(throwable)
    }
}
