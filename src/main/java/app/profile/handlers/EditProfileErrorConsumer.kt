/*
 * The onError callback of the email availability check on EditProfileActivity.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** A failed email availability check: logs it and shows the general error dialog. */
class EditProfileErrorConsumer(private val activity: EditProfileActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        // A static helper on the activity class shows the dialog, given the instance to show it
        // on.
        EditProfileActivity.showGeneralErrorDialog(activity)
    }
}
