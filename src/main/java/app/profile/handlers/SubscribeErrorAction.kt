/*
 * The onError callback of the email change on ChangeEmailActivity.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ChangeEmailActivity
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** A failed email change: logs it, stops the progress and shows the connection error dialog. */
class SubscribeErrorAction(private val activity: ChangeEmailActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        // Loading stops before the dialog, in the same order as the failure branch of
        // ChangeEmailSuccessConsumer.
        activity.setLoading(false)
        activity.showConnectErrorDialog()
    }
}
