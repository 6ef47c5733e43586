/*
 * Rx consumer that, on each emitted Unit, uploads the picture found at the view model's claimUrl.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment

class ProfileRefreshObserver(
    private val activity: ProfileOverviewFragment
) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        activity.uploadPicture(activity.viewModel.claimUrl)
    }
}
