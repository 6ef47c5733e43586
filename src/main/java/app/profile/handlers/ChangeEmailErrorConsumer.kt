/*
 * Error handler for the email change stream: logs the failure as a warning, stops the loading
 * state, then shows the connection error dialog.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ChangeEmailActivity
import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

class ChangeEmailErrorConsumer(
    private val activity: ChangeEmailActivity
) : Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        Timber.w(error)
        activity.setLoading(false)
        activity.showConnectErrorDialog()
    }

}
