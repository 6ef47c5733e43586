/*
 * The success callback of the user photo deletion; the value it receives is ignored.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import io.reactivex.rxjava3.functions.Consumer

/** The user photo was deleted: the profile is loaded again to show the placeholder. */
class DeleteUserPhotoSuccessConsumer(private val fragment: ProfileOverviewFragment) : Consumer<Any> {
    override fun accept(result: Any) {
        // Reloads through the view model, so the screen redraws from fresh profile data.
        fragment.viewModel.loadProfile(true)
    }
}
