/*
 * Moves focus to the first-name field and puts the cursor after its last character.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import app.lottie.ViewUtils

class FirstNameFocusRunnable(val activity: EditProfileActivity) : Runnable {
    override fun run() {

        activity.binding.etFirstName.requestFocus()
        // The selection index is the text length, e.g. 5 for "Alice", which puts the caret at the
        // end.
        activity.binding.etFirstName.setSelection(ViewUtils.textOf(activity.binding.etFirstName).length)
    }
}
