/*
 * RxJava action that passes the file path to the fragment's picture upload when run.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import io.reactivex.rxjava3.functions.Action

class SaveFileRunnable(
    private val host: ProfileOverviewFragment,
    private val filename: String
) : Action {
    override fun run() {
        host.uploadPicture(filename)
    }
}
