package app.profile.intro

import ch.jalterix.profile.intro.ProfileIntroActivity
import logging.AppLogger
import reactive.Consumer

internal class ErrorConsumer<T>(
    private val activity: ProfileIntroActivity,
) : Consumer<T> {

    override fun accept(item: T) {
        // The item must be a Throwable; the progress dialog is closed before the error is logged.
        val e = item as Throwable
        activity.alertDialog?.dismiss()
        AppLogger.logTarget.error(e)
    }
}
