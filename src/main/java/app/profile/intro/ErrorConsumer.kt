/*
 * Handles an error emitted by an RxJava stream by closing the activity's progress dialog and
 * logging the throwable.
 */
package app.profile.intro

import ch.jalterix.profile.intro.ProfileIntroActivity
import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

internal class ErrorConsumer<T : Any>(
    private val activity: ProfileIntroActivity,
) : Consumer<T> {

    override fun accept(item: T) {
        val e = item as Throwable
        activity.alertDialog?.dismiss()
        Timber.e(e)
    }
}
